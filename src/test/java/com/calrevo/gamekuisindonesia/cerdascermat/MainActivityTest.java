/*
 * Drives the main menu by its visible button labels. click() builds a fresh MainActivity, finds
 * the first view whose text equals the label, clicks it and returns the intent that the click
 * started. The tests check which screen each label opens. For the round games, they also check
 * which round number rides along as an extra, taken from default preferences when one is stored.
 */
package com.calrevo.gamekuisindonesia.cerdascermat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB__QuestionActivity;
import com.calrevo.gamekuisindonesia.freeplay.memory.MM__QuestionActivity_1;
import com.calrevo.gamekuisindonesia.freeplay.susunkata.SK__QuestionActivity;
import com.calrevo.gamekuisindonesia.freeplay.tebakkata.TK__QuestionActivity;
import com.calrevo.gamekuisindonesia.fungames.tebakangka.Guess_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new activity, so preferences written before the call are read at
     * creation. The result is null if the click started nothing.
     */
    private Intent click(String label) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = findByText(activity.getWindow().getDecorView(), label);
        button.performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches depth-first, parent before children, and returns the first TextView (buttons
     * included) whose text matches. contentEquals compares CharSequence content, so styled text
     * still matches. Null means no view in the tree carries the label.
     */
    private static View findByText(View view, String label) {
        if (view instanceof android.widget.TextView
                && label.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void roundGamesStartAtTheStoredRoundOrTheFirst() {
        // Only AB-Quiz and Susun Kata get stored rounds (2 and 3). Tes-IQ and Tebak Kata have
        // none, so they are expected to start at round 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("CAT_ABQUIZ", 2).putInt("CAT_SUSUNKATA", 3).apply();

        Intent abQuiz = click("AB-Quiz");
        assertEquals(AB__QuestionActivity.class.getName(), abQuiz.getComponent().getClassName());
        assertEquals(2, abQuiz.getIntExtra("CAT_ABQUIZ", 0));

        Intent memory = click("Tes-IQ");
        assertEquals(MM__QuestionActivity_1.class.getName(), memory.getComponent().getClassName());
        assertEquals(1, memory.getIntExtra("CAT_MEMORY", 0));

        Intent susunKata = click("Susun Kata");
        assertEquals(SK__QuestionActivity.class.getName(), susunKata.getComponent().getClassName());
        assertEquals(3, susunKata.getIntExtra("CAT_SUSUNKATA", 0));

        Intent tebakKata = click("Tebak Kata");
        assertEquals(TK__QuestionActivity.class.getName(), tebakKata.getComponent().getClassName());
        assertEquals(1, tebakKata.getIntExtra("CAT_TEBAKKATA", 0));
    }

    @Test
    public void tebakAngkaAndAchievementsOpenTheirScreens() {
        assertEquals(Guess_MainActivity.class.getName(), click("Tebak Angka").getComponent().getClassName());
        assertEquals(AchievementActivity.class.getName(), click("Prestasi").getComponent().getClassName());
    }
}
