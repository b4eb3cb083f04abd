/*
 * Shows the result of a finished round, saves progress to shared preferences and then sends the
 * player to the next round, the main menu, a share sheet, the achievement screen or a leaderboard.
 * onCreate reads the correct-answer count from the launching intent, and displaySummary turns it
 * into a score and updates the round's best score, the running total and the stored round number.
 * onCreate then branches on a pass mark of 20 points, resets the round after round 250 and grants
 * one-time score achievements with coin rewards. Sound goes through a SoundPool and a MediaPlayer,
 * both gated by a toggle whose state is kept in a separate "SETTINGS" preference file. The
 * navigation buttons may show an interstitial ad first, and the ad's close callback reads the
 * clicked flag to choose where to go.
 */
package com.calrevo.gamekuisindonesia.freeplay.susunkata;

import android.annotation.TargetApi;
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
import com.calrevo.gamekuisindonesia.cerdascermat.AchievementActivity;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;

import java.text.NumberFormat;

/**
 * Extends BaseGameActivity so the game services client, the sign-in callbacks and
 * beginUserInitiatedSignIn are available to the leaderboard code at the end of the class.
 */
public class SK__SummaryActivity extends BaseGameActivity  {

    /**
     * Player for the looping achievement sound. Each achievement block releases the previous
     * player and replaces it, so every dismiss handler stops whichever player the field holds at
     * click time. onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Sound on/off toggle. Every click sound and the achievement sound check isChecked() before
     * playing.
     */
    private ToggleButton tgbutton;
    /**
     * Both values mirror the preference keys TOP_LEVEL and ALL_TOP_SCORE. They are re-read in
     * onCreate and submitted to the leaderboards there and again in onSignInSucceeded.
     */
    public int topLevel,topScore;
    /**
     * Points for this round, set by displaySummary as ten per correct answer. The pass mark is 20,
     * so two correct answers pass (20) and one fails (10).
     */
    int result;
    public TextView mScoreText, mNextlevelText, mMinlevelText;
    /**
     * Filled from the "correctAnswers" intent extra. A missing extra gives 0, which scores 0 and
     * counts as a fail.
     */
    private int mCorrectAnswers = 0;
    /**
     * Coin balance read only while granting the share reward.
     */
    public int mCoinFreeplay;
    public Button mButtonNextLevel, mButtonMainMenu, mButtonPlayAgain, mButtonShare,
            mButtonAds;

    /**
     * Game services client taken in onCreate. The leaderboard buttons test its connection state to
     * choose between opening a board and starting sign-in.
     */
    GoogleApiClient mclient;

    /**
     * Maximum number of click sounds that can play at the same time. Both SoundPool construction
     * paths use it.
     */
    private static final int MAX_STREAM = 10;
    private static final int SRC_QULITY = 0;
    /**
     * Passed both as the load priority and as the stream priority on every play call.
     */
    private static final int PRIORITY = 1;

    private SoundPool mSoundPool = null;
    /**
     * Sound id returned by SoundPool.load, and passed to every play call in this class.
     */
    int sfxClick = 0;

    public String mName;
    /**
     * Coin balance read in each achievement block just before five coins are added.
     */
    public int mCoins;

    InterstitialAd mInterstitialAd;
    /**
     * Set to true only by the next-level handler. onAdClosed reads it to choose between starting a
     * round and returning to the main menu.
     */
    boolean clicked = false;

    /**
     * Round number read from CAT_SUSUNKATA. After displaySummary it still holds the round just
     * played, because it is read before the advance is written.
     */
    public int mCategoryId;
    public String mLevel;
    /**
     * Preference key for this round's best score, "SK_SCORE" followed by the round number.
     * mScoreSusunKata holds the best score stored before this round.
     */
    public String mScoreSusunKataString;
    public int mScoreSusunKata;
    Animation animFadeIn, animFadeIn1, animFadeIn2, animFadeIn3, animFadeIn4,  animFadeIn5;
    /**
     * Shared by the store-link click handlers, which each assign a new ACTION_VIEW intent just
     * before starting it.
     */
    protected Intent intent;
    /**
     * Runs the whole summary at creation. displaySummary must run before the round label is set
     * and before the pass/fail branches, because it sets result and mCategoryId. Leaderboard and
     * achievement checks come after all preference writes, so they see this round's totals.
     * Dialogs opened later in this method appear on top of earlier ones.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_summary_buset);

        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeIn1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_1);
        animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_2);
        animFadeIn3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_3);
        animFadeIn4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_4);
        animFadeIn5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_5);

        // The pool must exist before load is called on the next line. createSoundPool picks the
        // constructor by API level.
        createSoundPool();
        sfxClick = mSoundPool.load(this, R.raw.sfx_click_2, PRIORITY);

        // A single interstitial is created and loaded once here. Both navigation handlers show it
        // only if loading has finished, and otherwise navigate directly.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_essay));

        // onAdClosed fires only after one of the two navigation handlers has shown the ad. Routing
        // happens here, so the player leaves only after dismissing the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if(clicked)
                {
                    startCategory();
                }
                else
                {
                    mainMenu();
                }

            }
        });
        requestNewInterstitial();

        mCorrectAnswers = getIntent().getIntExtra("correctAnswers", 0);
        mScoreText = (TextView) findViewById(R.id.scoreText);
        mNextlevelText = (TextView) findViewById(R.id.nextlevelText);
        mMinlevelText = (TextView) findViewById(R.id.minlevelText);
        TextView mCatText = (TextView)findViewById(R.id.categoryText);

        mButtonShare = (Button) findViewById(R.id.shareScoreButton);
        mButtonNextLevel = (Button) findViewById(R.id.playAgainButton);
        mButtonPlayAgain = (Button) findViewById(R.id.playAgainButton2);
        mButtonMainMenu = (Button) findViewById(R.id.mainMenuButton);
        mButtonAds=(Button) findViewById(R.id.abcButton);


        // Every optional view is hidden first, and then only the share, main-menu and more-games
        // buttons are shown. The next-level and play-again buttons stay hidden until the pass/fail
        // branches below reveal exactly one of them.
        mNextlevelText.setVisibility(View.GONE);
        mMinlevelText.setVisibility(View.GONE);

        mButtonShare.setVisibility(View.GONE);
        mButtonNextLevel.setVisibility(View.GONE);
        mButtonPlayAgain.setVisibility(View.GONE);
        mButtonMainMenu.setVisibility(View.GONE);
        mButtonAds.setVisibility(View.GONE);

        mCatText.setVisibility(View.VISIBLE);
        mButtonShare.setVisibility(View.VISIBLE);
        mButtonMainMenu.setVisibility(View.VISIBLE);
        mButtonAds.setVisibility(View.VISIBLE);


        // Each button gets its own fade animation resource. These are loaded separately in
        // onCreate, presumably so the views can appear with different timing, though their timings
        // are not shown.
        mButtonShare.setAnimation(animFadeIn1);
        mButtonMainMenu.setAnimation(animFadeIn3);
        mButtonAds.setAnimation(animFadeIn4);

        RelativeLayout buttonsLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setAnimation(animFadeIn5);

        TextView imgLogoads = (TextView) findViewById(R.id.imgLogoads);
        imgLogoads.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.buset.bukansekedartebakan"));
                startActivity(intent);
            }
        });

        // Must come before the next line, because mCategoryId is only assigned inside
        // displaySummary. Without it the label would show 0.
        displaySummary();
       mCatText.setText("BABAK SUSUN KATA "+mCategoryId);

        //Change hardware volume buttons behaviour
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        // Clears the text for the current, on and off states so that the toggle shows no label in
        // either state.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);

        SharedPreferences pref;
        // The toggle uses a private preference file named "SETTINGS", separate from the default
        // preferences that hold progress. It defaults to true, so sound is on until the player
        // turns it off.
        pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));
        // Writes the new checked state back after each click, so the choice carries over to later
        // screens that read the same key.
        tgbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (tgbutton.isChecked()) {

                    SharedPreferences pref;
                    SharedPreferences.Editor editor;

                    pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putBoolean("toggleButton", true);
                    editor.apply();
                } else {
                    SharedPreferences pref;
                    SharedPreferences.Editor editor;

                    pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
                    editor = pref.edit();
                    editor.putBoolean("toggleButton", false);
                    editor.apply();
                }

            }
        });

        // Pass branch. With result at least 20, this shows the next-level text and button and adds
        // one to TOP_LEVEL on every pass, replays included. The stored default of 1 means the
        // first pass saves 2.
        if (result >=20) {
            mNextlevelText.setVisibility(View.VISIBLE);
            mNextlevelText.setTextColor(Color.WHITE);
            mButtonNextLevel.setVisibility(View.VISIBLE);
            mNextlevelText.setAnimation(animFadeIn);
            mButtonNextLevel.setAnimation(animFadeIn2);

            SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();


            topLevel = saved_values.getInt("TOP_LEVEL", 1); // 1 is default value / first data stored
            editor.putInt("TOP_LEVEL", (topLevel + 1));
            editor.apply();
        }

        // Fail branch, the exact complement of the pass test. It shows the retry text and the
        // play-again button, and it writes nothing to preferences.
        if (result < 20) {
            mMinlevelText.setVisibility(View.VISIBLE);
            mMinlevelText.setTextColor(Color.YELLOW);
            mButtonPlayAgain.setVisibility(View.VISIBLE);
            mMinlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain.setAnimation(animFadeIn2);
        }

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();


        // mCategoryId is the round just played, so this fires after round 250 is passed. It puts
        // the stored round back to 1, overriding the advance made in displaySummary (a pass at 250
        // would otherwise have stored 251). The next start is then round 1. A failed round is kept
        // for another try.
        if (mCategoryId >=250 && result >=20) {
            editor.putInt("CAT_SUSUNKATA", 1);
            editor.apply();
            dialogLastLevel();
        }
        // These are read after displaySummary and the pass branch have applied their writes.
        // apply() updates the in-memory preferences at once, so topScore already includes this
        // round's gain and topLevel includes this pass.
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO"); // Default value is BRO
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0); // 0 is default value / first data stored
        topLevel = saved_values.getInt("TOP_LEVEL", 1); // 1 is default value / first data stored



        // Scores are submitted here only if the client is already connected. Otherwise they are
        // submitted when onSignInSucceeded runs.
        mclient = getApiClient();
        if (mclient.isConnected())
        {
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_score), topScore);
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_top_level), topLevel);
        }



        // One flag per score threshold. A value of 0 means the popup has not been granted yet.
        // Each block sets its flag to 1, so each popup and its coin reward happen at most once per
        // set of saved preferences.
        int top2000 = saved_values.getInt("TOP_2000", 0); // 0 is default value / first data stored
        int top4000 = saved_values.getInt("TOP_4000", 0); // 0 is default value / first data stored
        int top6000 = saved_values.getInt("TOP_6000", 0); // 0 is default value / first data stored
        int top8000 = saved_values.getInt("TOP_8000", 0); // 0 is default value / first data stored
        int top10000 = saved_values.getInt("TOP_10000", 0); // 0 is default value / first data stored
        int top12000 = saved_values.getInt("TOP_12000", 0); // 0 is default value / first data stored
        int top14000 = saved_values.getInt("TOP_14000", 0); // 0 is default value / first data stored
        int top17000 = saved_values.getInt("TOP_17000", 0); // 0 is default value / first data stored
        int top20000 = saved_values.getInt("TOP_20000", 0); // 0 is default value / first data stored
        int top25000 = saved_values.getInt("TOP_25000", 0); // 0 is default value / first data stored
        int top30000 = saved_values.getInt("TOP_30000", 0); // 0 is default value / first data stored

        /* Achievements popup */

        if (topScore >= 2000 && top2000 == 0) {
            dialogAchievement1();
            // The player is created even when sound is off, so the dialog's dismiss handler always
            // has a player to stop. The sound loops until the player dismisses the dialog.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            // Adds five coins to the stored balance. Because apply() updates memory immediately,
            // the next block's getInt sees the new balance. Crossing two thresholds at once
            // therefore adds ten coins in total.
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_2000", 1);
            editor.apply();
        }

        // The blocks from here to the end of onCreate repeat the 2000 pattern at the next ten
        // thresholds, each with its own flag and dialog. Example: a total that jumps from 1,900 to
        // 4,100 with both flags at 0 stacks dialog 2 over dialog 1, adds ten coins and sets
        // TOP_2000 and TOP_4000.
        if (topScore >= 4000 && top4000 == 0) {
            dialogAchievement2();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_4000", 1);
            editor.apply();
        }

        if (topScore >= 6000 && top6000 == 0) {
            dialogAchievement3();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_6000", 1);
            editor.apply();
        }

        if (topScore >= 8000 && top8000 == 0) {
            dialogAchievement4();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_8000", 1);
            editor.apply();
        }

        if (topScore >= 10000 && top10000 == 0) {
            dialogAchievement5();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_10000", 1);
            editor.apply();
        }

        if (topScore >= 12000 && top12000 == 0) {
            dialogAchievement6();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_12000", 1);
            editor.apply();
        }

        if (topScore >= 14000 && top14000 == 0) {
            dialogAchievement7();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_14000", 1);
            editor.apply();
        }

        if (topScore >= 17000 && top17000 == 0) {
            dialogAchievement8();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_17000", 1);
            editor.apply();
        }

        if (topScore >= 20000 && top20000 == 0) {
            dialogAchievement9();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_20000", 1);
            editor.apply();
        }

        if (topScore >= 25000 && top25000 == 0) {
            dialogAchievement10();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_25000", 1);
            editor.apply();
        }

        if (topScore >= 30000 && top30000 == 0) {
            dialogAchievement11();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            if(tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            }
            mCoins = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
            editor.putInt("COINS_VALUE", (mCoins + 5));
            editor.putInt("TOP_30000", 1);
            editor.apply();
        }

    }

    /**
     * Opens the full-screen popup for the 2000 threshold. It has no title and a transparent window
     * background, and back and outside touches are both disabled, so the button with id
     * declineButton is the only way to close it. The font asset is loaded again on each call and
     * applied to the three text views.
     */
    public void dialogAchievement1 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_1);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        // Closing the dialog also stops the shared looping achievement sound. Since the field is
        // replaced by later blocks, the player stopped is the most recently created one.
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 4000 threshold
     * block.
     */
    public void dialogAchievement2 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 6000 threshold
     * block.
     */
    public void dialogAchievement3 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 8000 threshold
     * block.
     */
    public void dialogAchievement4 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 10000 threshold
     * block.
     */
    public void dialogAchievement5 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 12000 threshold
     * block.
     */
    public void dialogAchievement6 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 14000 threshold
     * block.
     */
    public void dialogAchievement7 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 17000 threshold
     * block.
     */
    public void dialogAchievement8 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 20000 threshold
     * block.
     */
    public void dialogAchievement9 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 25000 threshold
     * block.
     */
    public void dialogAchievement10 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    /**
     * Same as dialogAchievement1 apart from the layout. It is called from the 30000 threshold
     * block.
     */
    public void dialogAchievement11 () {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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

        // if decline button is clicked, close the custom dialog
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
                mediaPlayer.stop();
            }
        });
    }

    public void dialogABCAds(View view) {
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }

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
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
            public void onClick(View v) {
                dialog.dismiss();
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
                }
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.calrevo.tts.sinonim.antonim"));
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Shown after a pass at round 250 or later, once the stored round has been reset to 1. Outside
     * touches are ignored but back still cancels it, because setCancelable is not called. It
     * greets the player by the stored nickname, with the default "BRO".
     */
    public void dialogLastLevel()
    {
        //custom dialog box
        final Dialog dialog = new Dialog(SK__SummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_last_level);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Retrieve data from the SharedPreferences object (table)

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO"); // Default value is BRO

        TextView playerName = (TextView) dialog.findViewById(R.id.playerName);
        Button acceptBtn = (Button) dialog.findViewById(R.id.acceptButton);
        playerName.setText("Hi, " + mName + "!");
        playerName.setTextColor(Color.WHITE);

        // if accept button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

    }

    /**
     * Asks the player to confirm before sharing. Decline only closes the dialog. Accept plays the
     * click sound, runs the share flow, which also grants coins, and then dismisses the dialog.
     */
    public void dialogShareScore(View view) {
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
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
                // Close dialog
                dialog.dismiss();
            }
        });
        Button acceptButton = (Button) dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
                }
                shareScoreButtonClickHandler();
                dialog.dismiss();
            }
        });

    }

    // For compatibility with older devices
    protected void createSoundPool() {
        // SoundPool.Builder requires Lollipop, so older devices fall back to the constructor that
        // takes a stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }
    /**
     * The builder sets the same stream count, MAX_STREAM, as the older constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        // Marks the sounds as game sonification, the Builder-based counterpart of the STREAM_MUSIC
        // setting used on older devices.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    protected void createOldSoundPool(){
        // Uses STREAM_MUSIC, the same stream whose volume the hardware keys control after
        // setVolumeControlStream in onCreate.
        mSoundPool = new SoundPool(MAX_STREAM,AudioManager.STREAM_MUSIC,SRC_QULITY);
    }

    /**
     * The annotation silences deprecation warnings for this method. The request registers five
     * test device ids and then starts one asynchronous load. Nothing here reloads after an ad is
     * shown, which does not matter because both ad paths finish this activity.
     */
    @SuppressWarnings("deprecation")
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
     * Scores the round and writes progress. Example: 3 correct answers give 30 points. If
     * SK_SCORE5 holds 20, it is raised to 30, ALL_TOP_SCORE rises by the 10-point improvement, and
     * CAT_SUSUNKATA moves from 5 to 6 because 30 is at least 20. All writes go to the default
     * shared preferences.
     */
    private void displaySummary() {
        // Calculate and display score
        double score = mCorrectAnswers * 10;// Ten points for every correct answer
        // The score is an int times ten held in a double, so the cast is exact. The double is kept
        // only for NumberFormat, whose integer instance adds grouping separators, for example
        // 1,000.
        result = (int) score;

        mScoreText.setText(NumberFormat.getIntegerInstance().format(score));
        mScoreText.setTextColor(Color.WHITE);

        // Retrieve data from the SharedPreferences object (table)

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        mCategoryId = saved_values.getInt("CAT_SUSUNKATA", 1);
        mLevel = String.valueOf(mCategoryId);
        mScoreSusunKataString = "SK_SCORE"+mLevel; // Name for the data that want to be saved
        mScoreSusunKata = saved_values.getInt(mScoreSusunKataString, 0); // 0 is default value / first data stored
        // The test is greater-or-equal, so matching the stored best rewrites the same value and
        // adds 0 to the total below.
        if (result >= mScoreSusunKata) {
            editor.putInt(mScoreSusunKataString, result);
            editor.apply();
        }

        topScore = saved_values.getInt("ALL_TOP_SCORE", 0); // 0 is default value / first data stored
        // mScoreSusunKata still holds the old best, read before the write above, so only the
        // improvement is added. Replaying a round therefore never counts its points twice: scoring
        // 40 where the best was 30 adds 10.
        if (result >= mScoreSusunKata) {
            editor.putInt("ALL_TOP_SCORE", (topScore + (result - mScoreSusunKata)));
            editor.apply();
        }

        // Re-reads the round before advancing. Nothing has written this key since the read above,
        // so mCategoryId keeps the round just played, which the label and the round-250 check in
        // onCreate rely on.
        mCategoryId = saved_values.getInt("CAT_SUSUNKATA", 1);
        // A pass stores the next round for startCategory to launch. A fail leaves it unchanged, so
        // play-again repeats the same round.
        if (result >=20) {
            editor.putInt("CAT_SUSUNKATA", (mCategoryId + 1) );
            editor.apply();
        }
    }

    /**
     * Sets clicked before the ad is shown so that onAdClosed continues to the next round instead
     * of the main menu. With no loaded ad it goes straight to the next round.
     */
    public void changeLevelButtonClickHandler(View view) {
        clicked=true;
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            startCategory();
        }

    }

    /**
     * Leaves clicked false, so closing the ad leads to the main menu. With no loaded ad it goes
     * straight to the main menu.
     */
    public void mainMenuButtonClickHandler(View view){
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            mainMenu();
        }
    }

    /**
     * Launches the question screen for the stored round. This is the next round after a pass, the
     * same round after a fail, or round 1 after the reset at round 250. finish() removes this
     * summary so back from the question screen does not return here.
     */
    private void startCategory() {
        Intent i = new Intent(this, SK__QuestionActivity.class);
        // Retrieve data from the SharedPreferences object (table)
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);

        mCategoryId = saved_values.getInt("CAT_SUSUNKATA", 1);
        i.putExtra("CAT_SUSUNKATA", mCategoryId);
        startActivity(i);
        finish();
    }

    public void mainMenu () {
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing main screen instance in the task has the activities above it
        // cleared instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // flag to identify from where the intent is arrived and use it in the main
        intent.putExtra("Exit me", true);
        startActivity(intent);
        finish();
    }

    /**
     * Builds plain-text share content from string resources, the displayed score text and a store
     * link. The text is logged and then offered through the system chooser.
     */
    public void shareScoreButtonClickHandler(){
        if(tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");

        // Prepare the share text
        String shareText =  getString(R.string.susunkata)+
                getString(R.string.share_score_part_1) + " " +
                mScoreText.getText() + ". " +
                getString(R.string.share_score_part_2) +
                "https://play.google.com/store/apps/details?id=com.game.anak.indonesia.cerdas.cermat " +
                getString(R.string.share_score_part_3);

        Log.i("Cerdas Cermat", "Sharing: " + shareText);

        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, shareText);

        // The chooser opens with the share title resource. Coins are granted right after it is
        // launched, whatever the player then picks.
        startActivity(Intent.createChooser(i, getString(R.string.share_via)));

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        // Adds two coins on every accepted share, with no limit on how many times.
        mCoinFreeplay = saved_values.getInt("COINS_VALUE", 9); // 9 is default value
        editor.putInt("COINS_VALUE", (mCoinFreeplay + 2));
        editor.apply();
    }
    /**
     * Opens the local achievement screen without finishing this activity, so back from it returns
     * to this summary.
     */
    public void achievementButton (View view){
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }

        Intent i = new Intent(view.getContext(), AchievementActivity.class);
        startActivity(i);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    /**
     * Depends on mclient having been assigned in onCreate. When connected it opens the top-score
     * board with request code 1. Otherwise it starts sign-in, and onSignInSucceeded then submits
     * the scores, but the board is not opened automatically.
     */
    public void leaderboardButton (View view){
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        if (mclient.isConnected())
        {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_top_score)), 1);
        }
        else
        {
            beginUserInitiatedSignIn();
        }



    }
    /**
     * Same flow as leaderboardButton, but it opens the top-level board.
     */
    public void topLevelButton (View view){
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1.0f);
        }
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
                    getString(R.string.leaderboard_top_level)), 1);

        }
        else
        {
            beginUserInitiatedSignIn();
        }


    }

    /**
     * Called after a successful sign-in. It submits the values read in onCreate and advances each
     * of three achievements by one step, so every successful sign-in on this screen adds another
     * step.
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
     * A failed sign-in is ignored. Scores stay local until a later connection.
     */
    @Override
    public void onSignInFailed() {
    }

    /**
     * Left empty so the back key does nothing here. The player can leave only through the
     * on-screen buttons, which also pass through the ad logic.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    /**
     * Releases audio resources before calling super. The null check covers screens where no
     * achievement fired, and nulling the field prevents reuse after release. The SoundPool is
     * always created in onCreate, so it is released unconditionally.
     */
    @Override
    public void onDestroy() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mSoundPool.release();
        super.onDestroy();
    }
}
