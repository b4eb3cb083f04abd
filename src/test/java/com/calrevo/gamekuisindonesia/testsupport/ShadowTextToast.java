package com.calrevo.gamekuisindonesia.testsupport;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric's toasts have no view, while a device with the app's target SDK gives a text toast
 * the standard view with a TextView android.R.id.message, which the game screens style. This
 * shadow gives each text toast such a view.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        LinearLayout view = new LinearLayout(context);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setText(text);
        view.addView(message);
        toast.setView(view);
        toast.setText(text);
        return toast;
    }
}
