/*
 * Stand-in for the games sign-in base activity. Sign-in services are not rebuilt here: the
 * client is never connected, and every sign-in attempt ends in onSignInFailed().
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {

    private final GoogleApiClient mApiClient = new GoogleApiClient();

    public GoogleApiClient getApiClient() {
        return mApiClient;
    }

    public void beginUserInitiatedSignIn() {
        onSignInFailed();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
