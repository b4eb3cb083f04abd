/*
 * Shows the result of one AB quiz round and moves saved progress forward. onCreate takes the
 * correct-answer count from the launching intent. displaySummary then turns it into a score, keeps
 * each round's best, adds any gain to a running total and advances the stored round on a pass.
 * After that, onCreate shows the pass or fail view, counts passed levels, wraps after the last
 * round, submits leaderboard scores and grants one-time coin rewards at total-score thresholds.
 * Game progress lives in the default SharedPreferences, while a separate "SETTINGS" file holds the
 * switch that gates every sound.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.game.anak.indonesia.cerdas.cermat.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrevo.gamekuisindonesia.cerdascermat.AchievementActivity;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;

import java.text.NumberFormat;

/**
 * Extends the Play Games helper base class, which supplies getApiClient, beginUserInitiatedSignIn
 * and the two sign-in callbacks overridden below. All other state is held in fields that live only
 * as long as this screen.
 */
public class AB__SummaryActivity extends BaseGameActivity {

    /**
     * Fades loaded in onCreate. fade_in goes to whichever level message is shown, fade_in_1 to
     * share, fade_in_2 to the visible play-again button, fade_in_3 to main menu, fade_in_4 to the
     * ads button and fade_in_5 to the bottom layout.
     */
    Animation animFadeIn;
    Animation animFadeIn1;
    Animation animFadeIn2;
    Animation animFadeIn3;
    Animation animFadeIn4;
    Animation animFadeIn5;

    /**
     * Score label plus the pass and fail messages. Both messages start hidden, and the result
     * checks in onCreate reveal exactly one of them.
     */
    public TextView mScoreText;
    public TextView mNextlevelText;
    public TextView mMinlevelText;

    /**
     * mButtonPlayAgain appears only after a pass and mButtonPlayAgain2 only after a fail. Share,
     * main menu and ads are shown in both cases.
     */
    public Button mButtonMainMenu;
    public Button mButtonShare;
    public Button mButtonAds;
    public Button mButtonPlayAgain;
    public Button mButtonPlayAgain2;

    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Loaded once in onCreate. Its close handler reads clicked to pick the next screen.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Reused for each store page opened from this screen.
     */
    protected Intent intent;
    /**
     * Play Games client from getApiClient, checked for a connection before scores are submitted or
     * leaderboards opened.
     */
    GoogleApiClient mclient;
    /**
     * Looping achievement music. It stays null until a threshold fires, and the navigation, back
     * and destroy paths set it back to null after releasing it, so each of them checks for null
     * first.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Passed as the srcQuality argument of the legacy SoundPool constructor and used nowhere else.
     */
    private static final int SRC_QULITY = 0;
    /**
     * Used both as the load priority of each sample and as the stream priority of each play call.
     */
    private static final int PRIORITY = 1;
    /**
     * Limit on simultaneous streams, handed to whichever SoundPool constructor runs.
     */
    private static final int MAX_STREAM = 10;
    /**
     * Built by createSoundPool before any load call in onCreate, and released in onDestroy.
     */
    private SoundPool mSoundPool = null;
    /**
     * Sample ids returned by SoundPool.load, 0 until assigned. sfxClick plays on the store
     * buttons, sfxLeaderboard on the leaderboard and achievement buttons, and sfxPlay on
     * navigation and dialog-opening buttons.
     */
    int sfxClick = 0;
    int sfxLeaderboard = 0;
    int sfxPlay = 0;

    /**
     * Sound on/off switch. Its checked state is read before every effect and before the music
     * starts.
     */
    private ToggleButton tgbutton;

    /**
     * Total score and passed-level count as read from preferences. These are the values sent to
     * the two leaderboards.
     */
    public int topScore;
    public int topLevel;

    /**
     * Scratch copy of the stored coin balance, read again just before each reward is added.
     */
    public int mCoins;
    /**
     * Round number read from CAT_ABQUIZ in displaySummary before that method advances the stored
     * value. startCategory later overwrites it with the advanced value.
     */
    public int mCategoryId;
    /**
     * mLevel is mCategoryId as text and is only used to build the per-round best-score key.
     */
    public String mLevel;
    public String mName;

    /**
     * Correct answers reported by the question screen. If the extra is absent this is 0, which
     * gives a score of 0 and a fail.
     */
    private int mCorrectAnswers = 0;
    /**
     * Key of this round's best score, such as "AB_SCORE5" for round 5, and the best stored under
     * that key before this round.
     */
    public String mScoreABQuizString;
    public int mScoreABQuiz;
    /**
     * Set only by changeLevelButtonClickHandler, so the ad close handler starts the next round
     * instead of returning to the main menu.
     */
    boolean clicked = false;

    /**
     * Score for this round at ten points per correct answer. It stays 0 until displaySummary runs,
     * so every check on it must come after that call.
     */
    int result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_summary);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // All six fades are loaded up front because some are attached before the pass or fail
        // branch is known and the others inside it.
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeIn1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_1);
        animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_2);
        animFadeIn3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_3);
        animFadeIn4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_4);
        animFadeIn5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_5);

        // The pool must exist before the loads below, and each load returns the sample id later
        // play calls use. Loading happens in the background, so a tap right after the screen opens
        // may find its sample not yet ready.
        createSoundPool();
        sfxClick = mSoundPool.load(this, R.raw.sfx_click_1, PRIORITY);
        sfxLeaderboard = mSoundPool.load(this, R.raw.sfx_leaderboard, PRIORITY);
        sfxPlay = mSoundPool.load(this, R.raw.sfx_click_2, PRIORITY);

        // The listener is set before the first load. When the ad closes, it starts the next round
        // if clicked is true and returns to the main menu otherwise.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_abquiz));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (clicked){
                    startCategory();
                }else {
                    mainMenu();
                }
            }
        });
        // Requested once per screen. If the ad has not loaded by the time a navigation button is
        // tapped, the handlers skip it and navigate directly.
        requestNewInterstitial();

        // Must be read before displaySummary, which multiplies it by ten.
        mCorrectAnswers = getIntent().getIntExtra("correctAnswers", 0);

        mScoreText = (TextView) findViewById(R.id.scoreText);
        mNextlevelText = (TextView) findViewById(R.id.nextlevelText);
        mMinlevelText = (TextView) findViewById(R.id.minlevelText);

        TextView mCatText = (TextView) findViewById(R.id.categoryText);
        mButtonShare = (Button) findViewById(R.id.shareScoreButton);
        mButtonPlayAgain = (Button) findViewById(R.id.playAgainButton);
        mButtonPlayAgain2 = (Button) findViewById(R.id.playAgainButton2);
        mButtonMainMenu = (Button) findViewById(R.id.mainMenuButton);
        mButtonAds = (Button) findViewById(R.id.abcButton);

        // Hides every optional view first, then shows the ones common to both outcomes. The level
        // messages and play-again buttons stay hidden until the pass or fail check below.
        mNextlevelText.setVisibility(View.GONE);
        mMinlevelText.setVisibility(View.GONE);
        mButtonShare.setVisibility(View.GONE);
        mButtonPlayAgain.setVisibility(View.GONE);
        mButtonPlayAgain2.setVisibility(View.GONE);
        mButtonMainMenu.setVisibility(View.GONE);
        mButtonAds.setVisibility(View.GONE);

        mCatText.setVisibility(View.VISIBLE);
        mButtonShare.setVisibility(View.VISIBLE);
        mButtonMainMenu.setVisibility(View.VISIBLE);
        mButtonAds.setVisibility(View.VISIBLE);

        mButtonShare.setAnimation(animFadeIn1);
        mButtonMainMenu.setAnimation(animFadeIn3);
        mButtonAds.setAnimation(animFadeIn4);

        RelativeLayout buttonsLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setAnimation(animFadeIn5);

        // Tapping this label opens a store details page through a market URI.
        TextView imgLogoads = (TextView) findViewById(R.id.imgLogoads);
        imgLogoads.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.calrevo.gamekuisindonesia.juragan1miliar"));
            startActivity(intent);
        }
        });

        // Must run before anything that reads result or mCategoryId. It also writes the new best,
        // the total and the next round to preferences.
        displaySummary();

        // Shows the round just played, because mCategoryId holds the value read before
        // displaySummary advanced the stored one.
        mCatText.setText("BABAK AB-QUIZ " + mCategoryId);

        // The volume keys then adjust the music stream, which the legacy pool and the achievement
        // music both use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The switch shows no text, only its drawable states. Its starting state comes from
        // SETTINGS with a default of on, so sound plays on a first run.
        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        SharedPreferences pref = getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));

        // Each click stores the new checked state with apply. Later sound checks in this screen
        // read the switch itself, not the stored value.
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tgbutton.isChecked()) {
                    SharedPreferences pref = getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("toggleButton", true);
                    editor.apply();
                }
                else
                {
                    SharedPreferences pref = getSharedPreferences("SETTINGS", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("toggleButton", false);
                    editor.apply();
                }
            }
        });

        // A pass needs at least 70 points, that is 7 correct answers. For example, 8 correct gives
        // 80 and takes this branch, while 6 gives 60 and takes the one below.
        if (result >= 70) {

            mNextlevelText.setVisibility(View.VISIBLE);
            mNextlevelText.setTextColor(Color.WHITE);
            mButtonPlayAgain.setVisibility(View.VISIBLE);
            mNextlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain.setAnimation(animFadeIn2);

            // TOP_LEVEL counts passes and starts from 1 when unset, so a first pass stores 2. It
            // grows on every pass and is not reset when the round wraps after the last one.
            SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();
            topLevel = saved_values.getInt("TOP_LEVEL", 1);
            editor.putInt("TOP_LEVEL", topLevel + 1);
            editor.apply();
        }

        // Complement of the check above, so exactly one of the two branches runs.
        if (result < 70) {

            mMinlevelText.setVisibility(View.VISIBLE);
            mMinlevelText.setTextColor(Color.YELLOW);
            mButtonPlayAgain2.setVisibility(View.VISIBLE);
            mMinlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain2.setAnimation(animFadeIn2);
        }

        // Fresh editor for the writes that follow. Changes from displaySummary's editor were
        // already applied, so they are visible through saved_values here.
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        // mCategoryId still holds the round just played, not the advanced value. After passing
        // round 50 or higher, this write runs after the one in displaySummary and sets the next
        // round back to 1. A failed round is kept for another try. TOP_LEVEL is not touched here.
        if(mCategoryId >= 50 && result >= 70){
            editor.putInt("CAT_ABQUIZ", 1);
            editor.apply();
            // Dialog that greets the player by nickname after the last round is passed. It can
            // only be closed with its button.
            dialogLastLevel();
        }

        // Read after displaySummary's and the pass branch's apply calls, which update the
        // in-memory preferences at once. topScore therefore already includes this round's gain,
        // and topLevel includes this pass.
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO");
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);
        topLevel = saved_values.getInt("TOP_LEVEL", 1);

        // Kept for the connection checks in the leaderboard buttons and for the achievement
        // increments after sign-in.
        mclient = getApiClient();

        // Scores are sent now only if the client is already connected. Otherwise onSignInSucceeded
        // sends them once sign-in completes.
        if(mclient.isConnected()){
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_score), topScore);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_level), topLevel);
        }

        // One stored flag per total-score threshold: 0 until its reward has been given, 1 after.
        // Every flag is read before any block runs, so each block tests the flag as it was when
        // the screen opened.
        final int top2000 = saved_values.getInt("TOP_2000", 0);
        final int top4000 = saved_values.getInt("TOP_4000", 0);
        final int top6000 = saved_values.getInt("TOP_6000", 0);
        final int top8000= saved_values.getInt("TOP_8000", 0);
        final int top10000 = saved_values.getInt("TOP_10000", 0);
        final int top12000 = saved_values.getInt("TOP_12000", 0);
        final int top14000 = saved_values.getInt("TOP_14000", 0);
        final int top17000 = saved_values.getInt("TOP_17000", 0);
        final int top20000 = saved_values.getInt("TOP_20000", 0);
        final int top25000 = saved_values.getInt("TOP_25000", 0);
        final int top30000 = saved_values.getInt("TOP_30000", 0);

        // Each block below fires once per threshold, when the total has reached it and its flag is
        // still 0. Several can fire in one visit. For example, a total of 6500 with no flags set
        // runs the 2000, 4000 and 6000 blocks, stacking three dialogs with the last on top.
        if (topScore >= 2000 && top2000 == 0) {
            dialogAchievement1();
            // Every block that fires releases the previous player before making its own. Only the
            // player from the last unlocked threshold is left, and that is the one each dialog's
            // button stops.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            // Music starts only when sound is on. The player is still created when sound is off,
            // so the dialog button's stop call has a player to act on.
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // Each reward reads the balance again, and earlier applies are already in memory, so
            // rewards add up. An unset balance counts as 9, which becomes 14 after one block and
            // 19 after two.
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE",mCoins + 5);
            editor.putInt("TOP_2000",1);
            editor.apply();
        }
        if (topScore >= 4000 && top4000 == 0) {
            dialogAchievement2();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_4000",1);
            editor.apply();
        }

        if (topScore >= 6000 && top6000 == 0) {
            dialogAchievement3();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_6000",1);
            editor.apply();
        }
        if (topScore >= 8000 && top8000 == 0) {
            dialogAchievement4();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_8000",1);
            editor.apply();
        }
        if (topScore >= 10000 && top10000 == 0) {
            dialogAchievement5();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_10000",1);
            editor.apply();
        }

        if (topScore >= 12000 && top12000 == 0) {
            dialogAchievement6();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_12000",1);
            editor.apply();
        }

        if (topScore >= 14000 && top14000 == 0) {
            dialogAchievement7();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_14000",1);
            editor.apply();
        }

        if (topScore >= 17000 && top17000 == 0) {
            dialogAchievement8();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_17000",1);
            editor.apply();
        }

        if (topScore >= 20000 && top20000 == 0) {
            dialogAchievement9();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_20000",1);
            editor.apply();
        }

        if (topScore >= 25000 && top25000 == 0) {
            dialogAchievement10();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_25000",1);
            editor.apply();
        }

        // Highest threshold. Totals above 30000 unlock nothing further here.
        if (topScore >= 30000 && top30000 == 0) {
            dialogAchievement11();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_30000",1);
            editor.apply();
        }
    }

    /**
     * Runs after each successful sign-in. It resends both scores held in the fields and adds one
     * step to each of the three AB quiz achievements, so every sign-in counts again.
     */
    @Override
    public void onSignInSucceeded() {

        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_score), topScore);
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_level), topLevel);

        Games.Achievements.increment(mclient, getString(R.string.achievement_ab_quiz_beginner), 1);
        Games.Achievements.increment(mclient, getString(R.string.achievement_ab_quiz_medium), 1);
        Games.Achievements.increment(mclient, getString(R.string.achievement_ab_quiz_expert), 1);
    }

    /**
     * Sign-in failure is ignored. Scores stay in preferences and are sent on a later screen visit
     * or sign-in.
     */
    @Override
    public void onSignInFailed() {

    }

    /**
     * Opens a dialog of store links. All seven buttons follow one pattern: close the dialog, play
     * the click sound if sound is on, then open a store details page through a market URI with a
     * fade. The View parameter lets the method be bound as a layout click handler.
     */
    public void dialogABCAds(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1);
        }
        final Dialog dialog = new Dialog(AB__SummaryActivity.this);
        // The transparent window background leaves the dialog layout's own drawable as the visible
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_more_games);
        dialog.show();

        Button moreButton1 = (Button) dialog.findViewById(R.id.moregames1Button);
        moreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.cerdascermat2"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton2 = (Button) dialog.findViewById(R.id.moregames2Button);
        moreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.abc5dasar"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton3 = (Button) dialog.findViewById(R.id.moregames3Button);
        moreButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.cerdascermat.pro"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton4 = (Button) dialog.findViewById(R.id.moregames4Button);
        moreButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.calrevo.gamekuisindonesia.juragan1miliar"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton5 = (Button) dialog.findViewById(R.id.moregames5Button);
        moreButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.cerdascermatislami"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton6 = (Button) dialog.findViewById(R.id.moregames6Button);
        moreButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.cerdascermatsmp"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        Button moreButton7 = (Button) dialog.findViewById(R.id.moregames7Button);
        moreButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.tts.sinonim.antonim"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Asks before sharing. Only the accept button builds the share intent and grants the share
     * reward; decline just closes the dialog.
     */
    public void dialogShareScore(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1);
        }
        final Dialog dialog = new Dialog(AB__SummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share);
        dialog.show();

        Button declineBtn = (Button) dialog.findViewById(R.id.declineButton);
        declineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button acceptBtn = (Button) dialog.findViewById(R.id.acceptButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScoreButtonClickHandler();
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown once the last round is passed. Back presses and outside touches do not close it, only
     * its button does, and the nickname defaults to "BRO" when unset.
     */
    public void dialogLastLevel() {
        final Dialog dialog = new Dialog(AB__SummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_last_level);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);

        mName = saved_values.getString("NICK_NAME_VALUE", "BRO");

        TextView playerName = (TextView) dialog.findViewById(R.id.playerName);
        Button acceptBtn = (Button) dialog.findViewById(R.id.acceptButton);

        playerName.setText("Hi, " + mName + "!");
        playerName.setTextColor(Color.WHITE);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reward dialog for the 2000 threshold. It fills the screen, ignores back and outside taps,
     * and sets a font from assets on its three labels. Its only button closes it and stops
     * mediaPlayer, the one player field shared by all eleven achievement dialogs.
     */
    public void dialogAchievement1() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog as dialogAchievement1, built with layout dialog_achievement_2 and opened for the
     * 4000 threshold.
     */
    public void dialogAchievement2() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Stops the shared player, so pressing this on any stacked dialog silences the
                // music for all of them.
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_3, opened for the 6000 threshold.
     */
    public void dialogAchievement3() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_4, opened for the 8000 threshold.
     */
    public void dialogAchievement4() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_5, opened for the 10000 threshold.
     */
    public void dialogAchievement5() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_5);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_6, opened for the 12000 threshold.
     */
    public void dialogAchievement6() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_6);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_7, opened for the 14000 threshold.
     */
    public void dialogAchievement7() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_7);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_8, opened for the 17000 threshold.
     */
    public void dialogAchievement8() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_9, opened for the 20000 threshold.
     */
    public void dialogAchievement9() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_10, opened for the 25000 threshold.
     */
    public void dialogAchievement10() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same dialog with layout dialog_achievement_11, opened for the 30000 threshold, the highest
     * one checked in onCreate.
     */
    public void dialogAchievement11() {

        final Dialog dialog = new Dialog(AB__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_11);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable (false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Picks the SoundPool construction by platform level: the builder with audio attributes from
     * Lollipop on, and the legacy constructor below it.
     */
    protected void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Tags the effects with game usage and the sonification content type, the attributes the
        // builder-made pool plays under.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Like the legacy path, the builder allows MAX_STREAM, which is 10, sounds at once.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    /**
     * Pre-Lollipop pool on the music stream, the same stream setVolumeControlStream maps to the
     * volume keys.
     */
    protected void createOldSoundPool(){
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    /**
     * Builds the request with a fixed list of registered test devices, which receive test ads,
     * then starts loading. The load is not awaited; the navigation handlers check isLoaded when
     * tapped.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC")
                .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF")
                .addTestDevice("C893033141C05BB39ACDBFC2EF0B360A")
                .addTestDevice("26D076872ADF3FD17686C2D3FA61182B")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Scores the round and updates stored progress. For example, 8 correct answers gives 80. With
     * a stored best of 60 for round 5, AB_SCORE5 becomes 80, the total grows by 20 and CAT_ABQUIZ
     * becomes 6. A score below the best changes neither the best nor the total.
     */
    private void displaySummary() {

        result = mCorrectAnswers * 10;

        // Formatted with the default locale's digit grouping, and the share message copies this
        // text rather than the number.
        mScoreText.setText(NumberFormat.getIntegerInstance().format(result));
        mScoreText.setTextColor(Color.WHITE);

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        // The round being summarised, defaulting to 1 when the key has never been written.
        mCategoryId = saved_values.getInt("CAT_ABQUIZ", 1);
        mLevel = String.valueOf(mCategoryId);

        mScoreABQuizString = "AB_SCORE" + mLevel;
        mScoreABQuiz = saved_values.getInt(mScoreABQuizString, 0);

        // Equal scores also pass this check: the best is rewritten with the same value and the
        // total gains 0.
        if (result >= mScoreABQuiz) {
            editor.putInt(mScoreABQuizString, result);
            editor.apply();
        }

        // The total grows only by the improvement over this round's old best, so replaying a round
        // cannot add the same points twice.
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);

        if (result >= mScoreABQuiz) {

            int currScore = result - mScoreABQuiz;
            topScore = topScore + currScore;

            editor.putInt("ALL_TOP_SCORE", topScore);
            editor.apply();
        }

        // Only a pass moves the stored round on. onCreate may later overwrite it with 1 after the
        // last round.
        if (result >= 70) {

            editor.putInt("CAT_ABQUIZ", mCategoryId + 1);
            editor.apply();
        }
    }

    /**
     * Next-round handler. It stops and frees the music so it does not play over the ad, and sets
     * clicked so the ad's close handler starts the quiz. It then shows the ad if loaded, otherwise
     * starts the quiz at once.
     */
    public void changeLevelButtonClickHandler(View view) {

        if (mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1);
        }
        clicked = true;
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startCategory();
        }
    }

    /**
     * Same flow as the handler above, but clicked keeps its value, false unless the other handler
     * ran. A closed ad therefore returns to the main menu.
     */
    public void mainMenuButtonClickHandler(View view) {

        if (mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainMenu();
        }
    }

    /**
     * Starts the question screen with the round now stored. The value is re-read because
     * displaySummary or the last-round reset changed it after mCategoryId was set. For example,
     * passing round 5 sends 6, failing it sends 5, and passing round 50 or above sends 1. finish
     * then closes this screen.
     */
    private void startCategory() {

        Intent i = new Intent(this, AB__QuestionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        mCategoryId = saved_values.getInt("CAT_ABQUIZ", 1);
        i.putExtra("CAT_ABQUIZ", mCategoryId);
        startActivity(i);
        overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Returns to the main screen with CLEAR_TOP and an "Exit me" extra set to true, then finishes
     * this screen.
     */
    public void mainMenu(){
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Exit me", true);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Builds the share text from string resources and the displayed score, logs it and opens the
     * system chooser. The 3-coin reward is written once the chooser has been started, without
     * waiting for any result from it. An unset balance counts as 9, so a first share stores 12.
     */
    public void shareScoreButtonClickHandler() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        String shareText = getString(R.string.challenge)
                + getString(R.string.share_score_part_1)
                + " " + mScoreText.getText() + ". "
                + getString(R.string.share_score_part_2)
                + "https://play.google.com/store/apps/details?id=com.game.anak.indonesia.cerdas.cermat "
                + getString(R.string.share_score_part_3);

        Log.i("Cerdas Cermat", "Sharing: " + shareText);


        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(i, getString(R.string.share_via)));

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        mCoins = saved_values.getInt("COINS_VALUE", 9);
        editor.putInt("COINS_VALUE",mCoins+3);
        editor.apply();
    }

    /**
     * Opens this app's own achievement screen without finishing this one, so back returns here.
     */
    public void achievementButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxLeaderboard, 1, 1, PRIORITY, 0, 1);
        }
        Intent i = new Intent(view.getContext(), AchievementActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens the total-score leaderboard when connected. Otherwise it starts sign-in, and a
     * successful sign-in only submits scores, so the player taps again to see the board.
     */
    public void leaderboardButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxLeaderboard, 1, 1, PRIORITY, 0, 1);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_score)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Same flow as leaderboardButton, but for the passed-level leaderboard.
     */
    public void topLevelButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxLeaderboard, 1, 1, PRIORITY, 0, 1);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_level)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Frees the music and the sound pool before calling the base class. The sound pool field is
     * not set to null afterwards.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        mSoundPool.release();
        super.onDestroy();
    }

    /**
     * The base method is not called, so the back key does not leave this screen. It only stops and
     * frees any achievement music; leaving goes through the navigation handlers.
     */
    @Override
    public void onBackPressed() {
            if (mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }
}
