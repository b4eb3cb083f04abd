/*
 * Checks the badge screen against the total score in default preferences. open() seeds
 * ALL_TOP_SCORE before building the activity, and assertWon() reads which of a badge's two images
 * is visible. The click tests inspect the latest dialog, the private mediaPlayer and mSoundPool
 * fields read by reflection, and the next started activity. SignInNoted records the sign-in
 * failure so the games-service test can see it.
 */
package com.calrevo.gamekuisindonesia.cerdascermat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AchievementActivityTest {

    /** The real screen, noting the stand-in's answer to its sign-in request. */
    public static class SignInNoted extends AchievementActivity {
        /**
         * Starts false and is set only by onSignInFailed, so true proves the click reached the
         * failure path.
         */
        boolean signInFailed;

        @Override
        public void onSignInFailed() {
            signInFailed = true;
        }
    }

    /**
     * One row per badge, eleven in all. Index 0 is the image shown once the badge is won, and
     * index 1 is the image shown while it is locked.
     */
    private static final int[][] BADGES = {
        {R.id.img1a, R.id.img1b}, {R.id.img2a, R.id.img2b}, {R.id.img3a, R.id.img3b},
        {R.id.img4a, R.id.img4b}, {R.id.img5a, R.id.img5b}, {R.id.img6a, R.id.img6b},
        {R.id.img7a, R.id.img7b}, {R.id.img8a, R.id.img8b}, {R.id.img9a, R.id.img9b},
        {R.id.img10a, R.id.img10b}, {R.id.img11a, R.id.img11b}};

    @Before
    public void setUp() {
        // Gives every media data source a 200 ms duration with no preparation delay, so the
        // screen's players can load in the simulated media layer.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    private AchievementActivity open(Integer topScore) {
        // A null topScore writes nothing, so the screen sees no stored score.
        if (topScore != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                    .edit().putInt("ALL_TOP_SCORE", topScore).apply();
        }
        return Robolectric.buildActivity(AchievementActivity.class).setup().get();
    }

    /**
     * badge is zero-based, but the failure message is one-based, so badge 0 reports as "badge 1".
     */
    private static void assertWon(AchievementActivity activity, int badge, boolean won) {
        String name = "badge " + (badge + 1);
        assertEquals(name, won ? View.VISIBLE : View.GONE,
                activity.findViewById(BADGES[badge][0]).getVisibility());
        assertEquals(name, won ? View.GONE : View.VISIBLE,
                activity.findViewById(BADGES[badge][1]).getVisibility());
    }

    private static String dialogTitle(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.textTop)).getText().toString();
    }

    @Test
    public void topScore15000WinsBadgesOneToSevenAndNoneStoredWinsNone() {
        AchievementActivity none = open(null);
        for (int badge = 0; badge < 11; badge++) {
            assertWon(none, badge, false);
        }

        // Preferences persist within a test, so this second build sees 15000. Badges 0 to 6 are
        // expected won and 7 to 10 locked.
        AchievementActivity activity = open(15000);
        for (int badge = 0; badge < 11; badge++) {
            assertWon(activity, badge, badge < 7);
        }
    }

    @Test
    public void aWonBadgeOpensItsDialogWithLoopingMusicAndItsButtonClosesBoth() {
        AchievementActivity activity = open(15000);
        activity.findViewById(R.id.img3a).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lencana Rajin", dialogTitle(dialog));
        // Read from the private field by name, so renaming that field breaks this test.
        MediaPlayer music = ReflectionHelpers.getField(activity, "mediaPlayer");
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());

        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(music.isPlaying());
    }

    @Test
    public void aLockedBadgeOpensTheLockedDialog() {
        AchievementActivity activity = open(15000);
        // img8b is the locked image of badge 8, the first badge that a 15000 total leaves locked.
        activity.findViewById(R.id.img8b).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Lencana Terkunci", dialogTitle(dialog));
    }

    @Test
    public void theGamesServiceButtonPlaysItsClickAndAsksForSignIn() {
        SignInNoted activity = Robolectric.buildActivity(SignInNoted.class).setup().get();
        // The games-service button is taken as the last child of the container holding img11b.
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.img11b).getParent();
        list.getChildAt(list.getChildCount() - 1).performClick();

        SoundPool sounds = ReflectionHelpers.getField(activity, "mSoundPool");
        assertTrue(Shadows.shadowOf(sounds).wasResourcePlayed(R.raw.sfx_leaderboard));
        assertTrue(activity.signInFailed);
        // A null here shows that the failed sign-in opened no other screen.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
