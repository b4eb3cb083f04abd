/*
 * Stand-in for the analytics service, which is not rebuilt here: the app only asks for the
 * instance and logs nothing through it.
 */
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}
