/*
 * Stand-in for the mobile ads banner view. The ad service is not rebuilt here: this View only
 * lets layouts inflate it and the app's code call it. No ad is ever delivered, so the listener
 * is never told that one loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
