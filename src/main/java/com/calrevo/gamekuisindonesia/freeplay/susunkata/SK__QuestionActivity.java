package com.calrevo.gamekuisindonesia.freeplay.susunkata;

import android.app.Activity;

// SKELETON: compiles only; to be replaced by the real round screen.
public class SK__QuestionActivity extends Activity {
}
