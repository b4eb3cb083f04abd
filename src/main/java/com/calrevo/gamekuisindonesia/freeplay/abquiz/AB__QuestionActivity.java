/*
 * Runs one round of a multiple-choice quiz for the category id passed in the launching intent. It
 * loads that category's questions through the question DAO, shuffles their ids and keeps at most
 * ten, then shows them one at a time with shuffled answer buttons built at runtime. Every click
 * goes to answerButtonClickHandler, which updates the shared counters mCorrectAnswers,
 * mQuestionsAnswered and iPopitka, redraws the score and life icons, and reveals the next or
 * complete button. A third lost life, the complete button, or accepting the back-press dialog
 * opens AB__SummaryActivity with the counters and finishes this screen. Side dialogs spend stored
 * coins on an extra life or share a screenshot, and every effect sound plays only while the
 * persisted sound toggle is checked.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AB__QuestionActivity extends Activity {

    /**
     * Both DAOs are created in onCreate and closed in onDestroy. Every answer lookup in
     * displayQuestion goes through mAnswerData.
     */
    AB_DAO_QuestionData mQuestionData;
    AB_DAO_AnswerData mAnswerData;
    public AB_DAO_CategoryData mCategoryData;
    private TextView mCategoryName;
    private TextView mQuestionDescriptionText;
    /**
     * Holds the questions of the current category, keyed by the ids that mQuestionIndexList holds.
     * getNextQuestion resolves each shuffled id against this map.
     */
    private HashMap<Integer, Question> mQuestions;
    public Question mCurrentQuestion;

    // answer data
    private List<Integer> mQuestionIndexList;
    /**
     * onCreate overwrites this from the CAT_ABQUIZ extra before any query uses it, and the extra
     * falls back to 0 when absent.
     */
    private int mCategoryId = 1;
    /**
     * Position in mQuestionIndexList of the question to show next. getNextQuestion reads it and
     * then increments it, so while a question is on screen it equals the number of questions shown
     * so far, 1 for the first.
     */
    private int mNextQuestionIndex = 0;

    // questions and answers
    private int mTotalQuestions = 0;
    private int mQuestionsAnswered = 0;
    /**
     * Raised once per correct click. The displayed score and the 70-point checks all use this
     * value times ten.
     */
    private int mCorrectAnswers = 0;

    // views
    public TextView mJumlahSoalText;
    public TextView mQuestionText;
    private TextView mViewHeader;
    private LinearLayout mAnswersFrame;
    /**
     * A single layout object shared by every answer button: full width, wrapped height and a
     * 10-pixel bottom margin, set once in onCreate.
     */
    private LinearLayout.LayoutParams mAnswerButtonLayout;
    public Button mNextQuestionButton, mCompleteButton, mlaporSoalButton, mLaporSoalButtonOff;

    // answers
    private List<Button> answerButtons;
    /**
     * Answers of the question on screen, replaced by displayQuestion for each question. The click
     * handler looks answers up here by the clicked button's id, which displayQuestion sets to the
     * answer id.
     */
    private Map<Integer, Answer> mAnswers;

    Vibrator vibe;
    /**
     * Sound switch. Its checked state is restored from and written to the SETTINGS preferences,
     * and every effect sound and the intro music test it before playing.
     */
    ToggleButton tgbutton;

    /**
     * Loaded in onCreate. animAds is reused for the ad reveal and for the life icon that
     * dialogHelp restores, and animBounce for each new question.
     */
    public Animation animBounce, animFadeIn, animAds;

    public int mCurrentScore;

    public FirebaseAnalytics mFirebaseAnalytics;

    // SoundPool
    private SoundPool mSoundPool = null;
    /**
     * Upper bound on effect sounds that may play at the same time, passed to both pool
     * constructors.
     */
    private static final int MAX_STREAM = 10;
    /**
     * Sample-rate conversion quality for the pre-API-21 constructor; 0 is the default value that
     * constructor takes.
     */
    private static final int SRC_QULITY = 0;
    /**
     * Used both as the load priority and as the play priority of every effect.
     */
    private static final int PRIORITY = 1;

    //Sound
    int sfxBenar = 0;
    /**
     * These hold the sample ids that SoundPool.load returns in onCreate, and every play call
     * passes one of them back to the same pool.
     */
    int sfxSalah = 0;
    int maxlevel = 0;
    int minlevel = 0;
    int levelUp = 0;
    int sfxTanyateman = 0;
    int sfxPlay = 0;
    int sfxLife = 0;
    private MediaPlayer mediaPlayer;

    // Whatsapp
    public String whatsapp;
    public ClipData myClip;
    public ClipboardManager myClipboard;

    /**
     * Cached coin count from the COINS_VALUE key in default shared preferences, default 9. It is
     * re-read before each use because dialogHelp writes the decremented value straight to
     * preferences.
     */
    public int mCoins;

    // Tambahan Cheat
    Integer iPopitka;
    /**
     * Three life icons. The visible count is three minus iPopitka, the number of lives lost, which
     * the wrong-answer branch raises and dialogHelp lowers.
     */
    private TextView life1;
    private TextView life2;
    private TextView life3;

    /**
     * Stays false until the first onResume after creation, so the resume that follows onCreate
     * does not open the pause dialog while every later resume does.
     */
    boolean resumeHasRun;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_question);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Both are reset per activity instance: no resume seen yet and no lives lost.
        resumeHasRun = false;
        iPopitka = 0;


        // The ad view is only made visible and animated once the listener below reports a loaded
        // ad.
        final AdView adView = findViewById(R.id.adView);
        // The request registers fixed test device ids, for which the ads library serves test ads
        // instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("E0B0F9B1A95E7ED775E3EC05A228D4FC")
                .addTestDevice("F331E9C4D2A82529ADF77CBB464346AF")
                .addTestDevice("C893033141C05BB39ACDBFC2EF0B360A")
                .addTestDevice("26D076872ADF3FD17686C2D3FA61182B")
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                adView.startAnimation(animAds);
            }
        });

        // get data from intent
        mCategoryId = getIntent().getIntExtra("CAT_ABQUIZ", 0);
        // init answer button layout parameters
        mAnswerButtonLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        mAnswerButtonLayout.setMargins(0, 0, 0, 10);

        // find the views we need
        this.mViewHeader = (TextView) findViewById(R.id.viewHeader);
        this.mCategoryName = (TextView) this.findViewById(R.id.cat);

        this.mJumlahSoalText = (TextView) findViewById(R.id.jumlahSoalText);
        this.mQuestionText = (TextView) findViewById(R.id.questionText);
        this.mAnswersFrame = (LinearLayout) findViewById(R.id.answersFrame);
        this.mQuestionDescriptionText = (TextView) findViewById(R.id.questionDescriptionText);
        this.mNextQuestionButton = (Button) findViewById(R.id.nextQuestionButton);
        this.mCompleteButton = (Button) findViewById(R.id.completeButton);
        this.mlaporSoalButton = (Button) findViewById(R.id.laporSoalButton);
        this.mLaporSoalButtonOff = (Button) findViewById(R.id.laporSoalButtonOff);

        // Life jadi 3
        life1 = (TextView) findViewById(R.id.life1);
        life2 = (TextView) findViewById(R.id.life2);
        life3 = (TextView) findViewById(R.id.life3);

        life1.setVisibility(View.VISIBLE);
        life2.setVisibility(View.VISIBLE);
        life3.setVisibility(View.VISIBLE);

        this.mNextQuestionButton.setTextColor(Color.WHITE);
        this.mCompleteButton.setTextColor(Color.WHITE);

        // create data access objects
        this.mQuestionData = new AB_DAO_QuestionData(this);
        this.mAnswerData = new AB_DAO_AnswerData(this);

        // The map is keyed by question id. Its keys are copied into a list so they can be shuffled
        // and truncated.
        this.mQuestions = this.mQuestionData.getQuestionsByCategoryId(this.mCategoryId);
        this.mQuestionIndexList = new ArrayList<Integer>();
        for (int i : this.mQuestions.keySet()) {
            this.mQuestionIndexList.add(i);
        }

        // mix up the questions
        Collections.shuffle(this.mQuestionIndexList);

        // keep testing questions to 10
        if (mQuestionIndexList.size() > 10) {
            // subList keeps a view of the first ten shuffled ids. A category with 25 questions
            // yields 10 random ones, and one with 6 keeps all 6 in random order.
            mQuestionIndexList = mQuestionIndexList.subList(0, 10);
        }

        // At most 10. It drives the n/total counter and the summary extra sent by
        // dialogFinishGame.
        this.mTotalQuestions = mQuestionIndexList.size();

        Log.w("Cerdas Cermat", "Total questions: " + mTotalQuestions);

        // With no questions, no question is shown and the answer frame stays empty, but the rest
        // of setup still runs.
        if (this.mTotalQuestions > 0) {
            this.displayNextQuestion();
        } else {
            Log.e("Cerdas Cermat", "No questions found for category ID " + this.mCategoryId);
        }

        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        vibe = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // Clearing all three texts leaves the toggle with no label in either state.
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);

        SharedPreferences pref = getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        // Sound defaults to on when the preference has never been written.
        tgbutton.setChecked(pref.getBoolean("toggleButton", true));
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each click persists the new checked state with apply, which writes in the
                // background. The rest of the activity reads the toggle itself, not the
                // preference.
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

        // The pool must exist before these loads. Each load returns its sample id at once while
        // decoding continues asynchronously.
        createSoundPool();
        sfxBenar = mSoundPool.load(this, R.raw.a1_success, PRIORITY);
        sfxSalah = mSoundPool.load(this, R.raw.a1_failure, PRIORITY);
        sfxTanyateman = mSoundPool.load(this, R.raw.tanya_teman, PRIORITY);
        sfxPlay = mSoundPool.load(this, R.raw.sfx_click_2, PRIORITY);
        sfxLife = mSoundPool.load(this, R.raw.life, PRIORITY);
        levelUp = mSoundPool.load(this, R.raw.level_up, PRIORITY);
        maxlevel = mSoundPool.load(this, R.raw.maxlevel, PRIORITY);
        minlevel = mSoundPool.load(this, R.raw.minlevel, PRIORITY);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The intro music plays once and only when sound is on at creation. Toggling sound later
        // neither starts nor stops it.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.play);

        if (tgbutton.isChecked()) {
            mediaPlayer.start();
            mediaPlayer.setLooping(false);
        }

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        this.animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_down);
        this.animFadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        this.animAds = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_ads);

        // Falls back to 9 coins when the key has never been written.
        this.mCoins = PreferenceManager.getDefaultSharedPreferences(this).getInt("COINS_VALUE", 9);

        // Both headers need mCategoryId and mCorrectAnswers, which are already set at this point.
        // The score header starts at 0.
        headerCategory();
        headerScore();
    }

    /**
     * SoundPool.Builder and AudioAttributes exist only from API 21, so the API level decides which
     * constructor runs. Either branch assigns mSoundPool before the loads in onCreate use it.
     */
    protected void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // for 21 above
            createNewSoundPool();
        } else {
            // for 21 below
            createOldSoundPool();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        // Game usage with sonification content type tells the audio system these are short
        // interface effects.
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Both paths allow MAX_STREAM sounds at once.
        this.mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(MAX_STREAM)
                .build();
    }

    /**
     * The deprecated constructor takes the stream type directly. Here that is the music stream,
     * which onCreate also routes the volume keys to.
     */
    protected void createOldSoundPool() {
        this.mSoundPool = new SoundPool(MAX_STREAM,
                AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    /**
     * Builds a new category DAO, fetches every category keyed by id and shows the name for
     * mCategoryId. The lookup expects that id to be present in the map.
     */
    public void headerCategory() {
        String headerText;
        mCategoryData = new AB_DAO_CategoryData(this);

        Map<Integer, Category> categories = mCategoryData.getCategoriesById();
        Category currentCategory = categories.get(this.mCategoryId);

        headerText = currentCategory.getName();
        this.mCategoryName.setText(headerText);
    }

    public void headerScore() {
        String headerText;

        // Ten points per correct answer, formatted with the locale's integer grouping, so 3
        // correct answers show 30.
        headerText = getString(R.string.jawaban_benar) + " " + NumberFormat.getIntegerInstance().format(mCorrectAnswers * 10);
        this.mViewHeader.setText(headerText);

    }

    /**
     * Help dialog. It re-reads the coin count so that purchases already written by dialogHelp show
     * up, then wires the extra-life, disabled extra-life and ask-a-friend buttons. Each branch
     * below shows exactly one of cheatButton and cheatButtonOff.
     */
    public void dialogBantuan(View view) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1f);
        }

        mCoins = PreferenceManager.getDefaultSharedPreferences(this).getInt("COINS_VALUE", 9);

        final Dialog dialog = new Dialog(AB__QuestionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_bantuan);
        dialog.show();

        TextView textCoins = dialog.findViewById(R.id.textCoins);
        textCoins.setText("Coins Kamu: " + this.mCoins);

        Button cheatButton = dialog.findViewById(R.id.cheatButton);
        cheatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                dialogHelp();
            }
        });

        Button cheatButtonOff = dialog.findViewById(R.id.cheatButtonOff);
        cheatButtonOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button friendButton = dialog.findViewById(R.id.friendButton);
        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                dialogTanyaTeman();
            }
        });

        // an extra life can only be bought with coins after a life was lost
        if (mCoins >= 1) {
            // With 5 coins and one wrong answer the buy button shows. With 5 coins and no life
            // lost, or with 0 coins, the disabled variant shows instead.
            if (iPopitka >= 1){
                cheatButton.setVisibility(View.VISIBLE);
                cheatButtonOff.setVisibility(View.GONE);
            }
            else{
                cheatButton.setVisibility(View.GONE);
                cheatButtonOff.setVisibility(View.VISIBLE);
            }
        } else {
            cheatButton.setVisibility(View.GONE);
            cheatButtonOff.setVisibility(View.VISIBLE);
        }

        //Coins
        if (mCoins <= 0) {
            // Only the label changes here; visibility was already settled above.
            cheatButtonOff.setText("Coins\nHabis");
        }
    }

    /**
     * Buys back one life by lowering iPopitka and charging one coin. Through the help dialog it is
     * reachable only when iPopitka is at least 1 and at least one coin is stored, so that path
     * never drives the count below 0.
     */
    public void dialogHelp() {

        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxLife, 1, 1, PRIORITY, 0, 1f);
        }

        iPopitka--;

        //  LIFE 3 Normal
        if (iPopitka == 0) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.VISIBLE);
            life3.startAnimation(animAds);
        }

        //  LIFE 2
        if (iPopitka == 1) {
            life1.setVisibility(View.VISIBLE);
            life2.setVisibility(View.VISIBLE);
            life3.setVisibility(View.GONE);
            life2.startAnimation(animAds);
        }

        SharedPreferences saved_values = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = saved_values.edit();

        //Ambil Data Coins SP
        mCoins = saved_values.getInt("COINS_VALUE", 9);

        editor.putInt("COINS_VALUE", mCoins - 1);
        editor.apply();

        // Styles the toast through its standard message TextView: larger white text on the red
        // button drawable, centered horizontally 400 pixels below the top.
        Toast msg = Toast.makeText(this, " Nyawa +1 ", Toast.LENGTH_SHORT);
        View view = msg.getView();
        TextView text = (TextView) view.findViewById(android.R.id.message);
        text.setTextSize(20);
        text.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.drawable.button_red);
        text.setCompoundDrawablePadding(16);
        msg.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL, 0, 400);
        msg.show();
    }

    // WhatsApp Tanya Teman
    // Screen Shot
    private void takeScreenshotWhatsAppTT() {
        // Saves a JPEG of the activity window to a Cerdas Cermat folder on external storage, named
        // by the current time to the second, then passes the file to the share method. Any
        // throwable is only printed, and then nothing is shared.
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            String folder_main = "Cerdas Cermat";

            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            // If the folder cannot be made, the FileOutputStream below throws and the catch ends
            // the attempt.
            if (!f.exists()) {
                f.mkdirs();
            }

            String mPath = Environment.getExternalStorageDirectory().toString() + "/Cerdas Cermat/" + stamp + ".jpg";

            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is turned on only long enough to build a bitmap from the rendered
            // root view.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            // The finally block closes the stream even if compress or flush throws. That exception
            // still reaches the outer catch, so the share step is skipped.
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                // 100 is the highest JPEG quality that compress accepts.
                int quality = 100;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Sharing starts only after the stream is closed, so the file is complete when the
            // receiving app reads it.
            openScreenshotWhatsAppTT(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Screen Shot
    private void takeScreenshotEmailTT() {
        // Same capture as takeScreenshotWhatsAppTT. It differs only in passing the file to
        // openScreenshotEmailTT.
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            String folder_main = "Cerdas Cermat";

            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }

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

            openScreenshotEmailTT(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image as a file URI, both as data and as EXTRA_STREAM, along with the ask-a-friend
     * text. setPackage limits the send to one app instead of showing a chooser, and the fade
     * transition follows the start call.
     */
    private void openScreenshotWhatsAppTT(File imageFile) {
        Intent i = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);
        i.setDataAndType(uri, "image/*");
        String shareText = "Cerdas Cermat\nDownload di sini:\nhttps://play.google.com/store/apps/details?id=com.calrevo.gamekuisindonesia.cerdascermat\n\nJawabannya apa ya?\nSusah banget ditebak.";
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Same payload as openScreenshotWhatsAppTT but without a target package. createChooser lets
     * the user pick the receiving app under the given title.
     */
    private void openScreenshotEmailTT(File imageFile) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);
        emailIntent.setDataAndType(uri, "image/*");

        String shareText = "Cerdas Cermat\nDownload di sini:\nhttps://play.google.com/store/apps/details?id=com.calrevo.gamekuisindonesia.cerdascermat\n\nJawabannya apa ya?\nSusah banget ditebak.";

        emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(emailIntent, "Pilih BBM"));
    }

    /**
     * Ask-a-friend dialog. Each button closes it and then captures. The capture reads the
     * activity's own window rather than the dialog's, so the dialog never appears in the image.
     */
    public void dialogTanyaTeman() {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxTanyateman, 1, 1, PRIORITY, 0, 1f);
        }

        final Dialog dialog = new Dialog(AB__QuestionActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_tanya_teman);
        dialog.show();

        Button bbmButton = dialog.findViewById(R.id.bbmButton);
        bbmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                takeScreenshotEmailTT();
            }
        });

        Button whatsappButton = dialog.findViewById(R.id.whatsappButton);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                takeScreenshotWhatsAppTT();
            }
        });
    }

    /**
     * Full-screen pause overlay that neither back nor an outside touch can cancel. Only the
     * decline button closes it, and nothing else in the round waits on it.
     */
    public void dialogPause() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_pause);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Button declineButton = dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1f);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirmation shown on back press. Decline only closes the dialog. Accept plays the high or
     * low ending sound, opens the summary with totalQuestions and correctAnswers, and finishes, so
     * back from the summary does not return here.
     */
    public void dialogFinishGame() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_finish_game);

        dialog.show();

        Button declineButton = dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button acceptButton = dialog.findViewById(R.id.acceptButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // With 7 correct the score is 70 and the high sound plays, while 6 correct gives
                // 60 and the low one. With sound off neither plays.
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
                    mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1f);
                } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
                    mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1f);
                }

                Intent i = new Intent(AB__QuestionActivity.this, AB__SummaryActivity.class);
                i.putExtra("CAT_ABQUIZ", mCategoryId);
                i.putExtra("totalQuestions", mTotalQuestions);
                i.putExtra("correctAnswers", mCorrectAnswers);
                startActivity(i);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * Shown by the click handler when a correct answer brings the score to exactly 70 while sound
     * is on. Outside touches do not close it, but back does, because the dialog stays cancelable.
     */
    public void dialogLevelUp () {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_level_up);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Button acceptButton = dialog.findViewById(R.id.closeButton);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (tgbutton.isChecked()) {
                    mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1f);
                }
            }
        });
    }

    public void vibrate() {
        // A short 30-millisecond pulse, used only with the wrong-answer sound.
        vibe.vibrate(30);
    }

    /**
     * Advances to the next shuffled question and resets the per-question controls. The next,
     * complete, description and report buttons are hidden, and the disabled report button is shown
     * until a wrong click swaps them. A question must remain, which the next button guarantees
     * because it only appears when mNextQuestionIndex is below the list size.
     */
    public void displayNextQuestion() {
        this.mCurrentQuestion = this.getNextQuestion();
        this.displayQuestion(this.mCurrentQuestion);

        this.mNextQuestionButton.setVisibility(View.GONE);
        this.mCompleteButton.setVisibility(View.GONE);
        this.mQuestionDescriptionText.setVisibility(View.GONE);
        this.mlaporSoalButton.setVisibility(View.GONE);
        mLaporSoalButtonOff.setVisibility(View.VISIBLE);

    }

    private Question getNextQuestion() {
        // Takes the id at mNextQuestionIndex and then increments the index. A missing map entry is
        // logged and returned as null, which displayQuestion renders as placeholder text.
        int nextQuestionId = this.mQuestionIndexList.get(this.mNextQuestionIndex);
        Log.w("Cerdas Cermat", "Got next question ID " + nextQuestionId);

        Question nextQuestion = this.mQuestions.get(nextQuestionId);
        if (nextQuestion == null) {
            Log.w("Cerdas Cermat", "Next question is null.");
        }

        this.mNextQuestionIndex++;

        return nextQuestion;
    }

    private void displayQuestion(Question question) {
        if (question != null) {
            // Answers come back keyed by id, and the keys are shuffled so the answer order changes
            // on every display.
            this.mAnswers = this.mAnswerData.getAnswersByQuestionId(question.getQuestionId());
            List<Integer> answerIndexList = new ArrayList<Integer>();

            for (int i : this.mAnswers.keySet()) {
                answerIndexList.add(i);
            }

            // mix up the answers
            Collections.shuffle(answerIndexList);

            // Buttons from the previous question are removed before the new ones are added.
            this.mAnswersFrame.removeAllViews();

            // getNextQuestion has already incremented mNextQuestionIndex, so the first question
            // reads 1/10 and the last 10/10.
            this.mJumlahSoalText.setText(mNextQuestionIndex + "/" + mTotalQuestions);
            this.mQuestionText.setText(question.getText());
            // Resets the question color for each new question.
            this.mQuestionText.setTextColor(Color.parseColor("#666666"));

            if (this.mAnswers != null) {
                // Rebuilt per question so that disableAnswerButtons touches only the buttons
                // currently on screen.
                this.answerButtons = new ArrayList<Button>();
                for (int i : answerIndexList) {
                    Log.i("Cerdas Cermat", "Adding answer ID " + i);
                    Answer currentAnswer = this.mAnswers.get(i);
                    Button answerButton = new Button(this);
                    // The button id carries the answer id. answerButtonClickHandler maps it back
                    // through mAnswers, which works only when the map keys are those same answer
                    // ids.
                    answerButton.setId(currentAnswer.getAnswerId());
                    answerButton.setText(currentAnswer.getText());
                    answerButton.setTextColor(Color.WHITE);
                    answerButton.setBackgroundResource(R.drawable.button_answer);


                    answerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            answerButtonClickHandler(v);
                        }
                    });

                    this.answerButtons.add(answerButton);

                    this.mAnswersFrame.addView(answerButton, this.mAnswerButtonLayout);
                }
            }
        } else {
            this.mQuestionText.setText("Null question.");
        }
    }

    /**
     * Counts the header from the previous score up to the new one over one second. It runs right
     * after mCorrectAnswers is incremented, so with 4 correct it animates 30 to 40. The label is
     * fixed once, and each frame appends the current value.
     */
    public void animatedScore() {
        String headerText;
        headerText = getString(R.string.jawaban_benar) + " ";
        this.mViewHeader.setText(headerText);

        // One step of ten below the new score, so it is the score before this correct answer.
        mCurrentScore = (mCorrectAnswers * 10) - 10;

        ValueAnimator valueAnimator = ValueAnimator.ofInt(mCurrentScore, mCorrectAnswers * 10);
        valueAnimator.setDuration(1000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mViewHeader.setText(headerText + valueAnimator.getAnimatedValue().toString());
            }
        });

        valueAnimator.start();
    }

    /**
     * mQuestionsAnswered counts every valid click, including repeated wrong tries on the same
     * question. A correct answer locks all buttons. A wrong one locks only itself, so the player
     * can try another answer or skip, and the same wrong button cannot cost a second life.
     */
    public void answerButtonClickHandler(View view) {
        // The id that displayQuestion set maps the button back to its answer. A view whose id is
        // not a key is ignored entirely, including the counters.
        Answer clickedAnswer = this.mAnswers.get(view.getId());
        if (clickedAnswer != null) {
            this.mQuestionsAnswered++;

            if (clickedAnswer.isCorrect()) {
                // Clod jika soal sudah benar
                disableAnswerButtons();

                this.mCorrectAnswers++;
                // Correct Answer PUT Jawaban benar
                view.setBackgroundResource(R.drawable.btn_answer_correct);

                // At exactly 70 points the level-up sound and dialog replace the normal correct
                // sound. Both checks need sound on, so with sound off no level-up dialog appears.
                if (tgbutton.isChecked() && (mCorrectAnswers * 10) != 70) {
                    mSoundPool.play(sfxBenar, 1, 1, PRIORITY, 0, 1f);
                }

                if (tgbutton.isChecked() && (mCorrectAnswers * 10) == 70) {
                    mSoundPool.play(levelUp, 1, 1, PRIORITY, 0, 1f);
                    dialogLevelUp();
                }

                animatedScore();

                // A correct answer hides the report button again, even if an earlier wrong try on
                // this question showed it.
                this.mlaporSoalButton.setVisibility(View.GONE);
                this.mLaporSoalButtonOff.setVisibility(View.VISIBLE);


                // mNextQuestionIndex already points past the current question, so it equals the
                // list size only on the last one, for example the 10th of 10, where the complete
                // button is offered instead.
                if (this.mNextQuestionIndex < this.mQuestionIndexList.size()) {
                    // set next button visibility
                    this.mNextQuestionButton.setVisibility(View.VISIBLE);
                } else {
                    // set completed button visibility
                    this.mCompleteButton.setVisibility(View.VISIBLE);
                }

            } else {

                // Only this button is disabled, so two different wrong answers on one question
                // cost two lives.
                view.setBackgroundResource(R.drawable.btn_answer_incorrect);
                view.setEnabled(false);
                this.mlaporSoalButton.setVisibility(View.VISIBLE);
                this.mLaporSoalButtonOff.setVisibility(View.GONE);

                // Life 3 Normal
                iPopitka++;

                // iPopitka counts lives lost across the whole round and is never reset per
                // question. Values 1 and 2 hide one or two icons and play continues; 3 ends the
                // round.
                if (iPopitka == 1){

                    life1.setVisibility(View.VISIBLE);
                    life2.setVisibility(View.VISIBLE);
                    life3.setVisibility(View.GONE);

                    // The try-again toast appears only when another question remains. On the last
                    // question, only the sound, vibration and complete button follow.
                    if (this.mNextQuestionIndex < this.mQuestionIndexList.size()) {
                        // set next button visibility
                        this.mNextQuestionButton.setVisibility(View.VISIBLE);

                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1f);
                            vibrate();
                        }

                        Toast msg = Toast.makeText(this, " Jawabanmu salah \n Pilih jawaban lain atau NEXT ", Toast.LENGTH_SHORT);
                        View view1 = msg.getView();
                        TextView text = view1.findViewById(android.R.id.message);
                        text.setTextSize(18);
                        text.setTextColor(Color.WHITE);
                        view1.setBackgroundResource(R.drawable.button_red);
                        text.setCompoundDrawablePadding(16);
                        // The toast sits centered horizontally 120 pixels below the top of the
                        // screen.
                        msg.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL, 0, 120);
                        msg.show();
                    } else {
                        // set completed button visibility
                        this.mCompleteButton.setVisibility(View.VISIBLE);
                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1f);
                            vibrate();
                        }
                    }
                }
                else if (iPopitka == 2){
                    // Two lives lost leaves only the first icon.
                    life1.setVisibility(View.VISIBLE);
                    life2.setVisibility(View.GONE);
                    life3.setVisibility(View.GONE);

                    if (this.mNextQuestionIndex < this.mQuestionIndexList.size()) {
                        // set next button visibility
                        this.mNextQuestionButton.setVisibility(View.VISIBLE);

                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1f);
                            vibrate();
                        }

                        Toast msg = Toast.makeText(this, " Jawabanmu salah \n Pilih jawaban lain atau NEXT ", Toast.LENGTH_SHORT);
                        View view1 = msg.getView();
                        TextView text = view1.findViewById(android.R.id.message);
                        text.setTextSize(18);
                        text.setTextColor(Color.WHITE);
                        view1.setBackgroundResource(R.drawable.button_red);
                        text.setCompoundDrawablePadding(16);
                        msg.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL, 0, 120);
                        msg.show();
                    } else {
                        // set completed button visibility
                        this.mCompleteButton.setVisibility(View.VISIBLE);
                        if (tgbutton.isChecked()) {
                            mSoundPool.play(sfxSalah, 1, 1, PRIORITY, 0, 1f);
                            vibrate();
                        }
                    }
                }
                else if (iPopitka == 3){
                    // INVISIBLE keeps the first icon's space in the layout while the other two
                    // collapse. Both navigation buttons are hidden before gameOver leaves the
                    // screen.
                    life1.setVisibility(View.INVISIBLE);

                    life2.setVisibility(View.GONE);
                    life3.setVisibility(View.GONE);

                    mNextQuestionButton.setVisibility(View.GONE);
                    mCompleteButton.setVisibility(View.GONE);

                    gameOver();
                }
            }
        }
    }

    // Screen Shot
    private void takeScreenshotWhatsApp() {
        // Same capture as the other screenshot methods, used to report a question. It hands the
        // file to openScreenshotWhatsApp.
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            String folder_main = "Cerdas Cermat";

            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }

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

            openScreenshotWhatsApp(imageFile);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Screen Shot
    private void takeScreenshotEmail() {
        // Same capture again, handing the file to openScreenshotEmail for an email report.
        Date now = new Date();
        CharSequence stamp = android.text.format.DateFormat.format("yyyy-MM-dd_hh-mm-ss", now);

        try {
            String folder_main = "Cerdas Cermat";

            File f = new File(Environment.getExternalStorageDirectory(), folder_main);
            if (!f.exists()) {
                f.mkdirs();
            }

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

    /**
     * Sends the screenshot with a short report text straight to the package set by setPackage,
     * then applies the fade transition.
     */
    private void openScreenshotWhatsApp(File imageFile) {
        Intent i = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);
        i.setDataAndType(uri, "image/*");
        String shareText = "Lapor soal yang salah pilihan jawabannya.";
        i.setPackage("com.whatsapp");
        i.putExtra(Intent.EXTRA_TEXT, shareText);
        i.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(i);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * setType runs after setDataAndType and clears the data URI, so the image travels only as
     * EXTRA_STREAM. The second EXTRA_SUBJECT replaces the app-name subject with the fixed one, and
     * the recipient comes from DataManager.emailfeedback.
     */
    private void openScreenshotEmail(File imageFile) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.fromFile(imageFile);
        emailIntent.setDataAndType(uri, "image/*");

        String shareText = "Lapor soal jawabannya salah.";

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        emailIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);

        emailIntent.setType("image/*");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DataManager.emailfeedback});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Lapor Soal");
        startActivity(Intent.createChooser(emailIntent, "Lapor soal dengan email"));
    }

    /**
     * Report dialog with three actions: email report, direct-app report and copying a contact
     * number. The first two close the dialog before capturing, while the copy button leaves it
     * open behind the dialer.
     */
    public void dialogLaporSoalClickHandler(View laporSoal) {
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1f);
        }

        final Dialog dialog = new Dialog(AB__QuestionActivity.this);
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

        //. WhatsApp Tanya
        Button copyWhatsappButton = (Button) dialog.findViewById(R.id.copyWhatsappButton);
        copyWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonCopyClickHandler();
            }
        });
    }

    //. WhatsApp Tanya
    public void buttonCopyClickHandler() {
        //Open the Clipboard
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Access the Number
        whatsapp = "0812-0000-0000";

        // Puting the number to the clipboard
        myClip = ClipData.newPlainText("text", whatsapp);
        // After the copy, a long centered toast confirms it, and the dialer opens prefilled with
        // the same number. ACTION_DIAL only fills in the number and does not place a call.
        myClipboard.setPrimaryClip(myClip);

        // toast message
        Toast toast = Toast.makeText(this, "Nomor berhasil di-copy\n0812-0000-0000\nSegera disimpan!", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        // Opening Phone Call Number (Code)
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:0812-0000-0000"));
        startActivity(intent);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void nextQuestionButtonClickHandler(View nextQuestion) {
        // Reachable only after an answer on a question that is not the last made this button
        // visible, so getNextQuestion stays inside the list. The text bounces in after the new
        // content is set.
        this.displayNextQuestion();
        mQuestionText.startAnimation(animBounce);
    }

    /**
     * Plays the same ending sound as the finish dialog. The summary gets questionsAnswered, which
     * counts every answer click including repeated wrong tries, in place of the question total
     * that dialogFinishGame sends.
     */
    public void completeButtonClickHandler(View completeQuestion) {

        if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
            mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1f);
        } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
            mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1f);
        }

        Intent i = new Intent(AB__QuestionActivity.this, AB__SummaryActivity.class);
        i.putExtra("CAT_ABQUIZ", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Called on the third lost life. It sends the same extras as the complete button and finishes,
     * so back from the summary does not return to a lost round.
     */
    public void gameOver() {
        if (tgbutton.isChecked() && (mCorrectAnswers * 10) >= 70) {
            mSoundPool.play(maxlevel, 1, 1, PRIORITY, 0, 1f);
        } else if (tgbutton.isChecked() && (mCorrectAnswers * 10) < 70) {
            mSoundPool.play(minlevel, 1, 1, PRIORITY, 0, 1f);
        }

        Intent i = new Intent(AB__QuestionActivity.this, AB__SummaryActivity.class);
        i.putExtra("CAT_ABQUIZ", mCategoryId);
        i.putExtra("questionsAnswered", mQuestionsAnswered);
        i.putExtra("correctAnswers", mCorrectAnswers);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    /**
     * Used after a correct answer so that no further click on this question can change the
     * counters.
     */
    private void disableAnswerButtons() {
        for (int i = 0; i < this.answerButtons.size(); i++) {
            Button answerButton = this.answerButtons.get(i);
            answerButton.setEnabled(false);
        }
    }

    public void onResume(AdView adView) {
        // These overloads wrap the AdView resume, pause and destroy calls around the activity's
        // own lifecycle calls.
        super.onResume();
        adView.resume();
    }

    public void onPause(AdView adView) {
        adView.pause();
        super.onPause();
    }

    public void onDestroy(AdView adView) {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume after the first, the round is covered by the pause overlay until the
        // player dismisses it.
        if(resumeHasRun){
            dialogPause();
        } else {
            resumeHasRun = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        // Closes both DAOs, stops and releases the intro player, then releases the sound pool
        // after which no effect can play.
        if (this.mQuestionData != null) this.mQuestionData.close();

        if (this.mAnswerData != null) this.mAnswerData.close();

        if (this.mediaPlayer != null) {

            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        mSoundPool.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back never leaves the screen directly. It plays the click sound when sound is on and
        // asks for confirmation through dialogFinishGame.
        if (tgbutton.isChecked()) {
            mSoundPool.play(sfxPlay, 1, 1, PRIORITY, 0, 1f);
        }
        dialogFinishGame();
    }
}
