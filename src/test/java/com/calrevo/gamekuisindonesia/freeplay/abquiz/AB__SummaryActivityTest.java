/*
 * Checks the AB-quiz round summary, which is built from a correctAnswers extra and scores ten
 * points per right answer. The tests seed default preferences with the current round, the round's
 * best, the total and coins, then read back how the screen updated them and which dialogs and
 * intents it produced. In the tests, 8 right answers pass a round and 6 fail it. The total grows
 * only by the gain over the round's previous best. Crossing 2000 or 4000 brings a one-time badge
 * dialog with coins, and passing round 50 resets the round to 1.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.click;
import static com.calrevo.gamekuisindonesia.testsupport.Screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.calrevo.gamekuisindonesia.cerdascermat.AchievementActivity;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.game.anak.indonesia.cerdas.cermat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AB__SummaryActivityTest {

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /**
     * visible() attaches the window so layout runs, which the screen-size test needs to read
     * on-screen bounds.
     */
    private static AB__SummaryActivity summary(int correctAnswers) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AB__SummaryActivity.class)
                .putExtra("correctAnswers", correctAnswers);
        return Robolectric.buildActivity(AB__SummaryActivity.class, intent).setup().visible().get();
    }

    private static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aPassScoresAndLeadsToTheNextRound() {
        // Before this pass with 8 right, round 2 had a best of 50 and the total was 100.
        prefs.edit().putInt("CAT_ABQUIZ", 2).putInt("AB_SCORE2", 50).putInt("ALL_TOP_SCORE", 100).apply();
        AB__SummaryActivity summary = summary(8);
        assertEquals("80", text(summary, R.id.scoreText));
        assertEquals("BABAK AB-QUIZ 2", text(summary, R.id.categoryText));
        assertTrue(shown(summary, R.id.nextlevelText));
        assertFalse(shown(summary, R.id.minlevelText));
        assertFalse(shown(summary, R.id.playAgainButton2));
        assertEquals(80, prefs.getInt("AB_SCORE2", 0));
        // 80 beats the stored 50 by 30, so the total grows from 100 to 130 rather than by the full
        // 80.
        assertEquals("only the gain over the round's best counts", 130, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(3, prefs.getInt("CAT_ABQUIZ", 0));
        // TOP_LEVEL was unset and becomes 2, the round just passed.
        assertEquals(2, prefs.getInt("TOP_LEVEL", 0));

        Intent next = click(summary, R.id.playAgainButton);
        assertEquals(AB__QuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("CAT_ABQUIZ", 0));
        assertTrue(summary.isFinishing());
    }

    @Test
    public void aFailKeepsTheBestTheTotalAndTheRound() {
        // TOP_LEVEL 4 is above the round being played, and 6 right answers give 60, below the
        // stored best of 80.
        prefs.edit().putInt("CAT_ABQUIZ", 2).putInt("AB_SCORE2", 80).putInt("ALL_TOP_SCORE", 100)
                .putInt("TOP_LEVEL", 4).apply();
        AB__SummaryActivity summary = summary(6);
        assertEquals("60", text(summary, R.id.scoreText));
        assertTrue(shown(summary, R.id.minlevelText));
        assertFalse(shown(summary, R.id.playAgainButton));
        assertEquals(80, prefs.getInt("AB_SCORE2", 0));
        assertEquals(100, prefs.getInt("ALL_TOP_SCORE", 0));
        assertEquals(2, prefs.getInt("CAT_ABQUIZ", 0));
        // A fail changes none of the four stored values.
        assertEquals(4, prefs.getInt("TOP_LEVEL", 0));

        // A fail hides playAgainButton and offers playAgainButton2, which replays the same round
        // 2.
        Intent retry = click(summary, R.id.playAgainButton2);
        assertEquals(AB__QuestionActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(2, retry.getIntExtra("CAT_ABQUIZ", 0));
    }

    @Test
    public void aThresholdBadgeShowsOnceWithFiveCoins() {
        // 1950 plus the 70 from seven right answers is 2020, which crosses 2000. Coins go from 9
        // to 14 and TOP_2000 records the badge.
        prefs.edit().putInt("ALL_TOP_SCORE", 1950).apply();
        summary(7);
        Dialog badge = ShadowDialog.getLatestDialog();
        assertEquals("Skor total 2.000", ((TextView) badge.findViewById(R.id.textBottom)).getText().toString());
        assertEquals(14, prefs.getInt("COINS_VALUE", 0));
        assertEquals(1, prefs.getInt("TOP_2000", 0));
        badge.findViewById(R.id.declineButton).performClick();
        assertFalse(badge.isShowing());

        // Clearing the dialog record makes the null check below see only dialogs from the second
        // summary.
        ShadowDialog.reset();
        prefs.edit().putInt("CAT_ABQUIZ", 1).apply();
        summary(10);
        // The first run left 70 as round one's best, so ten right answers add only 30: 1950 + 70 +
        // 30 = 2050. TOP_2000 is already set, so there is no dialog and no further coins.
        assertEquals(2050, prefs.getInt("ALL_TOP_SCORE", 0));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(14, prefs.getInt("COINS_VALUE", 0));
    }

    @Test
    public void twoBadgesAtOnceLeaveOneJinglePlaying() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so the count below covers
        // them all.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // 3950 + 100 = 4050 crosses both 2000 and 4000 in one result.
        prefs.edit().putInt("ALL_TOP_SCORE", 3950).apply();
        summary(10);
        // The bitwise AND is 1 here only when both flags are 1.
        assertEquals(1, prefs.getInt("TOP_2000", 0) & prefs.getInt("TOP_4000", 0));
        // Both badges were recorded, yet only one player is left in the STARTED state.
        assertEquals(1, players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).count());
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-hdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atTheNarrowestScreenTheBottomButtonsSitApartAndTheSoundToggleShowsItsWord() {
        // The smallest screen qualifier together with native graphics gives real measured sizes,
        // so the three buttons' on-screen rectangles can be compared.
        AB__SummaryActivity summary = summary(9);
        Rect[] bounds = new Rect[3];
        int[] ids = {R.id.achievementButton, R.id.leaderboardButton, R.id.topLevelButton};
        for (int i = 0; i < 3; i++) {
            bounds[i] = new Rect();
            summary.findViewById(ids[i]).getGlobalVisibleRect(bounds[i]);
        }
        // Left to right, each button must end at or before the point where the next one starts.
        assertTrue(bounds[0].right <= bounds[1].left && bounds[1].right <= bounds[2].left);

        ViewGroup toggle = (ViewGroup) summary.findViewById(R.id.toggleButton2).getParent();
        // The label is the toggle's sibling at index 1 in the same parent.
        assertEquals("Suara", ((TextView) toggle.getChildAt(1)).getText().toString());
    }

    @Test
    public void sharingTheScoreAddsThreeCoins() {
        AB__SummaryActivity summary = summary(9);
        summary.findViewById(R.id.shareScoreButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        // Declining the share dialog starts nothing.
        assertNull(Shadows.shadowOf(summary).getNextStartedActivity());

        summary.findViewById(R.id.shareScoreButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.acceptButton).performClick();
        Intent chooser = Shadows.shadowOf(summary).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Ayo main Cerdas Cermat! Skorku 90. Bisa kalahkan skorku? Unduh di sini: https://"));
        // Nothing was stored under COINS_VALUE, so 12 is the default 9 plus the three that the
        // accepted share adds.
        assertEquals(12, prefs.getInt("COINS_VALUE", 0));
    }

    @Test
    public void moreGamesAchievementsSignInAndMainMenu() {
        AB__SummaryActivity summary = summary(3);
        // abcButton opens a more-games dialog. Its moregames7Button opens a store page through
        // ACTION_VIEW and closes the dialog.
        summary.findViewById(R.id.abcButton).performClick();
        Dialog games = ShadowDialog.getLatestDialog();
        games.findViewById(R.id.moregames7Button).performClick();
        Intent store = Shadows.shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calrevo.tts.sinonim.antonim", store.getDataString());
        assertFalse(games.isShowing());

        assertEquals(AchievementActivity.class.getName(),
                click(summary, R.id.achievementButton).getComponent().getClassName());
        // The games sign-in stand-in refuses, so neither leaderboard opens.
        assertNull(click(summary, R.id.leaderboardButton));
        assertNull(click(summary, R.id.topLevelButton));

        // mainMenuButton returns to MainActivity and finishes the summary.
        Intent menu = click(summary, R.id.mainMenuButton);
        assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
        assertTrue(summary.isFinishing());
    }

    @Test
    public void roundFiftyBringsTheLastLevelDialogAndStartsOverAtRoundOne() {
        // Round 50 is the last round, and a nickname is stored for the dialog's greeting.
        prefs.edit().putInt("CAT_ABQUIZ", 50).putString("NICK_NAME_VALUE", "Sari").apply();
        // Six right answers fail the round, so no last-level dialog appears.
        summary(6);
        assertEquals("a failed last round is played again", 50, prefs.getInt("CAT_ABQUIZ", 0));
        assertNull(ShadowDialog.getLatestDialog());
        // Passing round 50 shows the last-level dialog greeting the stored nickname. Accepting it
        // closes the dialog and resets CAT_ABQUIZ to 1, which playAgainButton then passes on.
        AB__SummaryActivity summary = summary(10);
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals("Hi, Sari!", ((TextView) last.findViewById(R.id.playerName)).getText().toString());
        last.findViewById(R.id.acceptButton).performClick();
        assertFalse(last.isShowing());
        assertEquals(1, prefs.getInt("CAT_ABQUIZ", 0));
        assertEquals(1, click(summary, R.id.playAgainButton).getIntExtra("CAT_ABQUIZ", 0));
    }
}
