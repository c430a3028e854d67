/*
 * Explains the need for location and asks for it when the okay text is tapped. A grant opens
 * SaveActivity and closes this screen; a refusal shows a toast.
 */
package com.valnovo.arabamnerede.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovo.arabamnerede.R;

import g.g_2;

public class PermActivity extends g_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perm);
        final TextView okay = findViewById(R.id.tv_okay);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] perms = {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };

                // The set depends on the version. Android 10 asks for fine and background
                // location; Android 11 and later ask only for fine, as do older versions. Fine
                // location comes first in every set, so grantResults[0] refers to it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    perms = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    };

                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    perms = new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    };
                }

                PermActivity.this.requestPermissions(perms, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Request code 0 matches the request above. An interrupted request gives an empty
                // result, which is treated like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(getApplicationContext(), SaveActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, getResources().getString(R.string.tocontiuse), Toast.LENGTH_SHORT).show();
                }
        }
    }
}
