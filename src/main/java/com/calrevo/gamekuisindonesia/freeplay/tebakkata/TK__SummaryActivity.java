/*
 * Shows the end-of-round summary for the word-guessing mode. It turns the number of correct
 * answers passed in the launching intent into a score, then saves three values in the default
 * shared preferences: the best score per level, a running total, and the unlocked level. It
 * reveals either a next-level or a replay button, depending on whether the score reached 20.
 * onCreate then awards one-time coin bonuses for total-score milestones, each with a full-screen
 * dialog and a looping jingle, and submits the total and top level to the Play Games leaderboards
 * when the client is connected. Leaving goes through an interstitial ad when one has loaded, and
 * the shared clicked flag tells the ad's close callback where to continue.
 */
package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
import com.calrevo.gamekuisindonesia.cerdascermat.AchievementActivity;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;

import java.text.NumberFormat;

/**
 * Extends the game-services base activity, so getApiClient, beginUserInitiatedSignIn and the
 * sign-in callbacks come from there. Most state lives in fields filled by onCreate and
 * displaySummary, and the click handlers below read those fields, so they assume onCreate has
 * completed.
 */
public class TK__SummaryActivity extends BaseGameActivity {
    /**
     * Interstitial created and loaded in onCreate; its listener decides where to go once the ad is
     * closed.
     */
    InterstitialAd mInterstitialAd;
    private ToggleButton tgbutton;
    /**
     * Player for the achievement jingle. It is replaced for each milestone reached, stopped by an
     * achievement dialog's button, and stopped and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Passed as the srcQuality argument of the pre-Lollipop SoundPool constructor.
     */
    private static final int SRC_QULITY = 0;
    /**
     * Used both as the load priority of the click sound and as the stream priority each time it is
     * played.
     */
    private static final int PRIORITY = 1;
    /**
     * The stream limit of both SoundPool paths, the builder and the pre-Lollipop constructor.
     */
    private static final int MAX_STREAM = 10;
    protected Intent intent;
    Animation animFadeIn;
    Animation animFadeIn1;
    Animation animFadeIn2;
    Animation animFadeIn3;
    Animation animFadeIn4;
    Animation animFadeIn5;
    public int mCoinFreeplay;
    public int mCoins;
    public String mName;
    /**
     * Set to true only by changeLevelButtonClickHandler, before the ad is shown. onAdClosed reads
     * it to choose between starting the next level and going to the main menu, so the main-menu
     * path depends on it still being false.
     */
    boolean clicked = false;
    /**
     * Correct answers taken from the launching intent. A missing extra reads as 0, which gives a
     * score of 0 and therefore a failed round.
     */
    private int mCorrectAnswers = 0;
    public TextView mScoreText;
    public TextView mNextlevelText;
    public TextView mMinlevelText;
    public Button mButtonShare;
    public Button mButtonNextLevel;
    public Button mButtonPlayAgain;
    public Button mButtonMainMenu;
    public Button mButtonAds;
    private SoundPool mSoundPool = null;
    /**
     * Sound id returned by SoundPool.load in onCreate. Every click handler plays it at full left
     * and right volume, with no loop and normal rate, and only when the sound toggle is on.
     */
    int sfxClick = 0;
    public TK_DAO_CategoryData mCategoryData;
    /**
     * Level number read from CAT_TEBAKKATA. After displaySummary it holds the level just played,
     * not the newly unlocked one; startCategory overwrites it with whatever is stored when it
     * runs.
     */
    public int mCategoryId;

    public String mLevel;
    /**
     * Preference key for this level's best score, built as TK_SCORE followed by the level number.
     * For example, level 7 uses TK_SCORE7.
     */
    public String mScoreTebakKataString;
    public int mScoreTebakKata;
    /**
     * Running total read from ALL_TOP_SCORE. It is compared against the milestone thresholds and
     * submitted to the score leaderboard.
     */
    public int topScore;
    public int topLevel;
    /**
     * Score of this round, set by displaySummary at ten points per correct answer. 20 is the pass
     * mark used by every branch in onCreate.
     */
    int result;
    GoogleApiClient mclient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_summary_buset);

        // Six fades are loaded up front. fade_in goes to the pass or fail caption and fade_in_2 to
        // the matching button; the rest go to the share, main menu and ads buttons and to the
        // bottom layout.
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in);
        animFadeIn1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_1);
        animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_2);
        animFadeIn3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_3);
        animFadeIn4 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_4);
        animFadeIn5 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_5);


        // The pool must exist before load is called on it, so it is created first; createSoundPool
        // picks the API by platform level.
        createSoundPool();
        // load returns the id at once while decoding may still be running, so a play call made
        // very early may stay silent.
        sfxClick = mSoundPool.load(this, R.raw.sfx_click_2, PRIORITY);

        // Insert the Ad unit ID
        mInterstitialAd = new InterstitialAd(this);
        // KUIS_ESSAY
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_essay));
        // Closing the ad resumes the navigation that was postponed while it showed. When no ad had
        // loaded, the click handlers navigate directly and this callback is not involved.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                // Proceed to the next level or back to the main menu.
                if (clicked) {
                    startCategory();
                } else {
                    mainMenu();
                }
            }
        });

        // Loading starts when the screen opens so the ad may be ready by the time a navigation
        // button is pressed. requestNewInterstitial is called only from here.
        requestNewInterstitial();

        // Grab the number of correct answers
        mCorrectAnswers = getIntent().getIntExtra("correctAnswers", 0);

        // Score Text
        mScoreText = (TextView) findViewById(R.id.scoreText);
        mNextlevelText = (TextView) findViewById(R.id.nextlevelText);
        mMinlevelText = (TextView) findViewById(R.id.minlevelText);
        TextView mCatText = (TextView) findViewById(R.id.categoryText);
        mButtonShare = (Button) findViewById(R.id.shareScoreButton);
        mButtonNextLevel = (Button) findViewById(R.id.playAgainButton);
        mButtonPlayAgain = (Button) findViewById(R.id.playAgainButton2);
        mButtonMainMenu = (Button) findViewById(R.id.mainMenuButton);
        mButtonAds = (Button) findViewById(R.id.abcButton);

        //  Visibility gone
        mNextlevelText.setVisibility(View.GONE);
        mMinlevelText.setVisibility(View.GONE);
        mButtonShare.setVisibility(View.GONE);
        mButtonNextLevel.setVisibility(View.GONE);
        mButtonPlayAgain.setVisibility(View.GONE);
        mButtonMainMenu.setVisibility(View.GONE);
        mButtonAds.setVisibility(View.GONE);

        //  Visibility visible
        mCatText.setVisibility(View.VISIBLE);
        mButtonShare.setVisibility(View.VISIBLE);
        mButtonMainMenu.setVisibility(View.VISIBLE);
        mButtonAds.setVisibility(View.VISIBLE);

        //  Animation
        mButtonShare.setAnimation(animFadeIn1);
        mButtonMainMenu.setAnimation(animFadeIn3);
        mButtonAds.setAnimation(animFadeIn4);

        //  Layout
        RelativeLayout buttonsLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setAnimation(animFadeIn5);

        //  Button Link
        TextView imgLogoads = (TextView)findViewById(R.id.imgLogoads);
        // Tapping the logo text opens a store listing through an ACTION_VIEW intent, which is kept
        // in the shared intent field.
        imgLogoads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.featuredgame"));
                startActivity(intent);
            }
        });

        // Must run before the caption and the pass and fail branches below, because it sets result
        // and mCategoryId, which they read.
        displaySummary();
        // The number shown is the level just played, because displaySummary read mCategoryId
        // before storing the incremented level.
        mCatText.setText("BABAK TEBAK KATA " + mCategoryId);

        //  Sound ToggleButton
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        // Clearing the current, on and off texts keeps the toggle from showing any label.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        // The sound setting lives in its own SETTINGS file, separate from the default preferences
        // that hold scores, levels and coins.
        SharedPreferences pref = this.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Sound defaults to on when the setting was never saved. This must be set before the
        // milestone blocks below, which call isChecked to decide whether to start the jingle.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click writes the toggle's new state, so the stored flag always matches what
                // the toggle shows.
                if (tgbutton.isChecked()) {
                    SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
                    editor.putBoolean("toggleButton", true);
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
                    editor.putBoolean("toggleButton", false);
                    editor.apply();
                }
            }
        });

        // A score of 20 or more, that is at least two correct answers, passes the level. The two
        // ifs are complementary, so exactly one of the next-level and replay sets becomes visible.
        if (result >= 20) {
            mNextlevelText.setVisibility(View.VISIBLE);
            mNextlevelText.setTextColor(Color.WHITE);
            mButtonNextLevel.setVisibility(View.VISIBLE);
            mNextlevelText.setAnimation(animFadeIn);
            mButtonNextLevel.setAnimation(animFadeIn2);

            SharedPreferences saved_values = PreferenceManager
                    .getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();
            // TOP_LEVEL starts at 1 when absent, so the first pass stores 2, and it grows by one
            // on every pass.
            topLevel = saved_values.getInt("TOP_LEVEL", 1);
            editor.putInt("TOP_LEVEL", topLevel + 1);
            editor.apply();
        }

        if (result < 20) {
            mMinlevelText.setVisibility(View.VISIBLE);
            mMinlevelText.setTextColor(Color.YELLOW);
            mButtonPlayAgain.setVisibility(View.VISIBLE);
            mMinlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain.setAnimation(animFadeIn2);
        }

        //  1. Achievement Tebak Kata
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        //  Buka last level On, once the last round is passed
        if (mCategoryId >= 50 && result >= 20) {
            editor.putInt("CAT_TEBAKKATA", 1);
            editor.apply();
            dialogLastLevel();
        }

        // These reads come after displaySummary applied its edits, and apply updates the in-memory
        // preferences immediately. So topScore already includes this round's gain, and topLevel
        // includes the increment above.
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO");
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);
        topLevel = saved_values.getInt("TOP_LEVEL", 1);

        //  Play Games
        mclient = getApiClient();
        // Scores are submitted here only if the client is already connected. Otherwise
        // onSignInSucceeded submits the same fields once a sign-in completes.
        if (mclient.isConnected()) {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_score), topScore);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_level), topLevel);
        }

        //  Achievement flags
        int top2000 = saved_values.getInt("TOP_2000", 0);
        int top4000 = saved_values.getInt("TOP_4000", 0);
        int top6000 = saved_values.getInt("TOP_6000", 0);
        int top8000 = saved_values.getInt("TOP_8000", 0);
        int top10000 = saved_values.getInt("TOP_10000", 0);
        int top12000 = saved_values.getInt("TOP_12000", 0);
        int top14000 = saved_values.getInt("TOP_14000", 0);
        int top17000 = saved_values.getInt("TOP_17000", 0);
        int top20000 = saved_values.getInt("TOP_20000", 0);
        int top25000 = saved_values.getInt("TOP_25000", 0);
        int top30000 = saved_values.getInt("TOP_30000", 0);

        //  Achievement Tebak Kata TOP 2000
        if (topScore >= 2000 && top2000 == 0) {
            dialogAchievement1();
            // Releasing the previous player before creating the next keeps a single jingle alive
            // when several milestones fire together. The field ends up holding the player of the
            // last milestone reached.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            // The player is created even with sound off, but it is started and set to loop only
            // when the toggle is on. It keeps looping until a dialog button stops it.
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // The balance is reread for every milestone instead of being cached, so a previous
            // block's applied +5 is included. 9 is the balance used when no coins were ever
            // stored.
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_2000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 4000
        if (topScore >= 4000 && top4000 == 0) {
            dialogAchievement2();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_4000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 6000
        if (topScore >= 6000 && top6000 == 0) {
            dialogAchievement3();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_6000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 8000
        if (topScore >= 8000 && top8000 == 0) {
            dialogAchievement4();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_8000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 10000
        if (topScore >= 10000 && top10000 == 0) {
            dialogAchievement5();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_10000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 12000
        if (topScore >= 12000 && top12000 == 0) {
            dialogAchievement6();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_12000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 14000
        if (topScore >= 14000 && top14000 == 0) {
            dialogAchievement7();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_14000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 17000
        if (topScore >= 17000 && top17000 == 0) {
            dialogAchievement8();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_17000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 20000
        if (topScore >= 20000 && top20000 == 0) {
            dialogAchievement9();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_20000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 25000
        if (topScore >= 25000 && top25000 == 0) {
            dialogAchievement10();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_25000", 1);
            editor.apply();
        }

        //  Achievement Tebak Kata TOP 30000
        if (topScore >= 30000 && top30000 == 0) {
            dialogAchievement11();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(TK__SummaryActivity.this, R.raw.achievement);
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            editor.putInt("TOP_30000", 1);
            editor.apply();
        }

    }

    /**
     * Full-screen dialog for the first milestone. Because it can be neither cancelled nor closed
     * by an outside tap, its button is the only way to close it and to stop the jingle.
     */
    public void dialogAchievement1() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);
        // The font is loaded from assets on every call and applied to the dialog's top, bottom and
        // coin labels.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stops whatever player the field holds at the moment of the click. When several
                // milestones fired together, that is the player created last, and every open
                // dialog's button stops that same one.
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, but inflates the second milestone layout.
     */
    public void dialogAchievement2() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the third milestone layout.
     */
    public void dialogAchievement3() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the fourth milestone layout.
     */
    public void dialogAchievement4() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the fifth milestone layout.
     */
    public void dialogAchievement5() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_5);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the sixth milestone layout.
     */
    public void dialogAchievement6() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_6);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the seventh milestone layout.
     */
    public void dialogAchievement7() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_7);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the eighth milestone layout.
     */
    public void dialogAchievement8() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the ninth milestone layout.
     */
    public void dialogAchievement9() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the tenth milestone layout.
     */
    public void dialogAchievement10() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1, with the eleventh milestone layout.
     */
    public void dialogAchievement11() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_11);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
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
            public void onClick(View v) {
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Takes the clicked View so it can act as a click handler. It shows a dialog with seven
     * buttons, and each one closes the dialog, plays the click and opens a different store listing
     * with a fade transition.
     */
    public void dialogABCAds(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        // Unlike the achievement dialogs, this one keeps the default cancel behaviour, so back or
        // an outside tap dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_more_games);
        dialog.show();
        Button moreButton1 = (Button) dialog.findViewById(R.id.moregames1Button);
        moreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                // Each button reuses the shared intent field for its ACTION_VIEW request; the
                // seven handlers differ only in the listing they open.
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames1"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton2 = (Button) dialog.findViewById(R.id.moregames2Button);
        moreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames2"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton3 = (Button) dialog.findViewById(R.id.moregames3Button);
        moreButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames3"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton4 = (Button) dialog.findViewById(R.id.moregames4Button);
        moreButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames4"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton5 = (Button) dialog.findViewById(R.id.moregames5Button);
        moreButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames5"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton6 = (Button) dialog.findViewById(R.id.moregames6Button);
        moreButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames6"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        Button moreButton7 = (Button) dialog.findViewById(R.id.moregames7Button);
        moreButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.moregames7"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Shown after the final level is passed. It greets the player by the stored nickname, falling
     * back to BRO. Outside taps are ignored, but back still cancels it because it is left
     * cancelable.
     */
    public void dialogLastLevel() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_last_level);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        // Reads the nickname itself instead of relying on onCreate, which reads NICK_NAME_VALUE
        // only after calling this dialog.
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO");
        TextView playerName = (TextView) dialog.findViewById(R.id.playerName);
        Button acceptBtn = (Button) dialog.findViewById(R.id.acceptButton);
        playerName.setText("Hi, " + mName + "!");
        playerName.setTextColor(Color.WHITE);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before sharing. Decline only closes the dialog; accept plays the
     * click, runs the share, and then closes the dialog.
     */
    public void dialogShareScore(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share);
        dialog.show();
        Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button acceptButton = (Button) dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
                }
                shareScoreButtonClickHandler();
                dialog.dismiss();
            }
        });
    }

    /**
     * API 21 and later use the builder with game audio attributes; earlier versions use the
     * deprecated constructor on the music stream.
     */
    protected void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            createNewSoundPool();
        else
            createOldSoundPool();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // The game usage and sonification content type describe the clicks to the audio system as
        // short game sound effects.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    /**
     * Builds a request that lists several device ids as test devices and starts loading the
     * interstitial. What happens after the ad closes is decided by the listener set in onCreate.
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
     * Computes result and updates three stored values: the level's best score, the running total,
     * and the unlocked level. The total grows only by the improvement over the old best. With a
     * stored best of 30 and a result of 50, TK_SCORE stores 50 and ALL_TOP_SCORE rises by 20; an
     * equal score adds 0, and a lower one changes neither.
     */
    private void displaySummary() {

        // Ten points per correct answer, so 3 correct answers give 30.
        result = mCorrectAnswers * 10;
        // The integer formatter groups digits using the default locale's separators.
        mScoreText.setText(NumberFormat.getIntegerInstance().format(result));
        mScoreText.setTextColor(Color.WHITE);

        //  Sudah selesai dijawab dan pindah ke level selanjutnya
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();


        // The stored level defaults to 1 when missing. It still holds the level just played,
        // because the increment happens only at the end of this method.
        mCategoryId = saved_values.getInt("CAT_TEBAKKATA", 1);
        mLevel = String.valueOf(mCategoryId);
        mScoreTebakKataString = "TK_SCORE" + mLevel;
        mScoreTebakKata = saved_values.getInt(mScoreTebakKataString, 0);

        //  Jika SKOR yang baru lebih besar dari SKOR produk..
        if (result >= mScoreTebakKata) {
            editor.putInt(mScoreTebakKataString, result);
            editor.apply();
        }

        // Read before the edit below, so the addition starts from the previous total.
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);
        //  Jika SKOR yang baru lebih besar dari SKOR produk..
        if (result >= mScoreTebakKata) {
            // Adding only the difference, not the whole result, means replaying a level never
            // counts its score twice toward the total.
            editor.putInt("ALL_TOP_SCORE", topScore + (result - mScoreTebakKata));
            editor.apply();
        }

        //  Membuka Level Selanjutnya
        mCategoryId = saved_values.getInt("CAT_TEBAKKATA", 1);
        // Passing stores level + 1, so startCategory opens the next level. A failed round leaves
        // the stored level unchanged, so the same level is opened again.
        if (result >= 20) {
            editor.putInt("CAT_TEBAKKATA", mCategoryId + 1);
            editor.apply();
        }
    }

    /**
     * Sets clicked before showing the ad, so onAdClosed continues to the next level. Without a
     * loaded ad it goes there directly.
     */
    public void changeLevelButtonClickHandler(View view) {
        clicked = true;
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startCategory();
        }
    }

    /**
     * Does not touch clicked, which is false unless the next-level handler ran, so closing the ad
     * leads to mainMenu.
     */
    public void mainMenuButtonClickHandler(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainMenu();
        }
    }

    /**
     * Reads the stored level when called, so it picks up either the increment or the reset to 1
     * written earlier. It passes that level to the question screen and finishes this summary so it
     * is removed from the back stack.
     */
    private void startCategory() {
        Intent i = new Intent(this, TK__QuestionActivity.class);
        //  Membuka Level Terakhir
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        mCategoryId = saved_values.getInt("CAT_TEBAKKATA", 1);
        //  Membuka Level Terakhir Selesai
        i.putExtra("CAT_TEBAKKATA", mCategoryId);
        startActivity(i);
        finish();
    }

    /**
     * CLEAR_TOP removes any activities above an existing main screen in the task, and the boolean
     * extra is left for that screen to read. The summary finishes after the launch.
     */
    public void mainMenu() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("Exit me", true);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a plain-text message from string resources and the score currently shown, opens the
     * system chooser, and then adds 2 coins to the stored balance, whose default is 9.
     */
    public void shareScoreButtonClickHandler() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }

        // Create the Share Intent
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        String shareText = getString(R.string.susunkata) +
                getString(R.string.share_score_part_1) + " " +
                mScoreText.getText() + ". " +
                getString(R.string.share_score_part_2) +
                "https://play.google.com/store/apps/details?id=com.example.quizgame" +
                " " + getString(R.string.share_score_part_3);

        // Logs the full message at info level under a fixed tag.
        Log.i("Cerdas Cermat", "Sharing: " + shareText);

        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, shareText);

        // Fire off the intent
        startActivity(Intent.createChooser(i, getString(R.string.share_via)));

        // startActivity returns without waiting for the user, so the 2 coins are added whether or
        // not a share is actually completed.
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        mCoinFreeplay = saved_values.getInt("COINS_VALUE", 9);
        editor.putInt("COINS_VALUE", mCoinFreeplay + 2);
        editor.apply();
    }

    /**
     * Opens the achievement screen over this one. The click plays only with sound on.
     */
    public void achievementButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        Intent i = new Intent(view.getContext(), AchievementActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * When connected, opens the top-score leaderboard with request code 1. Otherwise it starts an
     * interactive sign-in, and onSignInSucceeded then submits the scores. It reads mclient, which
     * is set in onCreate.
     */
    public void leaderboardButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_score)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Same as leaderboardButton, but opens the top-level leaderboard.
     */
    public void topLevelButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1.0f, 1.0f, PRIORITY, 0, 1.0f);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_level)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * A failed sign-in is ignored. The leaderboard buttons offer sign-in again on their next
     * press, because the client is still not connected.
     */
    @Override
    public void onSignInFailed() {
    }

    /**
     * Runs after a sign-in completes. It submits the topScore and topLevel values loaded in
     * onCreate and adds one step to each of three incremental achievements, so every successful
     * sign-in on this screen counts as one step.
     */
    @Override
    public void onSignInSucceeded() {
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_score), topScore);
        Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_level), topLevel);
        Games.Achievements.increment(mclient, getString(R.string.achievement_tebak_kata_beginner), 1);
        Games.Achievements.increment(mclient, getString(R.string.achievement_tebak_kata_medium), 1);
        Games.Achievements.increment(mclient, getString(R.string.achievement_tebak_kata_expert), 1);
    }

    /**
     * Back is swallowed, so the player leaves only through the on-screen buttons, which route
     * through the interstitial when it has loaded.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mCategoryData != null) {
            mCategoryData.close();
        }
        // The player is stopped before release and the field is nulled, so nothing later touches a
        // released player; it stays null when no milestone was reached.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Frees the decoded click sound and the pool's streams before the base class tears down
        // the activity.
        mSoundPool.release();
        super.onDestroy();
    }


}
