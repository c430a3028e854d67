/*
 * Checks the app's entry path: the launcher intent opens MainActivity, which forwards to
 * PermActivity or SaveActivity depending on fine location permission. PermActivity's okay control
 * requests that permission and reacts to the result. Each test starts from the Robolectric
 * application with no permissions granted.
 */
package com.valnovo.arabamnerede.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.valnovo.arabamnerede.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds MainActivity from the package's launch intent and returns the class name of the first
     * activity it started.
     */
    private String openFromLauncher() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void withoutPermissionTheAppOpensThePermissionScreen() {
        assertEquals(PermActivity.class.getName(), openFromLauncher());
    }

    @Test
    public void withPermissionTheAppOpensTheSaveScreen() {
        // Fine location alone is granted, without coarse, and that is enough to skip the
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(SaveActivity.class.getName(), openFromLauncher());
    }

    @Test
    public void okayAsksForFineLocationAndAGrantOpensTheSaveScreen() {
        PermActivity activity = Robolectric.buildActivity(PermActivity.class).setup().get();
        activity.findViewById(R.id.tv_okay).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 0 is the code the next test step passes back in the result.
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        // The grant is delivered directly to the callback; it must both start SaveActivity and
        // finish PermActivity.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SaveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDenialShowsTheToastAndStays() {
        PermActivity activity = Robolectric.buildActivity(PermActivity.class).setup().get();
        // The denial arrives without any okay click, and the screen must stay open with only a
        // toast.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.tocontiuse), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
