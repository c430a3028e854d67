/*
 * Start-up router. With fine location granted it opens SaveActivity with a fade; otherwise it
 * opens PermActivity. It finishes itself in onStop, so it does not stay behind in the back stack.
 */
package com.valnovo.arabamnerede.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.valnovo.arabamnerede.R;

import app.fenlator.PrefsStore;

import g.g_2;

public class MainActivity extends g_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new PrefsStore(this);
        
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(getApplicationContext(), SaveActivity.class));
            overridePendingTransition(R.anim.fadein_act, R.anim.fadeout_act);

        } else {
            startActivity(new Intent(getApplicationContext(), PermActivity.class));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 gets the same routing as onCreate. Only the first result is checked, and
        // an empty result counts as a denial.
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), SaveActivity.class));
                    overridePendingTransition(R.anim.fadein_act, R.anim.fadeout_act);
                } else {
                    startActivity(new Intent(getApplicationContext(), PermActivity.class));

                }
            }
        }
    }

    @Override
    public void onStop() {
        // Finishing on stop means that going back from the next screen does not land here again.
        finish();
        super.onStop();
    }
}
