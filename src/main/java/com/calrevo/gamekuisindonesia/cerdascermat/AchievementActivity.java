/*
 * Shows a screen of eleven score badges, a set of achievement dialogs and a button that opens the
 * Play Games achievements screen. onCreate reads the stored top score and, for each threshold it
 * reaches, shows the "a" view of a badge pair and hides the "b" view. It also loads a banner ad
 * that fades in once an ad arrives, and builds a SoundPool with one effect loaded into it. Each of
 * the twelve handlers dialogAchievement0 to dialogAchievement11 starts a looping music track and
 * opens a full-screen dialog that only its own button can close; that button also stops the music.
 * dialogAchievement12 plays the pooled effect and then either opens the achievements screen or
 * starts sign-in. onDestroy releases the last music player and the pool.
 */
package com.calrevo.gamekuisindonesia.cerdascermat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.game.anak.indonesia.cerdas.cermat.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * BaseGameActivity supplies getApiClient, beginUserInitiatedSignIn and the two sign-in callbacks
 * that are overridden at the end of the class.
 */
public class AchievementActivity  extends BaseGameActivity {

    /**
     * Captured once in onCreate. dialogAchievement12 checks whether it is connected before it
     * opens the achievements screen.
     */
    GoogleApiClient mclient;
    protected View view;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Read from preferences in onCreate and compared against the eleven unlock thresholds there.
     */
    public int topScore;

    /**
     * MAX_STREAM applies to both pool paths, and PRIORITY is passed to every play call.
     */
    private static final int MAX_STREAM = 10;
    private static final int PRIORITY = 1;
    private static final int SRC_QULITY = 0;

    /**
     * The views come in pairs, one pair per badge. When the stored score reaches that badge's
     * threshold, view "a" is made visible and view "b" is hidden.
     */
    public TextView mImg1a, mImg1b, mImg2a, mImg2b, mImg3a, mImg3b,
            mImg4a, mImg4b, mImg5a, mImg5b, mImg6a, mImg6b,
            mImg7a, mImg7b, mImg8a, mImg8b, mImg9a, mImg9b,
            mImg10a, mImg10b, mImg11a, mImg11b;

    /**
     * Loaded in onCreate and used only to fade in the ad banner after an ad has loaded.
     */
    private Animation animFadeIn;

    /**
     * Holds at most one music player at a time, shared by all dialog handlers, each dialog's
     * button listener and onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null until createSoundPool runs in onCreate. The load call that follows it,
     * dialogAchievement12 and onDestroy all dereference it.
     */
    private SoundPool mSoundPool = null;
    /**
     * Sound ID returned by SoundPool.load. It stays 0 until onCreate assigns it, and
     * dialogAchievement12 passes it to play.
     */
    int sfxLeaderboard = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The same client object that getApiClient returns later, so the connection check in
        // dialogAchievement12 and the intent built there refer to one client.
        mclient = getApiClient();
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);

        // The ad request lists five device IDs through addTestDevice. The ads library treats
        // requests coming from those devices as test requests.
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC")
                .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF")
                .addTestDevice("4868059D0EF731C3EBE80410E89BF1D3")
                .addTestDevice("26D076872ADF3FD17686C2D3FA61182B")
                .build();
        adView.loadAd(adRequest);

        // Only onAdLoaded is overridden. If loading fails, the banner keeps whatever visibility
        // its layout gives it. On success it is made visible and then faded in.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                adView.startAnimation(animFadeIn);
            }
        });

        // The pool must exist before the next line calls load on it, or that call would throw a
        // NullPointerException. Loading runs asynchronously, so the returned ID can be used before
        // the sample is ready.
        createSoundPool();
        this.sfxLeaderboard = this.mSoundPool.load(this, R.raw.sfx_leaderboard, PRIORITY);

        mImg1a = (TextView) findViewById(R.id.img1a);
        mImg1b = (TextView) findViewById(R.id.img1b);
        mImg2a = (TextView) findViewById(R.id.img2a);
        mImg2b = (TextView) findViewById(R.id.img2b);
        mImg3a = (TextView) findViewById(R.id.img3a);
        mImg3b = (TextView) findViewById(R.id.img3b);
        mImg4a = (TextView) findViewById(R.id.img4a);
        mImg4b = (TextView) findViewById(R.id.img4b);
        mImg5a = (TextView) findViewById(R.id.img5a);
        mImg5b = (TextView) findViewById(R.id.img5b);
        mImg6a = (TextView) findViewById(R.id.img6a);
        mImg6b = (TextView) findViewById(R.id.img6b);
        mImg7a = (TextView) findViewById(R.id.img7a);
        mImg7b = (TextView) findViewById(R.id.img7b);
        mImg8a = (TextView) findViewById(R.id.img8a);
        mImg8b = (TextView) findViewById(R.id.img8b);
        mImg9a = (TextView) findViewById(R.id.img9a);
        mImg9b = (TextView) findViewById(R.id.img9b);
        mImg10a = (TextView) findViewById(R.id.img10a);
        mImg10b = (TextView) findViewById(R.id.img10b);
        mImg11a = (TextView) findViewById(R.id.img11a);
        mImg11b = (TextView) findViewById(R.id.img11b);

        // When no score is saved, the default of 1 is below the first threshold of 2000, so no
        // badge is unlocked. The checks are independent ifs rather than else-ifs, so every
        // threshold reached applies. For example, a score of 15000 passes 2000 through 14000,
        // which unlocks seven badges, and fails 17000.
        topScore = PreferenceManager.getDefaultSharedPreferences(this).getInt("ALL_TOP_SCORE", 1);
        if (topScore >= 2000) {
            mImg1a.setVisibility(View.VISIBLE);
            mImg1b.setVisibility(View.GONE);
        }
        if (topScore >= 4000) {
            mImg2a.setVisibility(View.VISIBLE);
            mImg2b.setVisibility(View.GONE);
        }
        if (topScore >= 6000) {
            mImg3a.setVisibility(View.VISIBLE);
            mImg3b.setVisibility(View.GONE);
        }
        if (topScore >= 8000) {
            mImg4a.setVisibility(View.VISIBLE);
            mImg4b.setVisibility(View.GONE);
        }
        if (topScore >= 10000) {
            mImg5a.setVisibility(View.VISIBLE);
            mImg5b.setVisibility(View.GONE);
        }
        if (topScore >= 12000) {
            mImg6a.setVisibility(View.VISIBLE);
            mImg6b.setVisibility(View.GONE);
        }
        if (topScore >= 14000) {
            mImg7a.setVisibility(View.VISIBLE);
            mImg7b.setVisibility(View.GONE);
        }
        // The steps between thresholds are 2000 up to 14000. After that they widen to 3000 (17000,
        // 20000) and then to 5000 (25000, 30000).
        if (topScore >= 17000) {
            mImg8a.setVisibility(View.VISIBLE);
            mImg8b.setVisibility(View.GONE);
        }
        if (topScore >= 20000) {
            mImg9a.setVisibility(View.VISIBLE);
            mImg9b.setVisibility(View.GONE);
        }
        if (topScore >= 25000) {
            mImg10a.setVisibility(View.VISIBLE);
            mImg10b.setVisibility(View.GONE);
        }
        if (topScore >= 30000) {
            mImg11a.setVisibility(View.VISIBLE);
            mImg11b.setVisibility(View.GONE);
        }
    }

    protected void createSoundPool() {
        // SoundPool.Builder exists only from API 21, so older devices take the deprecated
        // constructor. Both paths allow MAX_STREAM sounds at once.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        // The platform ignores the quality argument, and 0 is its default value. The stream count
        // limits how many sounds can overlap.
        mSoundPool = new SoundPool(MAX_STREAM,AudioManager.STREAM_MUSIC,SRC_QULITY);
    }

    /**
     * The annotation only tells lint that the method uses API 21 calls. The SDK check in
     * createSoundPool is what keeps older devices away from this method.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        // The attributes mark the pool's sounds as game sound effects. The older path expresses
        // this instead with the STREAM_MUSIC stream type.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement0(View view) {
        // Every call releases the previous, already stopped player and builds a new one. Only the
        // latest player is reachable from the button handler and from onDestroy. The track loops
        // until the dialog's button stops it.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // The full-screen, title-less theme makes the dialog cover the whole screen, and the
        // dialog's own layout draws everything visible.
        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Window features must be requested before setContentView. Doing it after content is set
        // throws an exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the layout's own drawables show behind its
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // The lookups go through the dialog, not the activity, because these views belong to the
        // dialog's layout. This only works after setContentView on the dialog.
        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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
     * The same steps as dialogAchievement0. Only the layout resource passed to the dialog differs.
     */
    @SuppressLint("ResourceAsColor")
    public void dialogAchievement1(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_1);
        // With both flags off, neither a touch outside nor the back key closes the dialog, so the
        // button below is the only way to dismiss it and stop the music.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        // The font is created from the assets on every call, so each dialog opened builds its own
        // Typeface object.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        // The listener is attached to the view with id declineButton. If that id is missing from
        // this layout, findViewById returns null and the next line throws.
        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                mediaPlayer.stop();
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement2(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
        mTextTop.setTypeface(custom_font);
        mTextBottom.setTypeface(custom_font);
        mTextCoin.setTypeface(custom_font);

        Button acceptBtn = (Button) dialog.findViewById(R.id.declineButton);
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // stop is called through the field when the button is clicked, so it acts on
                // whichever player the field holds at that moment.
                mediaPlayer.stop();
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement3(View view) {
        // Releasing first frees the player left from the previous dialog, which its button has
        // already stopped, before a new one is created.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // dialog_achievement_3 must contain textTop, textBottom, textCoin and declineButton,
        // because the lines below look up each of them.
        dialog.setContentView(R.layout.dialog_achievement_3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement4(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        // Looping is turned on right after playback starts, so the track repeats until the
        // button's stop call.
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_4);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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
     * The twelve handlers from dialogAchievement0 to dialogAchievement11 share one body. To change
     * the behavior of every dialog, each copy must be edited.
     */
    @SuppressLint("ResourceAsColor")
    public void dialogAchievement5(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_5);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement6(View view) {
        // Opening a second dialog before closing the first replaces the field's player, so both
        // buttons then stop the newest one.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_6);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement7(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        // MediaPlayer.create returns a player that is already prepared, so start can be called
        // immediately without a separate prepare step.
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_7);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement8(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Each handler picks its dialog by layout resource alone. The text and images come from
        // that layout, not from code.
        dialog.setContentView(R.layout.dialog_achievement_8);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement9(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_achievement_9);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        // The typeface is applied to the three text views after the dialog is shown. They switch
        // font once the next layout pass runs.
        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement10(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Only this layout resource separates this handler from the others.
        dialog.setContentView(R.layout.dialog_achievement_10);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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

    @SuppressLint("ResourceAsColor")
    public void dialogAchievement11(View view) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(this, R.raw.achievement);
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        final Dialog dialog = new Dialog(AchievementActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The last of the twelve dialog handlers. It uses the same player field and the same
        // button id as the rest.
        dialog.setContentView(R.layout.dialog_achievement_11);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView mTextTop = (TextView) dialog.findViewById(R.id.textTop);
        TextView mTextBottom = (TextView) dialog.findViewById(R.id.textBottom);
        TextView mTextCoin = (TextView) dialog.findViewById(R.id.textCoin);

        Typeface custom_font = Typeface.createFromAsset(getAssets(),  "fonts/CarterOne.ttf");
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
     * Unlike the twelve handlers before it, this one uses no dialog and no MediaPlayer. Its
     * feedback is the short effect from the pool.
     */
    public void dialogAchievement12(View view) {
        // The arguments are full volume on the left and right channels, PRIORITY, a loop count of
        // 0 so the effect plays once, and a rate of 1f, which is normal speed. If the sample has
        // not finished loading, play returns 0 and no sound is heard.
        mSoundPool.play(sfxLeaderboard, 1, 1, PRIORITY, 0, 1f);
        // A connected client can open the achievements screen at once. Otherwise the user is sent
        // through sign-in first.
        if (mclient.isConnected()){
            // The intent is launched with request code 1. The result comes back through the
            // activity's onActivityResult, which the base class provides.
            startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 1);

        } else {
            // After this starts sign-in, the empty onSignInSucceeded does not reopen the
            // achievements screen, so the user taps again once connected.
            beginUserInitiatedSignIn();
        }
    }

    /**
     * Only delegates to the base class, which keeps its own resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only delegates to the base class. The music keeps playing while the activity is paused,
     * because nothing here stops it.
     */
    @Override
    public void onPause() {

        super.onPause();
    }

    /**
     * Only the most recent player is released here, since opening a dialog releases the one
     * before. The null check covers an activity where no dialog was ever opened. Calling stop
     * again is allowed even if the dialog button already stopped this player. The sound pool made
     * in onCreate is released too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mSoundPool.release();
    }

    /**
     * Left empty, so a failed sign-in changes nothing on this screen.
     */
    @Override
    public void onSignInFailed() {

    }

    /**
     * Left empty. A successful sign-in starts no action by itself, and the next tap on the
     * achievements button finds the client connected.
     */
    @Override
    public void onSignInSucceeded() {
    }
}
