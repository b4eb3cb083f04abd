/*
 * Stand-in for the games service client. Sign-in services are not rebuilt here: the client is
 * never connected.
 */
package com.google.android.gms.common.api;

public class GoogleApiClient {

    public boolean isConnected() {
        return false;
    }
}
