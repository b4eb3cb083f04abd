/*
 * Robolectric tests of MM__SummaryActivity, built directly from an intent holding a level and a
 * correct-answer count, with the same level also stored in preferences. The shown score is the
 * correct count times ten. In these cases, 70 and 80 pass while 60 and 20 fail. A pass stores the
 * level's best under "MM_SCORE" plus the level number, adds only the improvement to
 * "ALL_TOP_SCORE", moves "CAT_MEMORY" and "TOP_LEVEL" on by one, and can award an achievement. A
 * failure leaves all of these as they were. Passing level 100 wraps the stored level back to 1 and
 * shows a last-level dialog.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.game.anak.indonesia.cerdas.cermat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MM__SummaryActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Stores the level as well as passing it in the extra, so the preference and the intent agree
     * as they would after a real quiz.
     */
    private MM__SummaryActivity summary(int level, int correctAnswers) {
        prefs.edit().putInt("CAT_MEMORY", level).apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MM__SummaryActivity.class)
                .putExtra("CAT_MEMORY", level).putExtra("correctAnswers", correctAnswers);
        // setup runs create through resume, so the results are already saved when the assertions
        // read the preferences.
        return Robolectric.buildActivity(MM__SummaryActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent tap(MM__SummaryActivity summary, int button) {
        summary.findViewById(button).performClick();
        return Shadows.shadowOf(summary).getNextStartedActivity();
    }

    @Test
    public void seventyPassesSavesTheLevelsBestAndTotalAndNextLevelOpensItsHint() {
        // Worked case: the level 2 best is 50 and 7 correct gives 70, a gain of 20. The total goes
        // from 1980 to 2000, which reaches the first achievement threshold, and the top level goes
        // from 4 to 5.
        prefs.edit().putInt("MM_SCORE2", 50).putInt("ALL_TOP_SCORE", 1980).putInt("TOP_LEVEL", 4).apply();
        MM__SummaryActivity summary = summary(2, 7);

        assertEquals("BABAK TES-IQ 2", text(summary.findViewById(R.id.categoryText)));
        assertEquals("70", text(summary.findViewById(R.id.scoreText)));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.nextlevelText).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.playAgainButton2).getVisibility());
        assertEquals(70, prefs.getInt("MM_SCORE2", 0));
        assertEquals(2000, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(3, prefs.getInt("CAT_MEMORY", 0));
        assertEquals(5, prefs.getInt("TOP_LEVEL", 0));
        // No keys of another game mode are written.
        assertFalse(prefs.contains("AB_SCORE2") || prefs.contains("CAT_ABQUIZ"));

        // The total reaching 2000 earns the first achievement and its coins.
        Dialog achievement = ShadowDialog.getLatestDialog();
        assertEquals("Lencana Pemula", text(achievement.findViewById(R.id.textTop)));
        // The achievement adds 5 coins to the starting balance of 9.
        assertEquals(14, prefs.getInt("COINS_VALUE", 9));
        achievement.findViewById(R.id.declineButton).performClick();

        // On a pass, playAgainButton is the next-level button; it opens the hint screen for level
        // 3 and finishes the summary.
        Intent next = tap(summary, R.id.playAgainButton);
        assertEquals(MM__QuestionActivity_1.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CAT_MEMORY", 0));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void sixtyFailsKeepsBestLevelAndTotalsAndRetryReopensTheSameHint() {
        // 6 correct gives 60, which fails. Best 80, total 500, level 3 and top level 4 all stay,
        // and no achievement dialog appears.
        prefs.edit().putInt("MM_SCORE3", 80).putInt("ALL_TOP_SCORE", 500).putInt("TOP_LEVEL", 4).apply();
        MM__SummaryActivity summary = summary(3, 6);

        assertEquals("60", text(summary.findViewById(R.id.scoreText)));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.minlevelText).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.playAgainButton).getVisibility());
        assertEquals(80, prefs.getInt("MM_SCORE3", 0));
        assertEquals(500, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(3, prefs.getInt("CAT_MEMORY", 0));
        assertEquals(4, prefs.getInt("TOP_LEVEL", 0));
        assertNull(ShadowDialog.getLatestDialog());

        Intent retry = tap(summary, R.id.playAgainButton2);
        assertEquals(MM__QuestionActivity_1.class.getName(), retry.getComponent().getClassName());
        assertEquals(3, retry.getIntExtra("CAT_MEMORY", 0));
    }

    @Test
    public void mainMenuGoesHome() {
        Intent home = tap(summary(1, 10), R.id.mainMenuButton);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries the "Exit me" flag set to true.
        assertTrue(home.getBooleanExtra("Exit me", false));
    }

    @Test
    public void onlyPassingLevelHundredBringsTheLastLevelDialogAndStartsOverAtOne() {
        // Passing level 99 moves the level to 100 without a dialog.
        summary(99, 8);
        assertEquals(100, prefs.getInt("CAT_MEMORY", 0));
        assertNull(ShadowDialog.getLatestDialog());

        // Passing level 100 stores level 1 and shows the last-level dialog. Accepting dismisses
        // it, and the next button then carries level 1.
        MM__SummaryActivity last = summary(100, 8);
        assertEquals(1, prefs.getInt("CAT_MEMORY", 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hi, BRO!", text(dialog.findViewById(R.id.playerName)));
        dialog.findViewById(R.id.acceptButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, tap(last, R.id.playAgainButton).getIntExtra("CAT_MEMORY", 0));

        // Failing level 100 keeps it at 100. The latest dialog is still the one dismissed above,
        // so "not showing" proves no new dialog was opened.
        summary(100, 2);
        assertEquals("a failed last level is played again", 100, prefs.getInt("CAT_MEMORY", 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
