package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.app.Activity;

// SKELETON: compiles only; to be replaced by the real round screen.
public class TK__QuestionActivity extends Activity {
}
