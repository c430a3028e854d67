/*
 * Settings screen for automatic parking that follows the Bluetooth state and the paired devices.
 * The activity and its SettingsFragment share static fields. onCreate sets bluetoothAdapter,
 * appContext and activity, and the fragment fills infoPreference and devicePreference, which both
 * refreshStatus and updateDeviceList dereference. Two receivers keep the screen current: Bluetooth
 * turning on or off refreshes the status and the device list, and each new ACL connection adds
 * that device's name. On Android 10 and later, background location is also requested through
 * Dexter.
 */
package com.valnovo.arabamnerede.ui;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.valnovo.arabamnerede.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import base.BaseActivity;

import billing.DispatchCallback;

import app.fenlator.PrefsStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AutoParkActivity extends BaseActivity {

    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Names offered for selection: rebuilt from the bonded devices by updateDeviceList(null), and
     * extended by devices that connect.
     */
    public static List<CharSequence> deviceNames;
    public static Preference infoPreference;
    public static MultiSelectListPreference devicePreference;
    public static boolean autoParkEnabled;
    public static boolean deviceSelected;
    public static Activity activity;
    public static Context appContext;

    /**
     * Picks one of four status texts, checking Bluetooth first. Off gives the activate-Bluetooth
     * text whatever the flags are. On with automatic parking off gives not-working. On and enabled
     * but with no device selected gives device-not-selected. Only all three true gives working.
     * Needs bluetoothAdapter, infoPreference and appContext already set.
     */
    public static void refreshStatus() {
        if (bluetoothAdapter.isEnabled()) {
            if (autoParkEnabled) {
                if (deviceSelected) {
                    infoPreference.L(appContext.getResources().getString(R.string.autopark_working));
                } else {
                    infoPreference.L(appContext.getResources().getString(R.string.autopark_devicenotselected));
                }
            } else {
                infoPreference.L(appContext.getResources().getString(R.string.autopark_notworking));
            }
        } else {
            infoPreference.L(appContext.getResources().getString(R.string.autopark_activatebluetooth));
        }
    }

    /**
     * A null name rebuilds the list from the bonded devices. A non-null name is appended to the
     * current list unless it is already present. Nothing changes while Bluetooth is off.
     */
    public static void updateDeviceList(String deviceName) {
        if (bluetoothAdapter.isEnabled()) {
            if (deviceName == null) {
                // A fresh list replaces the old one, so names that aclReceiver added for unpaired
                // devices are dropped here.
                deviceNames = new ArrayList<>();
                for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                    deviceNames.add(device.getName());
                }
                // Drop the saved selection when fewer devices are paired than were stored
                Set<String> savedDevices = PrefsStore.preferences.getStringSet("PREF_DEVICES", new HashSet<>());
                // Only the counts are compared. With three names saved and two devices paired, the
                // saved set is removed and devicePreference.g0 is cleared. Two saved against five
                // paired keeps the selection, even if those names are no longer paired.
                if (deviceNames.size() < savedDevices.size()) {
                    PrefsStore.remove("PREF_DEVICES");
                    devicePreference.g0.clear();
                }
                // Both arrays are built separately from the same list, so they hold the same names
                // in the same order.
                devicePreference.e0_3 = deviceNames.toArray(new CharSequence[0]);
                devicePreference.f0 = deviceNames.toArray(new CharSequence[0]);
                if (!devicePreference.t()) {
                    devicePreference.I(true);
                }
            } else if (!deviceNames.contains(deviceName)) {
                deviceNames.add(deviceName);
                devicePreference.e0_3 = deviceNames.toArray(new CharSequence[0]);
                devicePreference.f0 = deviceNames.toArray(new CharSequence[0]);
            }
        }
    }

    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only STATE_OFF and STATE_ON act; the turning states and the ERROR default for a
            // missing extra fall through.
            if (action != null && action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        refreshStatus();
                        devicePreference.I(false);
                        break;
                    // refreshStatus runs before the list is rebuilt; it reads only the adapter and
                    // the flags, not the list.
                    case BluetoothAdapter.STATE_ON:
                        refreshStatus();
                        updateDeviceList(null);
                        devicePreference.I(true);
                        break;
                }
            }
        }
    };

    public final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // A device that connects while this screen is open becomes selectable even if it
                // was not among the bonded devices listed before.
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    updateDeviceList(device.getName());
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
        backHandler.onBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x().m(true);
        FragmentManager fragmentManager = t();
        // A new SettingsFragment is handed to the transaction for android.R.id.content. The
        // preference statics stay unset until that fragment has built its screen.
        q_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.e(android.R.id.content, new SettingsFragment());
        transaction.c();

        final IntentFilter bluetoothIntentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        final IntentFilter devicesIntentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        // These registrations are matched by the unregisterReceiver calls in onDestroy.
        registerReceiver(bluetoothStateReceiver, bluetoothIntentFilter);
        registerReceiver(aclReceiver, devicesIntentFilter);

        new PrefsStore(this);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // When Bluetooth is off, the system enable prompt is started without waiting for a result.
        // If the user agrees, bluetoothStateReceiver sees STATE_ON and rebuilds the list.
        if (!bluetoothAdapter.isEnabled()) {
            Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivity(enableBluetoothIntent);
        }

        // This only ever sets the flag to true. Because the field is static, a false value comes
        // from the fragment's itemnoads check or from the switch turned off (DispatchCallback).
        if (PrefsStore.getBoolean("PREF_AUTOPARK")) {
            autoParkEnabled = true;
        }

        // Kept statically so the static refreshStatus can read string resources.
        appContext = getApplicationContext();
        activity = this;

        // Background location is a separate permission from Android 10 on, so it is only requested
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Dexter.withContext(this)
                    .withPermissions(
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {

                            // Only a permanent denial is handled. The user is told, then sent to
                            // this app's system settings page, where the permission can still be
                            // granted; request code 101 tags that launch.
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.loc_background), Toast.LENGTH_LONG).show();
                                // Open the app's system settings page
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivityForResult(intent, 101);
                            }

                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // The request continues without showing a rationale of its own first.
                            token.continuePermissionRequest();

                        }
                    })
                    .check();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bluetoothStateReceiver);
        unregisterReceiver(aclReceiver);
        // The statics let go of this screen and its preferences, unless a newer screen took them.
        if (activity == this) {
            activity = null;
            infoPreference = null;
            devicePreference = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The toolbar's home arrow acts like the back key, and super still receives the item.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Created by the activity's fragment transaction. M fills the statics that the activity relies
     * on, and t0 inflates pref_main.
     */
    public static class SettingsFragment extends androidx.preference.b_2 {
        @Override
        public void M(Bundle savedInstanceState) {
            super.M(savedInstanceState);
            // These assignments must come before updateDeviceList and refreshStatus below, which
            // dereference them.
            infoPreference = b("PREF_INFOTEXT");
            devicePreference = (MultiSelectListPreference) b("PREF_DEVICES");
            SwitchPreference autoParkSwitch = (SwitchPreference) b("PREF_AUTOPARK");
            updateDeviceList(null);
            if (!devicePreference.g0.isEmpty()) {
                // Each whitespace character and each bracket becomes a space, so a set that prints
                // as [A, B] gives the summary " A, B ".
                devicePreference.L(devicePreference.g0.toString().replaceAll("[\\s\\[\\]]", " "));
                deviceSelected = true;
            } else {
                devicePreference.L(y().getString(R.string.autopark_empty));
                deviceSelected = false;
            }

            // Without itemnoads, the static flag for automatic parking is forced false whatever
            // PREF_AUTOPARK held, and the status text follows.
            if (!PrefsStore.getBoolean("itemnoads")) {
                autoParkSwitch.O(false);
                autoParkEnabled = false;
                refreshStatus();
            }

            autoParkSwitch.p = new DispatchCallback(autoParkSwitch);

            devicePreference.p = new DispatchCallback(SettingsFragment.this);

            // Runs in every case, so the status reflects the deviceSelected value set above even
            // when the itemnoads branch was skipped.
            refreshStatus();
        }

        @Override
        public void t0(Bundle savedInstanceState, String rootKey) {
            androidx.preference.e_2 preferenceManager = this.i0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            } else {
                // Inflate the preference hierarchy from XML
                Context context = k();
                preferenceManager.e = true;
                a1.e_2 inflater = new a1.e_2(context, preferenceManager);
                XmlResourceParser parser = context.getResources().getXml(R.xml.pref_main);
                Preference inflated;
                // The parser is closed in finally, so it is released even when inflation throws.
                try {
                    inflated = inflater.c(parser, null);
                } finally {
                    parser.close();
                }
                PreferenceScreen screen = (PreferenceScreen) inflated;
                screen.x(preferenceManager);
                SharedPreferences.Editor editor = preferenceManager.d;
                if (editor != null) {
                    editor.apply();
                }
                preferenceManager.e = false;
                PreferenceScreen shownScreen = screen;
                boolean screenChanged = false;
                // A rootKey whose lookup does not yield a PreferenceScreen, null included, throws
                // IllegalArgumentException.
                if (rootKey != null) {
                    Preference pref = screen.O(rootKey);
                    if (!(pref instanceof PreferenceScreen)) {
                        throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                    }

                    shownScreen = (PreferenceScreen) pref;
                }

                PreferenceScreen previousScreen = preferenceManager.g;
                // Only a different screen replaces g. The old screen gets A() first, and
                // screenChanged is what allows the message below to be sent.
                if (shownScreen != previousScreen) {
                    if (previousScreen != null) {
                        previousScreen.A();
                    }

                    preferenceManager.g = shownScreen;
                    screenChanged = true;
                }

                if (screenChanged && shownScreen != null) {
                    k0 = true;
                    // Message 1 is queued only when l0 is set and none is already pending, so
                    // repeated changes leave a single message in n0.
                    if (l0 && !n0.hasMessages(1)) {
                        n0.obtainMessage(1).sendToTarget();
                    }
                }

            }
        }
    }
}
