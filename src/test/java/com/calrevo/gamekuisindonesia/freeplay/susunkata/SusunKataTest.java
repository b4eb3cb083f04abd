/*
 * Robolectric tests of the word-arrangement mode. The round screen shows scrambled letters and a
 * clue, and checks a typed word; a right answer scores 10. The summary screen applies the same
 * pass rules as the other modes, with keys "SK_SCORE" plus the round number and "CAT_SUSUNKATA",
 * and awards badges as the total crosses thresholds. Rounds are started from MainActivity, so the
 * stored round decides which words appear. The Screens helpers are used here as a text reader, as
 * a check that returns the result message, and as a click that returns the next started intent. A
 * further test feeds the word-list DAO extra lines to show that bad lines are skipped.
 */
package com.calrevo.gamekuisindonesia.freeplay.susunkata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.check;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.click;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.text;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.ArrayList;
import java.util.List;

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
public class SusunKataTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Start screen -> Susun Kata, as a player taps it. */
    private SK__QuestionActivity startRound() {
        // Goes through MainActivity's handler exactly as a tap would, so the round shown is the
        // one the handler picks from preferences.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.susunKataButtonClickHandler(null);
        Intent round = Shadows.shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SK__QuestionActivity.class, round).setup().get();
    }

    /**
     * Only the correct count is passed; the summary reads the round from preferences.
     */
    private SK__SummaryActivity summary(int correctAnswers) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SK__SummaryActivity.class)
                .putExtra("correctAnswers", correctAnswers);
        return Robolectric.buildActivity(SK__SummaryActivity.class, i).setup().get();
    }

    @Test
    public void roundCountsRightWrongAndEmptyAnswersThenOpensSummary() {
        prefs.edit().putInt("CAT_SUSUNKATA", 2).apply();
        SK__QuestionActivity round = startRound();
        assertEquals("Babak 2: Hewan", text(round, R.id.cat));
        // Round 2 has three questions.
        assertEquals("1/3", text(round, R.id.jumlahSoalText));
        assertEquals("C G U N I K", text(round, R.id.questionText));
        assertEquals("Hewan yang suka mengeong", text(round, R.id.questionDescriptionText));

        // The lower-case answer is accepted, and the score rises to 10.
        assertEquals("Benar!", check(round, "kucing"));
        assertEquals("Skor: 10", text(round, R.id.viewHeader));
        // After a check, the check button is hidden, so the same question cannot be answered
        // twice.
        assertEquals(View.GONE, round.findViewById(R.id.checkButton).getVisibility());
        click(round, R.id.nextQuestionButton);
        // A single extra letter makes the answer wrong; the message spells the word in capitals.
        assertEquals("Salah! Jawabannya GAJAH", check(round, "GAJAHH"));
        click(round, R.id.nextQuestionButton);
        assertEquals("3/3", text(round, R.id.jumlahSoalText));
        // An empty answer counts as wrong instead of being ignored, and the score stays 10.
        assertEquals("Salah! Jawabannya BURUNG", check(round, ""));
        assertEquals("Skor: 10", text(round, R.id.viewHeader));
        assertEquals(View.GONE, round.findViewById(R.id.nextQuestionButton).getVisibility());

        // One correct answer out of three is passed to the summary, and the round screen finishes.
        Intent next = click(round, R.id.completeButton);
        assertEquals(SK__SummaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("correctAnswers", -1));
        assertTrue(round.isFinishing());
    }

    @Test
    public void onlyTheStoredWordCountsInAnyCase() {
        // Case and surrounding spaces are ignored. The right letters in the wrong order, an extra
        // letter, or only spaces are all rejected.
        String[][] cases = { { "Pisang", "Benar!" }, { " pisang ", "Benar!" },
                { "GANISP", "Salah! Jawabannya PISANG" }, { "PISANGG", "Salah! Jawabannya PISANG" },
                { "   ", "Salah! Jawabannya PISANG" } };
        for (String[] c : cases) {
            // Each case gets a fresh round, because a checked question hides its check button; the
            // input itself is the failure message.
            assertEquals(c[0], c[1], check(startRound(), c[0]));
        }
    }

    @Test
    public void passAddsOnlyTheGainAndNextOpensTheNextRound() {
        // Worked case: 2 correct is 20 against a stored best of 10, a gain of 10. The total goes
        // from 100 to 110, the round from 2 to 3, and the top level from 3 to 4.
        prefs.edit().putInt("CAT_SUSUNKATA", 2).putInt("SK_SCORE2", 10)
                .putInt("ALL_TOP_SCORE", 100).putInt("TOP_LEVEL", 3).apply();
        SK__SummaryActivity summary = summary(2);
        assertEquals("BABAK SUSUN KATA 2", text(summary, R.id.categoryText));
        assertEquals(20, prefs.getInt("SK_SCORE2", 0));
        assertEquals(110, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(3, prefs.getInt("CAT_SUSUNKATA", 0));
        assertEquals(4, prefs.getInt("TOP_LEVEL", 0));
        assertEquals(View.GONE, summary.findViewById(R.id.playAgainButton2).getVisibility());

        Intent next = click(summary, R.id.playAgainButton);
        assertEquals(SK__QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CAT_SUSUNKATA", 0));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void failKeepsBestTotalAndRoundAndRetryOpensTheSameRound() {
        // 1 correct (10) fails: best 30, total 100, round 2 and top level 3 stay, and the
        // next-round button is hidden.
        prefs.edit().putInt("CAT_SUSUNKATA", 2).putInt("SK_SCORE2", 30)
                .putInt("ALL_TOP_SCORE", 100).putInt("TOP_LEVEL", 3).apply();
        SK__SummaryActivity summary = summary(1);
        assertEquals(30, prefs.getInt("SK_SCORE2", 0));
        assertEquals(100, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(2, prefs.getInt("CAT_SUSUNKATA", 0));
        assertEquals(3, prefs.getInt("TOP_LEVEL", 0));
        assertEquals(View.GONE, summary.findViewById(R.id.playAgainButton).getVisibility());

        Intent retry = click(summary, R.id.playAgainButton2);
        assertEquals(SK__QuestionActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(2, retry.getIntExtra("CAT_SUSUNKATA", 0));
    }

    @Test
    public void crossingAThresholdGivesItsBadgeAndFiveCoinsOnce() {
        // Worked case: 1990 plus 3 correct (30) gives 2020. This crosses 2000 but not 4000, and 14
        // coins is 9 plus the 5-coin badge.
        prefs.edit().putInt("ALL_TOP_SCORE", 1990).apply();
        summary(3);
        assertEquals(2020, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(1, prefs.getInt("TOP_2000", 0));
        assertEquals(0, prefs.getInt("TOP_4000", 0));
        assertEquals(14, prefs.getInt("COINS_VALUE", 0));
        Dialog badge = ShadowDialog.getLatestDialog();
        badge.findViewById(R.id.declineButton).performClick();
        assertFalse(badge.isShowing());

        // Running the summary again does not add coins, because the stored "TOP_2000" flag marks
        // that badge as already given.
        summary(3);
        assertEquals(14, prefs.getInt("COINS_VALUE", 0));
    }

    @Test
    public void twoBadgesAtOnceLeaveOneJinglePlaying() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer created after this point, so their states can
        // be counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        prefs.edit().putInt("ALL_TOP_SCORE", 3990).apply();
        summary(2);
        // 3990 plus 20 gives 4010, which crosses both thresholds; the bitwise AND is 1 only when
        // both flags are 1.
        assertEquals(1, prefs.getInt("TOP_2000", 0) & prefs.getInt("TOP_4000", 0));
        // Only one player may be in the started state, even though two badges were earned at once.
        assertEquals(1, players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).count());
    }

    @Test
    public void aBlankOrShortLineInTheWordListIsSkipped() {
        Context app = RuntimeEnvironment.getApplication();
        Resources real = app.getResources();
        // A Resources object built from the real assets, metrics and configuration, so every
        // resource except the overridden stream resolves as before.
        Resources withShortLines = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                InputStream data = real.openRawResource(id);
                // Every id opens the real stream. For the word list only, a blank line and a short
                // two-field line are placed in front of the real data.
                return id != R.raw.soal_susunkata ? data
                        : new SequenceInputStream(new ByteArrayInputStream("\n1,mudah\n".getBytes()), data);
            }
        };
        // The DAO sees the wrapped resources through a ContextWrapper, so it builds its table from
        // the altered list.
        SK_DAO_TriviaDAO words = new SK_DAO_TriviaDAO(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return withShortLines;
            }
        });
        // 750 rows are expected in the "questions" table, so neither added line may become a row.
        assertEquals(750, DatabaseUtils.queryNumEntries(words.getReadableDatabase(), "questions"));
        words.close();
    }

    @Test
    public void sharingAddsTwoCoins() {
        SK__SummaryActivity summary = summary(0);
        click(summary, R.id.shareScoreButton);
        // Sharing needs the accept button of a confirm dialog. It then starts a chooser, and the
        // wrapped text intent starts with the game's share message.
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent chooser = Shadows.shadowOf(summary).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ayo main Susun Kata! Skorku "));
        // 11 is the starting 9 plus 2 coins for sharing.
        assertEquals(11, prefs.getInt("COINS_VALUE", 0));
    }

    @Test
    public void mainMenuGoesBackToTheStartScreen() {
        SK__SummaryActivity summary = summary(0);
        Intent main = click(summary, R.id.mainMenuButton);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The home intent clears the activities above MainActivity, and the summary finishes.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(summary.isFinishing());
    }

    @Test
    public void lastRoundShowsTheLastLevelDialogAndStartsAgainAtRoundOne() {
        // Round 250 is the last one: failing it keeps 250 and shows no dialog, while passing it
        // resets the round to 1 and shows the last-level dialog.
        prefs.edit().putInt("CAT_SUSUNKATA", 250).apply();
        summary(1);
        assertEquals("a failed last round is played again", 250, prefs.getInt("CAT_SUSUNKATA", 0));
        assertNull(ShadowDialog.getLatestDialog());
        summary(2);
        assertEquals(1, prefs.getInt("CAT_SUSUNKATA", 0));
        assertEquals("Hi, BRO!", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.playerName))
                .getText().toString());
    }
}
