/*
 * Robolectric tests of the guess-the-word mode. A riddle and a letter hint are answered by typing,
 * and the summary screen's pass rules, keys "TK_SCORE" plus the round number and "CAT_TEBAKKATA",
 * sharing and main-menu behaviour match the word-arrangement mode. The first test enters through
 * MainActivity with nothing stored and lands in round 1. The others build the summary directly,
 * with the round taken from preferences. Round 50 is the last round, and passing it starts over at
 * round 1.
 */
package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.check;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.click;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.text;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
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
public class TebakKataTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Only the correct count is passed; the summary reads the round from preferences.
     */
    private TK__SummaryActivity summary(int correctAnswers) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TK__SummaryActivity.class)
                .putExtra("correctAnswers", correctAnswers);
        return Robolectric.buildActivity(TK__SummaryActivity.class, i).setup().get();
    }

    @Test
    public void firstRoundCountsRightWrongAndEmptyAnswersThenOpensSummary() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no round stored, the handler opens round 1, as the category text checked below
        // shows.
        main.tebakKataButtonClickHandler(null);
        TK__QuestionActivity round = Robolectric.buildActivity(TK__QuestionActivity.class,
                Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("Babak 1: Hewan", text(round, R.id.cat));
        assertEquals("Aku suka mengeong dan minum susu. Siapakah aku?", text(round, R.id.questionText));
        assertEquals("Diawali huruf K dan ada 6 huruf", text(round, R.id.questionDescriptionText));

        // Mixed case is accepted.
        assertEquals("Benar!", check(round, "Kucing"));
        click(round, R.id.nextQuestionButton);
        // Another animal's name is wrong; the message gives the right word in capitals.
        assertEquals("Salah! Jawabannya GAJAH", check(round, "KUDA"));
        click(round, R.id.nextQuestionButton);
        // An empty answer counts as wrong, so one right answer leaves the score at 10.
        assertEquals("Salah! Jawabannya KELINCI", check(round, ""));
        assertEquals("Skor: 10", text(round, R.id.viewHeader));

        Intent next = click(round, R.id.completeButton);
        assertEquals(TK__SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("correctAnswers", -1));
        assertTrue(round.isFinishing());
    }

    @Test
    public void passAddsOnlyTheGainAndNextOpensTheNextRound() {
        // Worked case: 2 correct is 20 against a best of 10, adding 10 to the total (100 to 110).
        // The round goes from 2 to 3 and the top level from 3 to 4.
        prefs.edit().putInt("CAT_TEBAKKATA", 2).putInt("TK_SCORE2", 10)
                .putInt("ALL_TOP_SCORE", 100).putInt("TOP_LEVEL", 3).apply();
        TK__SummaryActivity summary = summary(2);
        assertEquals("BABAK TEBAK KATA 2", text(summary, R.id.categoryText));
        assertEquals(20, prefs.getInt("TK_SCORE2", 0));
        assertEquals(110, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(3, prefs.getInt("CAT_TEBAKKATA", 0));
        assertEquals(4, prefs.getInt("TOP_LEVEL", 0));

        Intent next = click(summary, R.id.playAgainButton);
        assertEquals(TK__QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CAT_TEBAKKATA", 0));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void failKeepsBestTotalAndRoundAndRetryOpensTheSameRound() {
        // 1 correct (10) fails, and best, total, round and top level all stay as stored.
        prefs.edit().putInt("CAT_TEBAKKATA", 2).putInt("TK_SCORE2", 30)
                .putInt("ALL_TOP_SCORE", 100).putInt("TOP_LEVEL", 3).apply();
        TK__SummaryActivity summary = summary(1);
        assertEquals(30, prefs.getInt("TK_SCORE2", 0));
        assertEquals(100, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(2, prefs.getInt("CAT_TEBAKKATA", 0));
        assertEquals(3, prefs.getInt("TOP_LEVEL", 0));

        Intent retry = click(summary, R.id.playAgainButton2);
        assertEquals(TK__QuestionActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(2, retry.getIntExtra("CAT_TEBAKKATA", 0));
    }

    @Test
    public void sharingAddsTwoCoins() {
        TK__SummaryActivity summary = summary(0);
        click(summary, R.id.shareScoreButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        // After the confirm dialog is accepted, sharing starts a chooser and adds 2 coins to the
        // starting 9.
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(summary).getNextStartedActivity().getAction());
        assertEquals(11, prefs.getInt("COINS_VALUE", 0));
    }

    @Test
    public void mainMenuGoesBackToTheStartScreen() {
        TK__SummaryActivity summary = summary(0);
        Intent main = click(summary, R.id.mainMenuButton);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The home intent clears the activities above MainActivity, and the summary finishes.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void lastRoundShowsTheLastLevelDialogAndStartsAgainAtRoundOne() {
        // Failing round 50 keeps it with no dialog; passing it resets to round 1 and shows the
        // last-level dialog.
        prefs.edit().putInt("CAT_TEBAKKATA", 50).apply();
        summary(1);
        assertEquals("a failed last round is played again", 50, prefs.getInt("CAT_TEBAKKATA", 0));
        assertNull(ShadowDialog.getLatestDialog());
        summary(2);
        assertEquals(1, prefs.getInt("CAT_TEBAKKATA", 0));
        assertEquals("Hi, BRO!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.playerName))
                .getText().toString());
    }
}
