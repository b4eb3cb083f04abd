package com.calrevo.gamekuisindonesia.fungames.tebakangka;

import android.app.Activity;

// SKELETON: compiles only; to be replaced by the real keyboard.
public class CustomKeyboard {
    public CustomKeyboard(Activity host, int viewid, int layoutid) {
    }

    public void registerEditText(int resid) {
    }
}
