/*
 * Stand-in for the mobile ads listener: the callbacks the app overrides. Nothing calls them,
 * since the stand-in ad service delivers no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
