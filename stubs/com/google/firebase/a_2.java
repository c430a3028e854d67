// Stand-in for Firebase: FirebaseApp, the default app and its component runtime.
package com.google.firebase;

import android.content.Context;

import components.ComponentRuntime;

public final class a_2 {
    public static a_2 instance;

    public final Context context;
    public final ComponentRuntime d = new ComponentRuntime();

    public a_2(Context context) {
        this.context = context;
    }

    /** initializeApp: makes the default app once and returns it. */
    public static synchronized a_2 e(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    /** getName */
    public String c() {
        return "[DEFAULT]";
    }
}
