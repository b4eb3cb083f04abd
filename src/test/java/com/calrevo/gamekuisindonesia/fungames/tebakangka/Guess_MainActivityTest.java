/*
 * Plays the number-guessing activity under Robolectric through its custom on-screen keyboard and
 * its single control button. Each test starts the activity with a fixed secret number and types
 * digits by sending touch events to the keyboard's keys. It then clicks the button and reads the
 * info text, the seven life views, the stored preferences and any started activity. The media
 * player shadow is set up in setUp, which runs before start builds the activity.
 */
package com.calrevo.gamekuisindonesia.fungames.tebakangka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.game.anak.indonesia.cerdas.cermat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class Guess_MainActivityTest {

    private Guess_MainActivity activity;

    @Before
    public void setUp() {
        // Gives every data source a 200 ms media info. Without this, Robolectric's media player
        // shadow rejects sounds the activity loads that it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private void start(int secret) {
        activity = Robolectric.buildActivity(Guess_MainActivity.class).setup().get();
        // The secret is overwritten only after setup, so whatever the activity chose at start no
        // longer matters and each test knows which guesses miss or hit.
        activity.secretNumber = secret;
        // The custom keyboard types only while the field has focus; the focus test below shows
        // that keys do nothing once focus moves away.
        activity.etInput.requestFocus();
    }

    private KeyboardView keyboardView() {
        return (KeyboardView) activity.findViewById(R.id.customkeyboard);
    }

    /** Taps the key with this label on the custom keyboard. */
    private void press(String label) {
        KeyboardView view = keyboardView();
        // Running the posted main-looper work first lets the key geometry read below come from a
        // finished layout.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // Aims at the key's centre in view coordinates: the key's x and y are measured
                // inside the padding, so the padding is added.
                float x = view.getPaddingLeft() + key.x + key.width / 2f;
                float y = view.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // A down followed by an up at the same point, 50 ms apart, makes one tap that the
                // KeyboardView reports as a press of that key.
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key " + label);
    }

    private void guess(String digits) {
        for (char c : digits.toCharArray()) {
            press(String.valueOf(c));
        }
        // An empty string types nothing and only clicks, which is how the tests submit an empty
        // field.
        activity.findViewById(R.id.button1).performClick();
    }

    private String info() {
        return activity.tvInfo.getText().toString();
    }

    /**
     * Counts the visible life views out of seven. A miss hides one, so the count equals the lives
     * left.
     */
    private int livesShown() {
        int shown = 0;
        for (int id : new int[] {R.id.life1, R.id.life2, R.id.life3, R.id.life4, R.id.life5,
                R.id.life6, R.id.life7}) {
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void digitsTypedOnTheCustomKeyboardReachTheFieldAndClearEmptiesIt() {
        start(50);
        assertEquals(View.VISIBLE, keyboardView().getVisibility());
        // With the soft input off on focus, the system keyboard stays hidden behind the custom
        // one.
        assertFalse(activity.etInput.getShowSoftInputOnFocus());

        press("4");
        press("2");
        assertEquals("42", activity.etInput.getText().toString());

        activity.clearEditText(null);
        assertEquals("", activity.etInput.getText().toString());
    }

    @Test
    public void aMissShowsAheadOrBehindAndHidesOneLife() {
        start(50);
        // 70 is above the secret 50 and shows "ahead". It hides one of seven lives and empties the
        // field; 20 below it shows "behind".
        guess("70");
        assertEquals(activity.getString(R.string.ahead), info());
        assertEquals(6, livesShown());
        assertEquals("", activity.etInput.getText().toString());

        guess("20");
        assertEquals(activity.getString(R.string.behind), info());
        assertEquals(5, livesShown());
    }

    @Test
    public void anEmptyOrOutOfRangeEntryShowsTheErrorAndCostsNoLife() {
        start(50);
        guess("70");
        // The first miss brings the lives to 6. The empty, 101 and 0 entries each show the error
        // and leave the count at 6, so rejected input never costs a life.
        guess("");
        assertEquals(activity.getString(R.string.error), info());
        assertEquals(6, livesShown());

        guess("101");
        assertEquals(activity.getString(R.string.error), info());
        guess("0");
        assertEquals(activity.getString(R.string.error), info());
        assertEquals(6, livesShown());
    }

    @Test
    public void theSeventhMissEndsTheRoundAndTheButtonStartsANewOne() {
        start(50);
        // Six misses leave one life, and the seventh leaves none. The same button then changes its
        // label and restarts the round instead of checking a guess.
        for (int i = 0; i < 6; i++) {
            guess("10");
        }
        assertEquals(1, livesShown());
        guess("10");
        assertEquals(activity.getString(R.string.fool), info());
        assertEquals(0, livesShown());
        assertEquals(activity.getString(R.string.playmore), activity.controlButton.getText().toString());

        activity.findViewById(R.id.button1).performClick();
        assertEquals(activity.getString(R.string.try_to_guess), info());
        assertEquals(activity.getString(R.string.input_value), activity.controlButton.getText().toString());
        assertEquals(7, livesShown());
        assertFalse(activity.finished);
    }

    @Test
    public void aHitAddsOneToScoreAndOneCoinAndShowsTheNewScore() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        // Starts from a stored score of 4. One miss and then the hit at 37 bring it to 5.
        // COINS_VALUE, unset before, reads 10 afterwards.
        pref.edit().putInt("SCORE_TEBAK_ANGKA", 4).apply();
        start(37);
        guess("90");
        guess("37");

        assertEquals(activity.getString(R.string.hit), info());
        assertEquals(5, pref.getInt("SCORE_TEBAK_ANGKA", 0));
        assertEquals(10, pref.getInt("COINS_VALUE", 0));
        assertEquals("Score: 5", ((TextView) activity.findViewById(R.id.scoreText)).getText().toString());

        activity.findViewById(R.id.button1).performClick();
        assertEquals(7, livesShown());
        assertEquals(activity.getString(R.string.try_to_guess), info());
    }

    @Test
    public void backAsksBeforeGoingHomeAndYesOpensTheStartScreen() {
        start(50);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining only closes the dialog, so the activity neither finishes nor starts another.
        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent home = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home screen is opened with CLEAR_TOP, and this activity finishes.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void keyboardKeysTypeTheirDigitUpToTheFieldLengthAndDeleteTheLastOne() {
        start(50);
        for (int d = 0; d <= 9; d++) {
            // Clearing before each press checks each digit on its own. After the loop the field
            // holds "9", so 1, 2 and 3 give "912": the third digit is dropped because the field is
            // full at three characters.
            activity.etInput.setText("");
            press(String.valueOf(d));
            assertEquals(String.valueOf(d), activity.etInput.getText().toString());
        }
        press("1");
        press("2");
        press("3");
        assertEquals("912", activity.etInput.getText().toString());
        press("HAPUS");
        assertEquals("91", activity.etInput.getText().toString());
        // Three more deletes on "91" reach the empty field. The last delete finds nothing to
        // remove and leaves the field empty.
        press("HAPUS");
        press("HAPUS");
        press("HAPUS");
        assertEquals("", activity.etInput.getText().toString());
    }

    @Test
    public void theKeyboardHidesWhenTheFieldLosesFocusAndATapBringsItBack() {
        start(50);
        View button = activity.findViewById(R.id.button1);
        button.setFocusableInTouchMode(true);
        // Moving focus to the button takes it from the field, which hides the keyboard. A tap on
        // the hidden keyboard then types nothing, and clicking the field shows the keyboard again.
        button.requestFocus();
        assertEquals(View.GONE, keyboardView().getVisibility());
        press("5");
        assertEquals("", activity.etInput.getText().toString());

        activity.etInput.performClick();
        assertEquals(View.VISIBLE, keyboardView().getVisibility());
    }
}
