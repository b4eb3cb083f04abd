package com.calrevo.gamekuisindonesia.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.game.anak.indonesia.cerdas.cermat.R;

import org.robolectric.Shadows;

/** What the game tests do on a screen: read a text, tap a view, answer a word round. */
public final class Screens {

    private Screens() {
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the activity that the tap started, or null. */
    public static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Types the word on a Susun Kata or Tebak Kata round, checks it and returns the verdict. */
    public static String check(Activity activity, String typed) {
        ((EditText) activity.findViewById(R.id.answerInput)).setText(typed);
        click(activity, R.id.checkButton);
        return text(activity, R.id.resultText);
    }
}
