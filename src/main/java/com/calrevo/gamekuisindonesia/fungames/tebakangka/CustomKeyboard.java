package com.calrevo.gamekuisindonesia.fungames.tebakangka;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Number keyboard drawn inside the activity's own layout. A registered EditText shows it in place
 * of the system keyboard while it has focus; digit keys add their digit to the focused field and
 * the delete key removes its last character.
 */
public class CustomKeyboard {

    // Key code of the delete key in the keyboard XML.
    private static final int CODE_DELETE = Keyboard.KEYCODE_DELETE;

    private Activity mHostActivity;
    private KeyboardView mKeyboardView;

    private OnKeyboardActionListener mOnKeyboardActionListener = new OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
            if (!(focusCurrent instanceof EditText)) {
                return;
            }
            Editable editable = ((EditText) focusCurrent).getText();
            if (primaryCode == CODE_DELETE) {
                if (editable.length() > 0) {
                    editable.delete(editable.length() - 1, editable.length());
                }
            } else {
                // The field's own filters (e.g. maxLength) still apply.
                editable.append(Character.toString((char) primaryCode));
            }
        }

        @Override public void onPress(int primaryCode) { }
        @Override public void onRelease(int primaryCode) { }
        @Override public void onText(CharSequence text) { }
        @Override public void swipeLeft() { }
        @Override public void swipeRight() { }
        @Override public void swipeDown() { }
        @Override public void swipeUp() { }
    };

    public CustomKeyboard(Activity host, int viewid, int layoutid) {
        mHostActivity = host;
        mKeyboardView = (KeyboardView) mHostActivity.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
    }

    private void showCustomKeyboard(View v) {
        ((InputMethodManager) mHostActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    private void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public void registerEditText(int resid) {
        EditText edittext = (EditText) mHostActivity.findViewById(resid);
        // setShowSoftInputOnFocus exists only from API 21. Older devices rely on the hide call in
        // showCustomKeyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            edittext.setShowSoftInputOnFocus(false);
        }
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showCustomKeyboard(v);
                } else {
                    hideCustomKeyboard();
                }
            }
        });
        // A tap on a field that already has focus brings the keyboard back.
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });
    }
}
