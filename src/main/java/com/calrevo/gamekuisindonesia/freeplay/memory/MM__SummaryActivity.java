/*
 * Ends a round of the memory quiz: it turns the correct-answer count from the launching intent
 * into a score, stores it in the default shared preferences and shows a pass or fail screen.
 * displaySummary runs first inside onCreate and sets result and mCategoryId. The category label,
 * the pass/fail branches and the last-level check all read those two fields afterwards. onCreate
 * then rereads the stored totals, submits them to the Play Games leaderboards when connected, and
 * opens an achievement dialog with looping music for each newly reached score threshold, paying
 * coins for each. The navigation buttons show a loaded interstitial first, and its close callback
 * uses the clicked flag to choose where to go. A toggle button saved under the SETTINGS
 * preferences gates every sound the screen plays.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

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
 * Activity to show the summary of a completed quiz
 */
public class MM__SummaryActivity extends BaseGameActivity {

    /**
     * Score view; displaySummary fills it, and shareScoreButtonClickHandler later reads its text
     * back into the share message.
     */
    public TextView mScoreText;
    /**
     * Pass message, hidden at first and shown only when result is 70 or more.
     */
    public TextView mNextlevelText;
    /**
     * Fail message, hidden at first and shown only when result is below 70.
     */
    public TextView mMinlevelText;
    public Button mButtonPlayAgain, mButtonPlayAgain2, mButtonShare, mButtonMainMenu, mButtonAds;
    /**
     * Read from the "correctAnswers" extra; a missing extra gives 0, so the score is 0 and the
     * round counts as failed.
     */
    private int mCorrectAnswers = 0;
    GoogleApiClient mclient;
    /**
     * Level number read from CAT_MEMORY in displaySummary; startCategory overwrites it with the
     * stored value for the next launch.
     */
    public int mCategoryId;
    /**
     * Best score stored for this level before this round. It is read before being overwritten, so
     * the gain added to the total uses the old best.
     */
    public int mScoreMemory;
    public String mLevel;
    /**
     * Preference key for the per-level best, built as "MM_SCORE" plus the level number, e.g.
     * "MM_SCORE3" for level 3.
     */
    public String mScoreMemoryString;
    /**
     * Loaded once in onCreate and attached to different views, so each group of views fades in
     * with its own animation resource.
     */
    Animation animFadeIn, animFadeIn1, animFadeIn2, animFadeIn3, animFadeIn4, animFadeIn5;

    protected Intent intent;

    /**
     * Total of per-level bests. onCreate reads it again after displaySummary, so it includes this
     * round's gain when the leaderboards and achievements use it.
     */
    public int topScore;
    public int topLevel;
    public int mCoins;
    public String mName;
    /**
     * Set only by changeLevelButtonClickHandler. When the interstitial closes, it sends the player
     * to the next level; otherwise they go to the main menu.
     */
    boolean clicked = false;

    // score of the finished round
    int result;

    // For our sound effects
    private SoundPool mSoundPool = null;
    // For how many sounds we can play simultaneously
    private static final int MAX_STREAM = 10;

    // Audio Attributes Quality
    private static final int SRC_QULITY = 0;

    // real priority
    private static final int PRIORITY = 1;

    //toggle button on/off
    private ToggleButton tgbutton;

    // media player
    private MediaPlayer mediaPlayer;

    // Game sound effect
    int sfxClick = 0;

    /**
     * One interstitial per activity instance. Both navigation handlers show it if it is loaded,
     * and navigation then continues in the listener's onAdClosed.
     */
    InterstitialAd mInterstitialAd;


    /**
     * Order matters here: displaySummary must run before anything reads result or mCategoryId, and
     * the score-dependent preferences are written before they are read back further down.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must come before every findViewById call below, or those lookups return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_summary_buset);

        // These animations are attached with setAnimation below, so each one starts when its view
        // is first drawn.
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeIn1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_1);
        animFadeIn2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_2);
        animFadeIn3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_3);
        animFadeIn4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_4);
        animFadeIn5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in_5);

        createSoundPool();
        // The returned sound ID is used by every click-sound call. SoundPool loads asynchronously,
        // so a tap before loading finishes may play nothing.
        sfxClick = mSoundPool.load(this, R.raw.sfx_click_1, PRIORITY);

        // Create an ad.
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit ID comes from a string resource, so changing it needs no code change.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_memory));

        // Both navigation handlers depend on this callback; without it, showing a loaded ad would
        // leave the player on the summary screen after closing it.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Proceed to the next level or back to the main menu.
                if (clicked) {
                    // Reached after the level button was tapped while an ad was loaded.
                    startCategory();
                } else {
                    // Reached after the main menu button was tapped while an ad was loaded,
                    // because clicked is still false.
                    mainMenu();
                }

            }
        });

        // Create ad request.
        requestNewInterstitial();


        // Get the values from bundle that was passed into this activity
        mCorrectAnswers = getIntent().getIntExtra("correctAnswers", 0);

        // Use findViewById to get the Text Views and set their values
        mScoreText = (TextView) findViewById(R.id.scoreText);
        // These views are found once here and kept in fields so displaySummary and the pass/fail
        // branches can reach them.
        mNextlevelText = (TextView) findViewById(R.id.nextlevelText);
        mMinlevelText = (TextView) findViewById(R.id.minlevelText);
        TextView mCatText = (TextView) findViewById(R.id.categoryText);
        mButtonShare = (Button) findViewById(R.id.shareScoreButton);
        mButtonPlayAgain = (Button) findViewById(R.id.playAgainButton);
        mButtonPlayAgain2 = (Button) findViewById(R.id.playAgainButton2);
        mButtonMainMenu = (Button) findViewById(R.id.mainMenuButton);
        mButtonAds = (Button) findViewById(R.id.abcButton);

        // Hide below elements first
        mNextlevelText.setVisibility(View.GONE);
        mMinlevelText.setVisibility(View.GONE);
        mButtonShare.setVisibility(View.GONE);
        mButtonPlayAgain.setVisibility(View.GONE);
        mButtonPlayAgain2.setVisibility(View.GONE);
        mButtonMainMenu.setVisibility(View.GONE);
        mButtonAds.setVisibility(View.GONE);


        // Show all elements in current activity
        mCatText.setVisibility(View.VISIBLE);
        // The share, main-menu and ads buttons appear whatever the result; only the play-again
        // buttons depend on passing.
        mButtonShare.setVisibility(View.VISIBLE);
        mButtonMainMenu.setVisibility(View.VISIBLE);
        mButtonAds.setVisibility(View.VISIBLE);


        mButtonShare.setAnimation(animFadeIn1);
        mButtonMainMenu.setAnimation(animFadeIn3);
        mButtonAds.setAnimation(animFadeIn4);


        // The bottom button row gets its own fade, separate from the individually animated buttons
        // above.
        RelativeLayout buttonsLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
        buttonsLayout.setVisibility(View.VISIBLE);
        buttonsLayout.setAnimation(animFadeIn5);

        //Sponsor Logo //
        final TextView imgLogoads = (TextView) findViewById(R.id.imgLogoads);
        // The sponsor logo opens a store page through a market URI; this needs an app that can
        // handle that scheme.
        imgLogoads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.buset.bukansekedartebakan"));
                startActivity(intent);
            }
        });

        // Display the summary
        displaySummary();

        // Display BABAK TES-IQ in summary activity
        mCatText.setText("BABAK TES-IQ " + mCategoryId);


        // The hardware volume keys then control the music stream, which the achievement music and
        // the older SoundPool path use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The toggle shows no on/off text, so only its drawable state tells the player whether
        // sound is on.
        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        SharedPreferences pref = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // When nothing has been saved yet the default is true, so sound starts enabled.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));

        // By the time onClick runs, the toggle has already switched, so isChecked gives the new
        // state and that is what gets saved.
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tgbutton.isChecked()) {

                    SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("toggleButton", true); // value to store
                    editor.apply();
                } else {
                    SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("toggleButton", false); // value to store
                    editor.apply();

                }
            }
        });


        // result is set in displaySummary; 70 means at least 7 correct answers, since each answer
        // is worth 10.
        if (result >= 70) {
            mNextlevelText.setVisibility(View.VISIBLE);
            mNextlevelText.setTextColor(Color.WHITE);
            mButtonPlayAgain.setVisibility(View.VISIBLE);
            mNextlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain.setAnimation(animFadeIn2);

            // raise the top level
            SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = saved_values.edit();
            topLevel = saved_values.getInt("TOP_LEVEL", 1);
            editor.putInt("TOP_LEVEL", topLevel + 1);
            editor.apply();
        }
        // This condition is the exact opposite of the one above, so exactly one of the two message
        // and button sets is shown.
        if (result < 70) {
            mMinlevelText.setVisibility(View.VISIBLE);
            mMinlevelText.setTextColor(Color.YELLOW);
            mButtonPlayAgain2.setVisibility(View.VISIBLE);
            mMinlevelText.setAnimation(animFadeIn);
            mButtonPlayAgain2.setAnimation(animFadeIn2);
        }


        // A separate editor over the same default preferences; each apply below updates the
        // in-memory values right away, so later reads see earlier writes.
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        // mCategoryId is still the level just played. Passing level 100 or higher sets the stored
        // level back to 1, overriding the increment made in displaySummary. The last-level dialog
        // then opens on top of the summary. A failed level is kept for another try.
        if (mCategoryId >= 100 && result >= 70) {
            editor.putInt("CAT_MEMORY", 1);
            editor.apply();
            dialogLastLevel();
        }

        // get user name
        mName = saved_values.getString("NICK_NAME_VALUE", "BRO");
        // Read back here instead of reusing displaySummary's copy, because displaySummary captured
        // the total before adding this round's gain.
        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);
        topLevel = saved_values.getInt("TOP_LEVEL", 1);

        // submit score to leaderboard
        mclient = getApiClient();
        // If the client is not connected yet, the same two submissions happen in onSignInSucceeded
        // once sign-in completes.
        if (mclient.isConnected()) {
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_top_score), topScore);
            Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_top_level), topLevel);
        }

        // achievement condition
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

        // Condition
        if (topScore >= 2000 && top2000 == 0) {
            dialogAchievement1();
            // Releasing the previous player before creating the next one means the field holds
            // only the newest one when several thresholds fire.
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
            // The music starts only if sound is enabled; it loops until the dialog's button stops
            // it.
            if (tgbutton.isChecked()) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            // 9 is the coin count assumed when none has been saved yet. Each granted threshold
            // adds 5 to the value currently stored.
            mCoins = saved_values.getInt("COINS_VALUE", 9);
            editor.putInt("COINS_VALUE", mCoins + 5);
            // Setting the flag together with the coins stops a later visit from paying again for
            // the same threshold.
            editor.putInt("TOP_2000", 1);
            editor.apply();
        }

        // Same steps as the 2000 threshold, with the second achievement dialog and the TOP_4000
        // flag.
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
            editor.putInt("TOP_4000", 1);
            editor.apply();
        }

        // Same steps, for 6000 with the third dialog.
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
            editor.putInt("TOP_6000", 1);
            editor.apply();
        }

        // Same steps, for 8000 with the fourth dialog.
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
            editor.putInt("TOP_8000", 1);
            editor.apply();
        }

        // Same steps, for 10000 with the fifth dialog.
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
            editor.putInt("TOP_10000", 1);
            editor.apply();
        }

        // Same steps, for 12000 with the sixth dialog.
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
            editor.putInt("TOP_12000", 1);
            editor.apply();
        }

        // Same steps, for 14000 with the seventh dialog.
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
            editor.putInt("TOP_14000", 1);
            editor.apply();
        }

        // Same steps, for 17000 with the eighth dialog.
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
            editor.putInt("TOP_17000", 1);
            editor.apply();
        }

        // Same steps, for 20000 with the ninth dialog.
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
            editor.putInt("TOP_20000", 1);
            editor.apply();
        }

        // Same steps, for 25000 with the tenth dialog.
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
            editor.putInt("TOP_25000", 1);
            editor.apply();
        }

        // Highest threshold checked; a total past 30000 grants nothing more.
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
            editor.putInt("TOP_30000", 1);
            editor.apply();
        }

    }


    // submit scores once signed in
    @Override
    public void onSignInSucceeded() {
        // Uses the topScore and topLevel fields filled in onCreate, so a delayed sign-in still
        // submits this visit's totals.
        Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_top_score), topScore);
        Games.Leaderboards.submitScore(getApiClient(),getString(R.string.leaderboard_top_level), topLevel);

    }

    /**
     * A failed sign-in is ignored; the leaderboard buttons try again through
     * beginUserInitiatedSignIn.
     */
    @Override
    public void onSignInFailed() {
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
        // The achievement player exists only if a threshold fired; it is stopped and released so
        // no looping music outlives the screen.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // mSoundPool is always created in onCreate, so it is non-null here.
        mSoundPool.release();
        super.onDestroy();
    }


    // ACHIEVEMENT DIALOG - CALL IN BUTTON
    public void dialogAchievement1() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // The full-screen theme covers the summary. With both cancel options off, only the button
        // closes the dialog, and that button also stops the shared achievement music.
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


        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });
    }


    /**
     * Same layout handling as the first dialog, shown when the total first reaches 4000.
     */
    public void dialogAchievement2() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 6000; it differs from the others only in its layout
     * resource.
     */
    public void dialogAchievement3() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 8000.
     */
    public void dialogAchievement4() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 10000.
     */
    public void dialogAchievement5() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 12000.
     */
    public void dialogAchievement6() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 14000.
     */
    public void dialogAchievement7() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 17000.
     */
    public void dialogAchievement8() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 20000.
     */
    public void dialogAchievement9() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 25000.
     */
    public void dialogAchievement10() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    /**
     * Shown when the total first reaches 30000.
     */
    public void dialogAchievement11() {

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
        // if button is clicked, close the custom dialog
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mediaPlayer.stop();


            }
        });

    }

    // DIALOG for MORE GAMES ADS
    public void dialogABCAds(View view) {

        // Called from a layout click attribute, which is why it takes a View.
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }


        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_more_games);
        dialog.show();

        // Each of the seven buttons below closes the dialog, plays the click sound and opens its
        // own store page through a market URI with a fade transition.
        Button moreButton1 = (Button) dialog.findViewById(R.id.moregames1Button);
        // if button is clicked, open the store page
        moreButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.cerdascermat2"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton2 = (Button) dialog.findViewById(R.id.moregames2Button);
        // if button is clicked, open the store page
        moreButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.abc5dasar"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton3 = (Button) dialog.findViewById(R.id.moregames3Button);
        // if button is clicked, open the store page
        moreButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.cerdascermat.pro"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton4 = (Button) dialog.findViewById(R.id.moregames4Button);
        // if button is clicked, open the store page
        moreButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.gamekuisindonesia.juragan1miliar"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton5 = (Button) dialog.findViewById(R.id.moregames5Button);
        // if button is clicked, open the store page
        moreButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.cerdascermatislami"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton6 = (Button) dialog.findViewById(R.id.moregames6Button);
        // if button is clicked, open the store page
        moreButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.cerdascermatsmp"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

        Button moreButton7 = (Button) dialog.findViewById(R.id.moregames7Button);
        // if button is clicked, open the store page
        moreButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.calrevo.tts.sinonim.antonim"));
                startActivity(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            }
        });

    }

    // DIALOG for SHARE SCORE
    public void dialogShareScore(View view) {

        // Called from the layout; the coin reward is paid only through the accept path, not by
        // opening this dialog.
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }

        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_share);
        dialog.show();

        // Declining just closes the dialog without sharing or paying coins.
        Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
        // if decline button is clicked, close the custom dialog
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dialog
                dialog.dismiss();
            }
        });

        Button acceptButton = (Button) dialog.findViewById(R.id.acceptButton);
        // if accept button is clicked, execute the share coins method
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
                }

                // The chooser starts and the coins are added inside this call, before the dialog
                // closes.
                shareScoreButtonClickHandler();

                dialog.dismiss();
            }
        });


    }

    // Dialog Last Level
    public void dialogLastLevel() {
        // custom dialog
        final Dialog dialog = new Dialog(MM__SummaryActivity.this);
        // Opened from onCreate only after level 100 or higher is passed, on top of any achievement
        // dialogs opened later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_last_level);
        // Outside touches don't close it, but setCancelable is not turned off, so the back key
        // still can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();


        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);

        // get user name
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


    protected void createSoundPool() {
        // SoundPool.Builder is available from API 21. Older devices use the constructor. Both
        // allow up to MAX_STREAM streams.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    // implement this if API Level 21 or above
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Usage and content type describe game sound effects to the audio system; the older path
        // picks STREAM_MUSIC instead.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // MAX_STREAM applies here as on the older path.
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    // implement this if API Level 20 or lower
    protected void createOldSoundPool() {
        // SRC_QULITY is passed as the sample-rate converter quality argument of the legacy
        // constructor.
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    // Disable the back hardware button
    @Override
    public void onBackPressed() {
    }

    /**
     * Loads one ad for this instance; the devices listed receive test ads. Both onAdClosed targets
     * finish the activity, so no reload is needed.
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
     * Shows the score, stores the best score of the current level,
     * adds any improvement to the total score and unlocks the next level on a pass.
     */
    private void displaySummary() {
        // Each correct answer is worth 10; e.g. 8 correct gives 80, and result holds the same
        // value for the pass check in onCreate.
        int score = mCorrectAnswers * 10;
        result = score;
        mScoreText.setText(NumberFormat.getIntegerInstance().format(score));
        mScoreText.setTextColor(Color.WHITE);
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        // The default of 1 covers a first run with no saved level.
        mCategoryId = saved_values.getInt("CAT_MEMORY", 1);
        mLevel = String.valueOf(mCategoryId);
        mScoreMemoryString = "MM_SCORE" + mLevel;
        mScoreMemory = saved_values.getInt(mScoreMemoryString, 0);

        // For setting Highscore
        if (result >= mScoreMemory) {
            editor.putInt(mScoreMemoryString, result);
            editor.apply();
        }

        topScore = saved_values.getInt("ALL_TOP_SCORE", 0);
        // Adds only the improvement over the old best. For example, an old best of 60 and a new 80
        // add 20, while a new 50 adds nothing, so the total stays the sum of the per-level bests.
        if (result >= mScoreMemory) {
            editor.putInt("ALL_TOP_SCORE", topScore + (result - mScoreMemory));
            editor.apply();
        }

        // A pass moves the stored level forward. onCreate may then reset it to 1 after level 100,
        // and startCategory reads whichever value ends up stored.
        if (result >= 70) {
            editor.putInt("CAT_MEMORY", mCategoryId + 1);
            editor.apply();
        }

    }

    // Go to the next category.
    public void changeLevelButtonClickHandler(View view) {
        // Set before the ad is shown so onAdClosed picks startCategory.
        clicked = true;
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }

        // If no ad has loaded yet, navigation happens at once and the player never waits for one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Proceed to the next level.
            startCategory();
        }

    }

    // Go to the main menu.
    public void mainMenuButtonClickHandler(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }

        // clicked is never set here, so closing the ad goes to the main menu.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            // Show the main menu.
            mainMenu();
        }

    }

    /**
     * Launches the question screen with the stored level: the next one after a pass, the same one
     * after a fail, and 1 after passing level 100 or higher.
     */
    private void startCategory() {
        Intent i = new Intent(MM__SummaryActivity.this, MM__QuestionActivity_1.class);
        // CLEAR_TOP removes the activities above an existing question screen in the back stack,
        // and finish closes this summary.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // get the shared preferences
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);

        // Read from preferences instead of the field, because displaySummary has changed the
        // stored level since the field was set.
        mCategoryId = saved_values.getInt("CAT_MEMORY", 1);
        i.putExtra("CAT_MEMORY", mCategoryId);
        startActivity(i);
        finish();
    }

    /**
     * Also called from onAdClosed, which is why it plays its own click sound.
     */
    public void mainMenu() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }
        Intent intent = new Intent(MM__SummaryActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "Exit me" extra is handed to MainActivity unchanged; this class does not use it.
        intent.putExtra("Exit me", true);
        startActivity(intent);
        finish();
    }

    /**
     * Share the user's score on the selected social service
     */
    public void shareScoreButtonClickHandler() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        // The message is built from string resources and the displayed score text, so it carries
        // the same formatting shown on screen.
        String shareText = getString(R.string.challenge) + getString(R.string.share_score_part_1)
                + " " + mScoreText.getText() + ". " + getString(R.string.share_score_part_2)
                + "https://play.google.com/store/apps/details?id=com.game.anak.indonesia.cerdas.cermat "
                + getString(R.string.share_score_part_3);
        // Logs the full message under the "Cerdas Cermat" tag.
        Log.i("Cerdas Cermat", "Sharing: " + shareText);

        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, shareText);

        // The chooser lets the player pick any app that accepts plain text.
        startActivity(Intent.createChooser(i, getString(R.string.share_via)));

        // add coins
        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        // The 3 coins are added as soon as the chooser is launched, whatever the player picks
        // there; with no saved coins, 9 becomes 12.
        mCoins = saved_values.getInt("COINS_VALUE", 9);
        editor.putInt("COINS_VALUE", mCoins + 3);
        editor.apply();
    }

    public void achievementButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }
        // Opens the achievements screen on top of this one; the summary stays in the back stack.
        Intent i = new Intent(view.getContext(), AchievementActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void leaderboardButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }
        // mclient was obtained in onCreate; when it is not connected, a user-initiated sign-in
        // starts instead, and a successful sign-in then triggers the score submission in
        // onSignInSucceeded.
        if (mclient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_score)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Same flow as leaderboardButton, but it opens the top-level leaderboard.
     */
    public void topLevelButton(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxClick, 1, 1, PRIORITY, 0, 1f);
        }
        if (mclient.isConnected()) {
            // Request code 1, the same one leaderboardButton uses.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_top_level)), 1);
        } else {
            beginUserInitiatedSignIn();
        }
    }


}
