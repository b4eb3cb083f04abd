/*
 * Stand-in for the mobile ads full-screen ad. The ad service is not rebuilt here: no ad is ever
 * delivered, so isLoaded() stays false and every screen goes on straight away.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String mAdUnitId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
