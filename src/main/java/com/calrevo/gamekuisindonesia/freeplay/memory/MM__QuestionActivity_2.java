/*
 * Runs one round of a multiple-choice memory quiz for the category id passed in the CAT_MEMORY
 * extra. onCreate loads up to ten shuffled questions from the question accessor and shows the
 * first one. Each question's answers come from the answer accessor and are shown as buttons in
 * random order. answerButtonClickHandler scores each click, counts lost lives in iPopitka and
 * reveals the next or complete button. The player can spend a stored coin to win back a life. The
 * round ends in the summary activity, reached through the complete button, the back-press dialog
 * or a third lost life. The sound toggle's checked state, saved in SETTINGS, gates every sound
 * effect.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.game.anak.indonesia.cerdas.cermat.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrevo.gamekuisindonesia.cerdascermat.DataManager;
import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Activity for one quiz round; the counters below live only as long as this instance, and only the
 * coin count and the sound setting are written to preferences.
 */
public class MM__QuestionActivity_2 extends Activity {

    /**
     * The ID of the category to retrieve questions for
     */
    private int mCategoryId = 1;

    /**
     * The activity's list of questions
     */
    private Map<Integer, Question> mQuestions;

    /**
     * List of randomised question indices used to present the questions in random order
     */
    private List<Integer> mQuestionIndexList;

    /**
     * The activity's list of answers for the current question
     */
    private Map<Integer, Answer> mAnswers;

    /**
     * Data access object used to access questions
     */
    MM_DAO_QuestionData_2 mQuestionData;

    /**
     * Data access object used to access answers
     */
    MM_DAO_AnswerData_2 mAnswerData;

    /**
     * Data access object used to access categories
     */
    public MM_DAO_CategoryData_2 mCategoryData;


    /**
     * Built by createSoundPool before any load call in onCreate; every sound-effect id below is a
     * handle returned by mSoundPool.load and stays 0 until that call assigns it.
     */
    private SoundPool mSoundPool = null;
    int sfxBenar = 0;
    int sfxSalah = 0;
    int sfxSelect = 0;
    /**
     * maxlevel, minlevel and levelUp are sound handles like the sfx fields: the first two play at
     * the end of a round, the last when the score reaches exactly 70.
     */
    int maxlevel = 0;
    int minlevel = 0;
    int levelUp = 0;
    int sfxPlay = 0;
    int sfxLife = 0;
    int sfxTanyateman = 0;

    /**
     * Passed as the srcQuality argument of the pre-Lollipop SoundPool constructor only.
     */
    private static final int SRC_QULITY = 0;
    /**
     * Upper bound on simultaneously playing effects, used by both SoundPool construction paths.
     */
    private static final int MAX_STREAM = 10;
    private static final int PRIORITY = 1;

    /**
     * Set by displayNextQuestion to the question now on screen; it can be null if the id lookup
     * fails.
     */
    public Question mCurrentQuestion;

    /**
     * Used only by vibrate(), which runs when a wrong answer is given with sound on.
     */
    Vibrator vibe;
    public MediaPlayer mediaPlayer;
    /**
     * Its checked state means sound on; it is read before every effect and persisted under the
     * "toggleButton" key of the SETTINGS preferences.
     */
    ToggleButton tgbutton;

    Animation animSlideUp;
    Animation animSlideDown;
    Animation animSlideUpDown;
    Animation animBounce;
    Animation animFadeIn;
    Animation animFadeOut;
    Animation animAds;

    private TextView mViewHeader;
    private TextView mCategoryName;
    private TextView mJumlahSoalText;
    private TextView mQuestionText;
    private TextView mQuestionDescriptionText;
    private TextView life1, life2, life3;
    public Button mLaporSoalButtonOff;
    public Button mCheatButton;
    public Button mCheatButtonOff;
    public Button mNextQuestionButton;
    public Button mCompleteButton;
    private LinearLayout mAnswersFrame;
    public Button mlaporSoalButton;

    public ClipboardManager myClipboard;
    public ClipData myClip;
    public String whatsapp;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Lets onResume skip the pause dialog on the first resume that follows onCreate.
     */
    boolean resumeHasRun;
    /**
     * Number of lives lost in this round: each wrong click adds one, each help purchase takes one
     * away, and reaching 3 ends the game.
     */
    Integer iPopitka;
    /**
     * Rebuilt for every question by displayQuestion so that disableAnswerButtons can lock all of
     * the current choices.
     */
    private List<Button> answerButtons;
    /**
     * Shared by every answer button; it makes each one full width with a 10 px bottom margin.
     */
    private LinearLayout.LayoutParams mAnswerButtonLayout;

    private int mNextQuestionIndex = 0;  // The index of the next question in the list
    private int mTotalQuestions = 0;     // The total number of questions being asked
    private int mQuestionsAnswered = 0;  // Keeps track of how many questions have been answered
    private int mCorrectAnswers = 0;     // Keeps track of how many questions were answered correctly
    /**
     * Starting value of the score animation, one step (10) below the new score.
     */
    public int mCurrentScore;

    /**
     * Cached coin balance from the default preferences; the stored value is the authority and is
     * reread before it is shown or spent.
     */
    private int mCoins;

    /**
     * Order matters here: the sound pool must exist before the loads, and every view used by
     * displayNextQuestion must be found before the first question is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_question);

        //obtain the FirebaseAnalytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Variables
        resumeHasRun = false;
        iPopitka = 0;

        //Create SoundPool
        createSoundPool();
        // SoundPool.load works asynchronously, so a play call made right after startup may be
        // silent until decoding finishes.
        sfxBenar = mSoundPool.load(this, R.raw.a1_success, PRIORITY);
        sfxSalah = mSoundPool.load(this, R.raw.a1_failure, PRIORITY);
        sfxSelect = mSoundPool.load(this, R.raw.sfx_click_1, PRIORITY);
        maxlevel = mSoundPool.load(this, R.raw.maxlevel, PRIORITY);
        minlevel = mSoundPool.load(this, R.raw.minlevel, PRIORITY);
        levelUp = mSoundPool.load(this, R.raw.level_up, PRIORITY);
        sfxPlay = mSoundPool.load(this, R.raw.sfx_click_2, PRIORITY);
        sfxLife = mSoundPool.load(this, R.raw.life, PRIORITY);
        sfxTanyateman = mSoundPool.load(this, R.raw.tanya_teman, PRIORITY);

        /* GOOGLE ADS */
        // Find the banner ad view
        final AdView adView = (AdView) findViewById(R.id.adView);
        // Devices registered with addTestDevice receive test ads instead of live ones; the ids are
        // opaque hashes and should stay as given.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") //Galaxy Grand Prime
                .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC") //Symphony V100
                .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF") //Redmi 2 pro
                .addTestDevice("C893033141C05BB39ACDBFC2EF0B360A") //Lenovo
                .addTestDevice("26D076872ADF3FD17686C2D3FA61182B") //Asus
                .build();
        adView.loadAd(adRequest);
        // The banner is made visible, and fades in, only after an ad has actually been delivered.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE); //set visible
                adView.startAnimation(animFadeIn);
            }
        });

        // Get the category id from the purpose of this intent
        Intent currentIntent = getIntent();
        // Falls back to 0 when the extra is missing; headerCategory then looks up category 0.
        mCategoryId = currentIntent.getIntExtra("CAT_MEMORY", 0);
        Log.i("Cerdas Cermat", "Getting question for category ID " + mCategoryId);

        // Create layout for answer buttons
        mAnswerButtonLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives a 10 px gap below each answer button.
        mAnswerButtonLayout.setMargins(0, 0, 0, 10);

        // Find the View that will contain the main question text
        mViewHeader = (TextView) findViewById(R.id.viewHeader);
        mCategoryName = (TextView) findViewById(R.id.cat);
        mJumlahSoalText = (TextView) findViewById(R.id.jumlahSoalText);
        mQuestionText = (TextView) findViewById(R.id.questionText);
        mAnswersFrame = (LinearLayout) findViewById(R.id.answersFrame);
        mQuestionDescriptionText = (TextView) findViewById(R.id.questionDescriptionText);
        mNextQuestionButton = (Button) findViewById(R.id.nextQuestionButton);
        mCompleteButton = (Button) findViewById(R.id.completeButton);

        //Cheat
        mCheatButton = (Button) findViewById(R.id.cheatButton);
        mCheatButtonOff = (Button) findViewById(R.id.cheatButtonOff);

        //Lapor Soal
        mlaporSoalButton = (Button) findViewById(R.id.laporSoalButton);
        mLaporSoalButtonOff = (Button) findViewById(R.id.laporSoalButtonOff);

        //findView nyawa
        life1 = (TextView) findViewById(R.id.life1);
        life2 = (TextView) findViewById(R.id.life2);
        life3 = (TextView) findViewById(R.id.life3);

        // All three life markers start visible, which matches iPopitka = 0.
        life1.setVisibility(View.VISIBLE);
        life2.setVisibility(View.VISIBLE);
        life3.setVisibility(View.VISIBLE);

        //Set Color Button Next & Complete
        mNextQuestionButton.setTextColor(Color.WHITE);
        mCompleteButton.setTextColor(Color.WHITE);

        // Set up a new question data accessor
        mQuestionData = new MM_DAO_QuestionData_2(this);
        // Set up a new answer data accessor
        mAnswerData = new MM_DAO_AnswerData_2(this);

        // Retrieve the questions
        mQuestions = mQuestionData.getQuestionsByCategoryId(mCategoryId);

        // Create a list of indices for the questions
        mQuestionIndexList = new ArrayList<Integer>();

        // Convert the question map to a list of keys
        for(int questionId : mQuestions.keySet()) {
            // The question ids, rather than positions, go into the list so that the shuffled order
            // can be looked up in the map later.
            mQuestionIndexList.add(questionId);
        }

        // Randomise the order of the list of questions
        Collections.shuffle(mQuestionIndexList);

        // Shuffling before truncation means each round picks a random subset: 25 questions give
        // 10, while 6 questions give all 6 and mTotalQuestions becomes 6.
        if(mQuestionIndexList.size() > 10) {
            mQuestionIndexList = mQuestionIndexList.subList(0, 10);
        }

        // Get the quiz length
        mTotalQuestions = mQuestionIndexList.size();
        Log.w("Cerdas Cermat", "Total questions: " + mTotalQuestions);

        // Display the first question
        if(mTotalQuestions > 0) {
            // getNextQuestion indexes the list, so it may only run when at least one question
            // exists.
            displayNextQuestion();
        } else {
            // With no questions, no question or answer buttons are shown.
            Log.e("Cerdas Cermat", "No questions found for category ID " + mCategoryId);
        }

        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Clearing all three labels leaves the toggle showing only its background, with no on/off
        // text.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);

        // Mendapatkan bunyi atau mute.
        SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);
        // Sound defaults to on when no choice has been stored yet.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener only stores the new state; it does not start or stop the background
                // music.
                if (tgbutton.isChecked()) {
                    SharedPreferences.Editor settings_bunyi = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
                    settings_bunyi.putBoolean("toggleButton", true);
                    settings_bunyi.apply();
                } else {
                    SharedPreferences.Editor settings_bunyi = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
                    settings_bunyi.putBoolean("toggleButton", false);
                    settings_bunyi.apply();
                }
            }
        });

        //Music background
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The background track plays once, and only if sound was enabled when the activity was
        // created.
        mediaPlayer = MediaPlayer.create(this, R.raw.play);

        if (tgbutton.isChecked()) {
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //Animation
        animSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        animSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        animSlideUpDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_down);
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_down);
        animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        animAds = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_ads);

        //Coins
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A player who has never stored a balance is treated as having 9 coins.
        mCoins = preferences.getInt("COINS_VALUE", 9);

        //panggil header nama category
        headerCategory();
        //panggil header nilai jawaban benar
        headerScore();
    }

    /**
     * Builds a new category accessor on each call and sets the category-name header from the entry
     * keyed by mCategoryId.
     */
    public void headerCategory() {
        //Load category data
        mCategoryData = new MM_DAO_CategoryData_2(this);
        Map<Integer, Category> categories = mCategoryData.getCategoriesById();

        //set category nama
        Category currentCategory = categories.get(mCategoryId);
        String sCatName = currentCategory.getName();
        mCategoryName.setText(sCatName);
    }


    /* GET CLASS NILAI JAWABAN BENAR */
    public void headerScore() {
        // The score shown is ten points per correct answer, formatted for the locale; for example,
        // 7 correct answers display as 70.
        String headerText = getString(R.string.jawaban_benar) + " " + NumberFormat.getIntegerInstance().format(mCorrectAnswers * 10);
        mViewHeader.setText(headerText);
    }


    //**BANTUAN**

    public void dialogBantuan(View views) {
        //SFX
        if (tgbutton.isChecked())
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1.0f);

        //Coins
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The balance is reread because dialogHelp writes a reduced value straight to preferences.
        mCoins = preferences.getInt("COINS_VALUE", 9);

        // The help dialog offers the life-restore option; its buttons are wired after show()
        // because findViewById on a Dialog needs the inflated content.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_bantuan);
        dialog.show();

        TextView textCoins = (TextView) dialog.findViewById(R.id.textCoins);
        textCoins.setText("Coins Kamu: " + mCoins);

        Button cheatButton = (Button) dialog.findViewById(R.id.cheatButton);
        cheatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The coin is spent only after the dialog closes, inside dialogHelp.
                dialogHelp();
            }
        });

        Button cheatButtonOff = (Button) dialog.findViewById(R.id.cheatButtonOff);
        cheatButtonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //Hide Tanyateman
        Button friendButton = (Button) dialog.findViewById(R.id.friendButton);
        // The ask-a-friend option is never offered in this mode.
        friendButton.setVisibility(View.GONE);

        // Help is offered only when there is a coin to spend and a life to regain: 9 coins with
        // iPopitka 0 shows the disabled button, and 9 coins with iPopitka 1 shows the active one.
        if (mCoins >= 1 && iPopitka >= 1) {
            cheatButton.setVisibility(View.VISIBLE);
            cheatButtonOff.setVisibility(View.GONE);
        } else {
            cheatButton.setVisibility(View.GONE);
            cheatButtonOff.setVisibility(View.VISIBLE);
        }

        //Jika Out of Coins
        if (mCoins <= 0) {
            // Relabels the disabled button so an empty balance is distinguishable from simply
            // having no lost life.
            cheatButtonOff.setText("Coins\nHabis");
        }
    }

    //***** HELP POP-UP ****/
    public void dialogHelp() {
        // Plays the life sound, gives back one life and deducts one coin from the stored balance.
        if (tgbutton.isChecked())
            mSoundPool.play(sfxLife, 1, 1, PRIORITY, 0, 1.0f);

        // Undoes one wrong answer in the life counter; the life-marker branches below read the new
        // value.
        iPopitka = iPopitka - 1;

        // Restore one life
        if (iPopitka == 0) {
            // Back to zero losses, so all three markers show and the restored third one is
            // animated.
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life3.startAnimation(animAds);
        }
        // One loss remains, so two markers show and the restored second one is animated.
        if (iPopitka == 1) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.GONE);
            life2.startAnimation(animAds);
        }


        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();
        // The decrement is based on the stored value, not on mCoins; after this, mCoins still
        // holds the balance before the purchase until dialogBantuan rereads it.
        mCoins = saved_values.getInt("COINS_VALUE", 9);
        editor.putInt("COINS_VALUE", mCoins - 1);
        editor.apply();
        Toast toast = Toast.makeText(this, " Nyawa +1 ", Toast.LENGTH_SHORT);
        View viewToast = toast.getView();
        TextView textToast = (TextView) viewToast.findViewById(android.R.id.message);
        textToast.setTextSize(20);
        textToast.setTextColor(Color.WHITE);
        viewToast.setBackgroundResource(R.drawable.button_red);
        textToast.setCompoundDrawablePadding(16);
        // Places the toast horizontally centred, 400 px below the top edge.
        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 400);
        toast.show();
    }

    /**
     * This is a wrapper around the new SoundPool Builder from API 21
     * In future if we drop support for API < API21
     * we can switch to just using the Builder directly
     */
    protected void createSoundPool() {
        // Both the builder path and the older constructor allow MAX_STREAM streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder and AudioAttributes exist only from API 21, hence the version
            // check.
            createNewSoundPool();
        } else {
            // Older devices use the deprecated constructor on the music stream.
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Tags the effects as game sonification so the system routes and mixes them as game
        // sounds.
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
    protected void createOldSoundPool() {
        // Same stream limit as the builder path; SRC_QULITY is the constructor's
        // sample-rate-converter quality argument.
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }


    /* PAUSE & FINISH GAME */

    public void dialogPause() {
        // A full-screen pause overlay that neither back nor an outside touch can dismiss; only its
        // decline button closes it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_pause);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks whether to end the round, opened from onBackPressed; declining keeps the quiz running.
     */
    public void dialogFinishGame() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_finish_game);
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

                // The end sound depends on the score: 7 or more correct answers (70+) play
                // maxlevel and fewer play minlevel, and neither plays with sound off.
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
                    mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1.0f);
                } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
                    mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1.0f);
                }
                // Passes the category, the quiz length under totalQuestions and the number of
                // correct answers to the summary screen.
                Intent i = new Intent(MM__QuestionActivity_2.this, MM__SummaryActivity.class);
                i.putExtra("CAT_MEMORY", mCategoryId);
                i.putExtra("totalQuestions", mTotalQuestions);
                i.putExtra("correctAnswers", mCorrectAnswers);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // finish() removes the quiz from the back stack, so pressing back on the summary
                // does not return to it.
                finish();
            }
        });
    }


    /* LEVEL UP POP- UP */

    public void dialogLevelUp() {
        // Announces reaching a score of 70; it is opened only from the correct-answer path.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_level_up);

        // An outside touch is ignored, but back still cancels it because setCancelable is left at
        // its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Button acceptButton = (Button) dialog.findViewById(R.id.closeButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked())
                    mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1.0f);

            }
        });
    }


    /* VIBRATE */

    public void vibrate() {
        // A 30 ms pulse used as wrong-answer feedback.
        vibe.vibrate(30);
    }


    /**
     * Advances to the next question, rebuilds its answer buttons and resets the per-question
     * controls to their unanswered state.
     */
    public void displayNextQuestion() {
        //Display the next question in the list
        mCurrentQuestion = getNextQuestion();
        // getNextQuestion must run first because displayQuestion prints the already incremented
        // index as the progress number.
        displayQuestion(mCurrentQuestion);

        //Hide the next question and complete quiz buttons
        mNextQuestionButton.setVisibility(View.GONE);
        // The next and complete buttons stay hidden until answerButtonClickHandler decides which
        // one fits.
        mCompleteButton.setVisibility(View.GONE);

        //Hide question description text
        mQuestionDescriptionText.setVisibility(View.GONE);

        //Hide lapor soal button & show button off
        mlaporSoalButton.setVisibility(View.GONE);
        // The report button appears only after a wrong answer, so it starts each question in its
        // off state.
        mLaporSoalButtonOff.setVisibility(View.VISIBLE);
    }


    //Get the next available question
    private Question getNextQuestion() {
        // Find the index of the next question
        int nextQuestionId = mQuestionIndexList.get(mNextQuestionIndex);
        // The id read is the one at mNextQuestionIndex; calling this after the last question would
        // index past the list.
        Log.w("Cerdas Cermat", "Got next question ID " + nextQuestionId);

        // Get the question from the map
        Question nextQuestion = mQuestions.get(nextQuestionId);
        // A null result is returned as is, and displayQuestion then shows placeholder text.
        if(nextQuestion == null) Log.w("Cerdas Cermat", "Next question is null.");

        // Increment mNextQuestionIndex for the next time getNextQuestion is called
        mNextQuestionIndex++;
        // Because the index increments after reading, it equals the 1-based number of the question
        // now shown; for example, it is 1 during the first question.
        return nextQuestion;
    }


    /**
     * Replaces the answer area with one button per answer of the given question, in shuffled
     * order.
     */
    private void displayQuestion(Question question) {
        if(question != null) {
            // Find the correct answers
            mAnswers = mAnswerData.getAnswersByQuestionId(question.getQuestionId());

            // Randomise answers
            List<Integer> answersIndexList = new ArrayList<Integer>();
            // The answer ids are copied into a list so they can be shuffled; the map itself has no
            // order to change.
            for(int answerId : mAnswers.keySet()) {
                answersIndexList.add(answerId);
            }
            // The answer order is reshuffled each time a question is shown, so the correct choice
            // does not keep a fixed position.
            Collections.shuffle(answersIndexList);

            // Clear the previous buttons
            mAnswersFrame.removeAllViews();

            // Set question index, total, and progress
            mJumlahSoalText.setText(mNextQuestionIndex + "/" + mTotalQuestions);

            // Display the question text
            mQuestionText.setText(question.getText());
            // The dimension resource resolves to pixels, so the size is set with COMPLEX_UNIT_PX
            // to avoid scaling it twice.
            mQuestionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mm_font));

            mQuestionText.setTypeface(null, Typeface.BOLD);
            mQuestionText.setTextColor(Color.parseColor("#666666"));

            // Display the answers
            if(mAnswers != null) {
                // A fresh list per question ensures disableAnswerButtons touches only the buttons
                // currently on screen.
                answerButtons = new ArrayList<Button>();

                // Set up the answer buttons
                for(int answerId : answersIndexList) {
                    Log.i("Cerdas Cermat", "Adding answer ID " + answerId);
                    Answer answer = mAnswers.get(answerId);

                    // Set up the button
                    Button button = new Button(this);
                    // The answer id doubles as the view id; answerButtonClickHandler maps a
                    // clicked view back to its Answer through v.getId().
                    button.setId(answer.getAnswerId());
                    button.setText(answer.getText());
                    button.setTextColor(Color.WHITE);
                    button.setBackgroundResource(R.drawable.button_answer);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every answer button shares one handler, which tells the buttons
                            // apart by view id.
                            answerButtonClickHandler(v);
                        }
                    });

                    // Add the button to the list
                    answerButtons.add(button);

                    // Make the button appear on the screen
                    mAnswersFrame.addView(button, mAnswerButtonLayout);
                }
            }
        } else {
            // Set question and answer text
            mQuestionText.setText("Null question.");
        }
    }



    /* SCORE MANAGER */
    public void animatedScore() {
        // The header label is set without a number first, then the animator appends the changing
        // value.
        final String headerText = getString(R.string.jawaban_benar) + " ";
        mViewHeader.setText(headerText);

        // Runs right after mCorrectAnswers is incremented, so the count goes up from the old
        // score: with 4 correct answers it rises from 30 to 40 over 1000 ms.
        mCurrentScore = (mCorrectAnswers * 10) - 10;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(mCurrentScore, (mCorrectAnswers * 10));
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mViewHeader.setText(headerText + valueAnimator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }


    //**JAWABAN BENAR / SALAH**

    public void answerButtonClickHandler(View v) {
        // Look up the attributes of the button clicked
        Answer answer = mAnswers.get(v.getId());

        // A null answer means the clicked id is not in the current question's map, and the click
        // is ignored.
        if(answer != null) {
            // Mark the question as answered
            mQuestionsAnswered++;
            // Check if the answer is correct
            if(answer.isCorrect()) {
                // A correct answer locks every choice, including the wrong ones still enabled.
                disableAnswerButtons();

                //Jawaban benar
                mCorrectAnswers++;
                v.setBackgroundResource(R.drawable.btn_answer_correct);
                // When this answer reaches exactly 70 points (the 7th correct), the level-up sound
                // replaces the success sound.
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) != 70) {
                    mSoundPool.play(sfxBenar, 1, 1, PRIORITY, 0, 1.0f);
                }

                // The level-up dialog sits inside the sound check, so with sound off the dialog is
                // not shown.
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) == 70) {
                    mSoundPool.play(levelUp, 1, 1, PRIORITY, 0, 1.0f);
                    //Toast Level up
                    dialogLevelUp();
                }

                //Jumlah score
                animatedScore();

                // Reporting is offered only after a wrong answer, so a correct answer hides the
                // option again.
                mlaporSoalButton.setVisibility(View.GONE);
                mLaporSoalButtonOff.setVisibility(View.VISIBLE);

                // Show 'next question' and 'finish category' buttons if appropriate
                if(mNextQuestionIndex < mQuestionIndexList.size()) {
                    // Next is offered while questions remain; after the 10th of 10,
                    // mNextQuestionIndex is 10, equal to the list size, so complete appears
                    // instead.
                    mNextQuestionButton.setVisibility(View.VISIBLE);
                } else {
                    mCompleteButton.setVisibility(View.VISIBLE);
                }
            } else {
                //Jawaban SALAH
                v.setBackgroundResource(R.drawable.btn_answer_incorrect);
                // Only the wrong button is disabled, so the player may try another choice on the
                // same question while lives remain.
                v.setEnabled(false);

                //Tampilkan lapor soal jika jawaban salah
                mlaporSoalButton.setVisibility(View.VISIBLE);
                // After a wrong answer the active report button replaces its disabled twin.
                mLaporSoalButtonOff.setVisibility(View.GONE);


                //NYAWA BERKURANG
                iPopitka = iPopitka + 1;

                /* 3 Kali Gajah (Nyawa) */
                if (iPopitka == 1) {
                    // First loss: the third marker disappears.
                    life1.setVisibility(View.VISIBLE);
                    life2.setVisibility(View.VISIBLE);
                    life3.setVisibility(View.GONE);

                    // The same end-of-list test as the correct path decides between next and
                    // complete, and the toast inviting another try appears only while questions
                    // remain.
                    if (mNextQuestionIndex < mQuestionIndexList.size()) {
                        mNextQuestionButton.setVisibility(View.VISIBLE);

                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1.0f);
                            vibrate();
                        }

                        //Tampil Text Salah
                        Toast toast = Toast.makeText(this, " Jawabanmu salah \n Pilih jawaban lain atau NEXT ", Toast.LENGTH_SHORT);
                        // The toast's default view is restyled in place: white text on the red
                        // drawable.
                        View viewToast = toast.getView();
                        TextView textToast = (TextView) viewToast.findViewById(android.R.id.message);
                        textToast.setTextSize(18);
                        textToast.setTextColor(Color.WHITE);
                        viewToast.setBackgroundResource(R.drawable.button_red);
                        textToast.setCompoundDrawablePadding(16);
                        // Places the toast horizontally centred, 120 px below the top edge.
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 120);
                        toast.show();
                    } else {
                        // On the last question no retry hint is shown; only the complete button
                        // appears.
                        mCompleteButton.setVisibility(View.VISIBLE);
                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1.0f);
                            vibrate();
                        }
                    }
                } else if (iPopitka == 2) {
                    // Second loss: only the first marker is left.
                    life1.setVisibility(View.VISIBLE);
                    life2.setVisibility(View.GONE);
                    life3.setVisibility(View.GONE);

                    if (mNextQuestionIndex < mQuestionIndexList.size()) {
                        mNextQuestionButton.setVisibility(View.VISIBLE);
                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1.0f);
                            vibrate();
                        }

                        //Tampil Text Salah
                        Toast toast = Toast.makeText(this, " Jawabanmu salah \n Pilih jawaban lain atau NEXT ", Toast.LENGTH_SHORT);
                        View viewToast = toast.getView();
                        TextView textToast = (TextView) viewToast.findViewById(android.R.id.message);
                        textToast.setTextSize(18);
                        textToast.setTextColor(Color.WHITE);
                        viewToast.setBackgroundResource(R.drawable.button_red);
                        textToast.setCompoundDrawablePadding(16);
                        toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 120);
                        toast.show();
                    } else {
                        mCompleteButton.setVisibility(View.VISIBLE);
                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1.0f);
                            vibrate();
                        }
                    }
                } else if (iPopitka == 3) {
                    // On the third loss the last marker turns INVISIBLE rather than GONE, so the
                    // header layout keeps its space while the round ends.
                    life1.setVisibility(View.INVISIBLE);
                    life2.setVisibility(View.GONE);
                    life3.setVisibility(View.GONE);
                    mNextQuestionButton.setVisibility(View.GONE);
                    mCompleteButton.setVisibility(View.GONE);
                    // gameOver launches the summary and finishes this activity, so no further
                    // clicks are handled.
                    gameOver();
                }
            }
        }
    }


    /* SCREENSHOT */

    @SuppressWarnings("deprecation")
    private void takeScreenshotWhatsApp() {
        Date now = new Date();
        // The file is named by the current time on a 12-hour clock.
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            String folder_main = "Cerdas Cermat";

            // mkdirs creates the folder on first use; later calls find it already present.
            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }
            // untuk save folder main.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/Cerdas Cermat/" + stamp + ".jpg";
            // The root view covers the whole window, so the capture includes the question, the
            // answers and the header.
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            // The bitmap is copied before the drawing cache is switched off, because switching it
            // off frees the cached image.
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);
            // The stream is closed in the finally block so the file handle is released even if
            // compression fails.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // The file is shared only after it has been fully written and closed.
            openScreenshotWhatsApp(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    private void takeScreenshotEmail() {
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            // main to create folder ( cerdas cermat )
            String folder_main = "Cerdas Cermat";

            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }
            // untuk save folder main.
            String mPath = Environment.getExternalStorageDirectory().toString() + "/Cerdas Cermat/" + stamp + ".jpg";
            View v1 = getWindow().getDecorView().getRootView();
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            openScreenshotEmail(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void openScreenshotWhatsApp(File imageFile) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // A plain file URI pointing at the saved screenshot, attached as EXTRA_STREAM.
        Uri uri = Uri.fromFile(imageFile);

        String shareText = "Lapor soal yang salah pilihan jawabannya.";

        i.setDataAndType(uri, "image/*");
        // setPackage limits the share to that single app instead of showing a chooser.
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        i.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(i);
    }

    /**
     * Shares the saved screenshot through an email chooser with a fixed recipient and a fixed
     * message.
     */
    private void openScreenshotEmail(File imageFile) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);

        String shareText = "Lapor soal jawabannya salah.";

        emailIntent.setDataAndType(uri, "image/*");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // setType clears the data URI set above, so the image reaches the mail app only through
        // EXTRA_STREAM.
        emailIntent.setType("image/*");
        // The recipient comes from DataManager.emailfeedback.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataManager.emailfeedback});
        // This second EXTRA_SUBJECT replaces the app-name subject put in earlier.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lapor Soal");
        startActivity(Intent.createChooser(emailIntent, "Lapor soal dengan email"));
    }


    //** LAPOR SOAL **/
    public void dialogLaporSoalClickHandler(View views) {
        // Opens the report dialog, which offers three ways to report the current question.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_lapor_soal);
        dialog.show();

        Button emailButton = (Button) dialog.findViewById(R.id.emailButton);
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takeScreenshotEmail();
            }
        });

        Button whatsappButton = (Button) dialog.findViewById(R.id.whatsappButton);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                takeScreenshotWhatsApp();
            }
        });

        //copy button
        Button copyWhatsappButton = (Button) dialog.findViewById(R.id.copyWhatsappButton);
        copyWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two buttons, copying leaves the report dialog open.
                buttonCopyClickHandler();
            }
        });
    }

    public void buttonCopyClickHandler() {
        // copy nomor whatsapp ke clipboard.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The same number string appears in the clipboard text, the toast and the dial URI; keep
        // all three in step when it changes.
        whatsapp = "0812-0000-0000";
        myClip = ClipData.newPlainText("text", whatsapp);
        myClipboard.setPrimaryClip(myClip);

        // after agree than send message to toast message.
        Toast toast = Toast.makeText(this, "Nomor berhasil di-copy\n0812-0000-0000\nSegera disimpan!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // buka dial up number.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        intent.setData(Uri.parse("tel:0812-0000-0000"));
        startActivity(intent);
    }

    /** ==> MENU **/

    //Buka soal berikutnnya
    public void nextQuestionButtonClickHandler(View v) {
        // The next button is shown only while questions remain, which keeps getNextQuestion within
        // the list.
        displayNextQuestion();
        // The bounce runs on the new question text after it has been set.
        mQuestionText.startAnimation(animBounce);
    }

    //Buka summary screen
    public void completeButtonClickHandler(View v) {

        // Uses the same 70-point threshold as the finish dialog and gameOver to pick the end
        // sound.
        if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
            mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1.0f);
        } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
            mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1.0f);
        }

        // This exit passes the number of clicks under questionsAnswered together with the number
        // of correct answers.
        Intent i = new Intent(this, MM__SummaryActivity.class);
        i.putExtra("CAT_MEMORY", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);

        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // finish() ends the round here as well, so back on the summary does not reopen the quiz.
        finish();
    }


    /* GAME OVER */
    public void gameOver() {
        // Reached on the third lost life; it plays the same threshold sound as a normal finish.
        if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
            mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1.0f);
        } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
            mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1.0f);
        }

        // Same extras as completeButtonClickHandler, so the summary receives the same keys for a
        // lost round as for a completed one.
        Intent i = new Intent(this, MM__SummaryActivity.class);
        i.putExtra("CAT_MEMORY", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);

        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Disables every choice of the current question, using the list displayQuestion rebuilt.
     */
    private void disableAnswerButtons() {
        for(int i = 0; i < answerButtons.size(); i++) {
            answerButtons.get(i).setEnabled(false);
        }
    }

    //** ==> ADVIEW LIFECYCLE **//
    public void onResume(AdView adView) {
        // These overloads take an AdView parameter, so they do not override the lifecycle methods;
        // the system invokes only the no-argument versions below.
        super.onResume();
        adView.resume();
    }

    public void onPause(AdView adView) {
        adView.pause();
        super.onPause();
    }

    public void onDestroy(AdView adView) {
        // Destroy the AdView.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * The first resume follows onCreate and is skipped; every later resume, such as a return from
     * another app, opens the pause dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Since we don't want to display this dialog on startup,
        // set flag onResume to true after first run
        if (resumeHasRun) {
            // The pause overlay blocks the quiz until its decline button is pressed.
            dialogPause();
        } else {
            resumeHasRun = true;
        }
    }

    @Override
    public void onPause() {
        // Pausing keeps all round state in fields, ready for the pause dialog shown on the next
        // resume.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both accessors are closed before the activity is torn down; the null checks cover
        // destruction before onCreate assigned them.
        if (mQuestionData != null) mQuestionData.close();
        if (mAnswerData != null) mAnswerData.close();

        //stop music bacground
        if (mediaPlayer != null) {
            // The player is stopped and released, then nulled so it is never touched after
            // release.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Releases every loaded sound effect; no effect can play after this point.
        mSoundPool.release();
        super.onDestroy();
    }

    /**
     * super is not called, so back never closes the quiz directly; the player must confirm in the
     * finish dialog.
     */
    @Override
    public void onBackPressed() {
        // Force user to finish game,
        // dialog = Finish Game
        if (tgbutton.isChecked())
            mSoundPool.play(sfxSelect, 1, 1, PRIORITY, 0, 1.0f);
        // Ending the round happens only if the player accepts this dialog.
        dialogFinishGame();

    }
}
