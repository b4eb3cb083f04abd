/*
 * Runs a number-guessing round: a secret from 1 to 100 and up to seven counted misses, shown as
 * seven life markers that vanish one per miss. onCreate wires the custom keyboard, sound pool,
 * interstitial ad, music and stored score. onClick(View) is the one control handler: while a round
 * is running it judges the guess, and once the round is finished the next call starts a new one. A
 * win adds one to a score and to a coin count, both kept in default SharedPreferences. Pressing
 * back opens a dialog that can return to MainActivity, and onDestroy releases the audio players.
 */
package com.calrevo.gamekuisindonesia.fungames.tebakangka;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.anak.indonesia.cerdas.cermat.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;

import java.text.NumberFormat;
import java.util.Random;

public class Guess_MainActivity extends Activity {

    /**
     * SRC_QULITY is only the srcQuality argument of the old SoundPool constructor. PRIORITY is
     * used both for loading and playing sounds. MAX_STREAM caps how many sounds can play at once.
     */
    private static final int SRC_QULITY = 0;
    private static final int PRIORITY = 1;
    private static final int MAX_STREAM = 10;

    public int mCoins;

    public FirebaseAnalytics mFirebaseAnalytics;

    InterstitialAd mInterstitialAd;
    private MediaPlayer mediaPlayer;


    Integer secretNumber;
    Integer attempts;
    Integer guess;
    /**
     * Selects the mode of onClick: false judges guesses, true makes the next click reset the
     * round.
     */
    Boolean finished;
    TextView tvInfo;
    EditText etInput;
    Button controlButton;
    private int mScore;
    private TextView score;
    private TextView life1;
    private TextView life2;
    private TextView life3;
    private TextView life4;
    private TextView life5;
    private TextView life6;
    private TextView life7;
    CustomKeyboard mCustomKeyboard;


    /**
     * A random entry is shown after a win and whenever the life display resets at zero attempts.
     */
    private static final int [] BACKGROUND = new int[] {
        R.drawable.bg_blue,
        R.drawable.bg_green,
        R.drawable.bg_purple
    };

    private ImageView ivBackground;
    Animation animFadeIn;
    private Random random;

    /**
     * Stays null until createSoundPool runs. The sfx fields hold the ids returned by load and are
     * only valid after onCreate.
     */
    private SoundPool mSoundPool = null;
    int sfxLoose = 0;
    int sfxWin = 0;
    int sfxGameOver = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guess_layout);

        // Keyboard
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Binds the number keyboard to editText1, the same view stored in etInput below.
        mCustomKeyboard = new CustomKeyboard(this, R.id.customkeyboard, R.xml.custom_keyboard_number );
        mCustomKeyboard.registerEditText(R.id.editText1);

        random = new Random();
        ivBackground = (ImageView) findViewById(R.id.iv_background);
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        // Must come before the load calls, since mSoundPool is still null at this point.
        createSoundPool();
        sfxLoose = mSoundPool.load(this, R.raw.a1_failure, PRIORITY);
        sfxWin = mSoundPool.load(this, R.raw.a1_success, PRIORITY);
        sfxGameOver = mSoundPool.load(this, R.raw.minlevel, PRIORITY);


        tvInfo = (TextView) findViewById(R.id.textView1);
        etInput = (EditText) findViewById(R.id.editText1);
        controlButton  = (Button) findViewById(R.id.button1);

        tvInfo.setTextColor(Color.WHITE);
        controlButton.setTextColor(Color.WHITE);

        Random rand = new Random();
        // nextInt(100) yields 0 to 99, so the secret lies in 1 to 100 inclusive, the same range
        // the input check accepts.
        secretNumber = rand.nextInt(100) + 1;
        attempts = 0;
        finished = false;

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_fungames));
        // Asks for a new ad as soon as one is closed, so a later isLoaded check can succeed again.
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        score = (TextView)findViewById(R.id.scoreText);
        life1 = (TextView)findViewById(R.id.life1);
        life2 = (TextView)findViewById(R.id.life2);
        life3 = (TextView)findViewById(R.id.life3);
        life4 = (TextView)findViewById(R.id.life4);
        life5 = (TextView)findViewById(R.id.life5);
        life6 = (TextView)findViewById(R.id.life6);
        life7 = (TextView)findViewById(R.id.life7);

        // All seven markers start visible, matching zero attempts.
        life1.setVisibility(View.VISIBLE);
        life2.setVisibility(View.VISIBLE);
        life3.setVisibility(View.VISIBLE);
        life4.setVisibility(View.VISIBLE);
        life5.setVisibility(View.VISIBLE);
        life6.setVisibility(View.VISIBLE);
        life7.setVisibility(View.VISIBLE);

        // SCORE
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Guess_MainActivity.this);
        // Defaults to 0 the first time, before any win has stored the key.
        mScore = pref.getInt("SCORE_TEBAK_ANGKA", 0);

        // Uses the default locale's grouping, so 1234 shows as "1,234" in an English locale.
        final String formattedScore =
            NumberFormat.getIntegerInstance().format(mScore);
        score.setText("Score: " + formattedScore);
        score.setTextColor(Color.WHITE);

        // Sound-Config & Create Sound-File
        mediaPlayer = MediaPlayer.create(this,R.raw.play);
        // Starts the music right away. The looping flag and stream type are applied after start.
        mediaPlayer.start();
        mediaPlayer.setLooping(false); // Play once
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

    }

    private void requestNewInterstitial() {
        // Each request marks the listed device ids as test devices.
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC")
            .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF")
            .addTestDevice("C893033141C05BB39ACDBFC2EF0B360A")
            .addTestDevice("26D076872ADF3FD17686C2D3FA61182B")
            .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // - - - - - - - - - - - Audio - - - - - - - - - - - -

    protected void createSoundPool() {
        // SoundPool.Builder exists only from API 21, so older devices get the deprecated
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool(){
        // Tags the pool as game sound effects, not music or speech.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool(){
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    // Clear EditText
    public void clearEditText(View v) {
        etInput.setText("");
    }

    public void onClick(View v) {

        if(!finished){

            // Empty input becomes 0, which the range check below rejects without using up an
            // attempt.
            if (!etInput.getText().toString().isEmpty()) {
                guess = Integer.parseInt(etInput.getText().toString());
            }else {
                guess = 0;
            }

            // Out-of-range guesses show an error and clear the field but leave attempts unchanged,
            // so they cost no life.
            if (guess > 100 || guess < 1){
                tvInfo.setText(getResources().getString(R.string.error));
                tvInfo.setTextColor(Color.WHITE);
                mSoundPool.play(sfxLoose, 1, 1, PRIORITY, 0, 1);
                etInput.setText("");

            }
            else if (guess > secretNumber) {
                // A guess that is too high costs one attempt, and so does a guess that is too low.
                attempts++;
                tvInfo.setText(getResources().getString(R.string.ahead));
                tvInfo.setTextColor(Color.WHITE);
                mSoundPool.play(sfxLoose, 1, 1, PRIORITY, 0, 1);
                etInput.setText("");
            }
            else if (guess < secretNumber) {
                attempts++;
                tvInfo.setText(getResources().getString(R.string.behind));
                tvInfo.setTextColor(Color.YELLOW);
                mSoundPool.play(sfxLoose, 1, 1, PRIORITY, 0, 1);
                etInput.setText("");
            }
            else if (guess == secretNumber) {
                finished = true;
                tvInfo.setText(getResources().getString(R.string.hit));
                controlButton.setText(getResources().getString(R.string.playmore));
                tvInfo.setTextColor(Color.GREEN);
                controlButton.setTextColor(Color.WHITE);
                mSoundPool.play(sfxWin, 1, 1, PRIORITY, 0, 1);
                etInput.setText("WIN");

                // INCREASE SCORE
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = pref.edit();
                // Reads the stored score and writes it back plus one. apply updates the in-memory
                // preferences at once, so the read below already sees the new value.
                mScore = pref.getInt("SCORE_TEBAK_ANGKA", 0);
                editor.putInt("SCORE_TEBAK_ANGKA", mScore + 1);
                editor.apply();

                //Coins
                mCoins = pref.getInt("COINS_VALUE", 9);
                editor.putInt("COINS_VALUE", mCoins + 1);
                editor.apply();

                // Get and display the score from the SharedPreferences
                mScore = pref.getInt("SCORE_TEBAK_ANGKA", 0);
                final String formattedScore =
                    NumberFormat.getIntegerInstance().format(mScore);
                score.setText("Score: " + formattedScore);
                score.setTextColor(Color.WHITE);

                ivBackground.setImageResource(BACKGROUND[random.nextInt(BACKGROUND.length)]);
            }


            // This is checked after the guess, so the miss that brings the count to 7 ends the
            // round in the same click. A finished round is never overwritten by this branch.
            if ((attempts == 7) && !finished) {
                finished = true;
                tvInfo.setText(getResources().getString(R.string.fool));
                controlButton.setText(getResources().getString(R.string.playmore));
                tvInfo.setTextColor(Color.WHITE);
                controlButton.setTextColor(Color.WHITE);
                mSoundPool.play(sfxGameOver, 1, 1, PRIORITY, 0, 1);
                etInput.setText("WOW");
            }

        }else {
            etInput.setText("");
            tvInfo.setText(getResources().getString(R.string.try_to_guess));
            controlButton.setText(getResources().getString(R.string.input_value));
            tvInfo.setTextColor(Color.WHITE);
            controlButton.setTextColor(Color.WHITE);
            Random rand = new Random();
            secretNumber = rand.nextInt(100) + 1;
            finished = false;
            attempts = 0;
        }

        // Markers are hidden from life7 downward, one per counted miss; for example, 3 attempts
        // leaves life1 to life4 visible. Attempts is also 0 after an out-of-range guess or a
        // first-try win, so those clicks also try the ad and pick a new background.
        if (attempts == 0) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life4.setVisibility(View.VISIBLE);
            life5.setVisibility(View.VISIBLE);
            life6.setVisibility(View.VISIBLE);
            life7.setVisibility(View.VISIBLE);
            // Shows the ad only if one has finished loading; otherwise it requests another, and
            // onAdClosed also reloads after each showing.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {requestNewInterstitial();}

            ivBackground.setImageResource(BACKGROUND[random.nextInt(BACKGROUND.length)]);
        } else if (attempts == 1) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life4.setVisibility(View.VISIBLE);
            life5.setVisibility(View.VISIBLE);
            life6.setVisibility(View.VISIBLE);
            life7.setVisibility(View.GONE);
        } else if (attempts == 2) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life4.setVisibility(View.VISIBLE);
            life5.setVisibility(View.VISIBLE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        } else if (attempts == 3) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life4.setVisibility(View.VISIBLE);
            life5.setVisibility(View.GONE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        } else if (attempts == 4) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life4.setVisibility(View.GONE);
            life5.setVisibility(View.GONE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        } else if (attempts == 5) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.GONE);
            life4.setVisibility(View.GONE);
            life5.setVisibility(View.GONE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        } else if (attempts == 6) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.GONE);
            life3.setVisibility(View.GONE);
            life4.setVisibility(View.GONE);
            life5.setVisibility(View.GONE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        }

        // A separate check from the chain above: the seventh miss hides every marker until the
        // next click resets attempts to 0.
        if (attempts == 7) {
            life1.setVisibility(View.GONE);
            life2.setVisibility(View.GONE);
            life3.setVisibility(View.GONE);
            life4.setVisibility(View.GONE);
            life5.setVisibility(View.GONE);
            life6.setVisibility(View.GONE);
            life7.setVisibility(View.GONE);
        }

 }

    /**
     * This is an overload, not an override; the framework's lifecycle calls the no-argument
     * onResume below. This one runs only when called with an AdView, and resumes the ad after the
     * activity.
     */
    public void onResume(AdView adView) {
        super.onResume();
        adView.resume();
    }

    /**
     * Mirrors onResume: the ad is paused before the activity's own pause.
     */
    public void onPause(AdView adView)
    {
        adView.pause();
        super.onPause();

    }

    /**
     * The ad is destroyed before the activity's own destroy step.
     */
    public void onDestroy(AdView adView)
    {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * A custom confirmation dialog: decline only closes it, while accept leaves for the main menu.
     */
    public void dialogHomeGame() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background so only the dialog layout's content is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_home_game);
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
                dialog.dismiss();
                Intent intent = new Intent(Guess_MainActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are removed.
                // finish also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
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
        super.onDestroy();
        // Setting the player to null after release means a repeated call skips it. mSoundPool is
        // set in onCreate, so it is released without a null check.
        if (mediaPlayer!=null)
        {
            mediaPlayer.stop(); // stopping MediaPlayer
            mediaPlayer.release(); // Release the media player
            mediaPlayer = null;
        }
        mSoundPool.release();
    }

    /**
     * There is no super call, so back never closes the screen directly; leaving only happens
     * through the dialog's accept button.
     */
    @Override
    public void onBackPressed() {
        // Ask before returning to the main menu
        dialogHomeGame();
    }

}
