package com.calrevo.gamekuisindonesia.freeplay.susunkata;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.game.anak.indonesia.cerdas.cermat.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one Susun Kata round for the round passed as CAT_SUSUNKATA: one question at a time, its
 * text being the letters of a word out of order and its description a hint. The player types the
 * word and checks it. After the last question the round ends in SK__SummaryActivity.
 * TK__QuestionActivity runs Tebak Kata rounds on this screen by overriding the methods that name
 * the game's database, key, round name and summary.
 */
public class SK__QuestionActivity extends Activity {

    SQLiteOpenHelper mDatabase;
    // The round's questions in database order, each as { text, description, answer }.
    private List<String[]> mQuestions;
    private String[] mCurrentQuestion;

    protected int mCategoryId = 1;
    private int mNextQuestionIndex = 0;
    private int mCorrectAnswers = 0;

    // views
    private TextView mViewHeader, mCategoryName, mJumlahSoalText, mQuestionText,
            mQuestionDescriptionText, mResultText;
    private EditText mAnswerInput;
    private Button mCheckButton, mNextQuestionButton, mCompleteButton;
    ToggleButton tgbutton;

    // SoundPool
    private SoundPool mSoundPool = null;
    private static final int MAX_STREAM = 10;
    private static final int SRC_QULITY = 0;
    int sfxBenar = 0;
    int sfxSalah = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_question_sk);

        mCategoryId = getIntent().getIntExtra(categoryKey(), 1);

        mViewHeader = (TextView) findViewById(R.id.viewHeader);
        mCategoryName = (TextView) findViewById(R.id.cat);
        mJumlahSoalText = (TextView) findViewById(R.id.jumlahSoalText);
        mQuestionText = (TextView) findViewById(R.id.questionText);
        mQuestionDescriptionText = (TextView) findViewById(R.id.questionDescriptionText);
        mAnswerInput = (EditText) findViewById(R.id.answerInput);
        mCheckButton = (Button) findViewById(R.id.checkButton);
        mResultText = (TextView) findViewById(R.id.resultText);
        mNextQuestionButton = (Button) findViewById(R.id.nextQuestionButton);
        mCompleteButton = (Button) findViewById(R.id.completeButton);

        // Each question has one answer row, the one marked correct.
        mDatabase = createDatabase();
        mQuestions = new ArrayList<String[]>();
        Cursor cursor = mDatabase.getReadableDatabase().query(
                "questions JOIN answers ON answers.questionId = questions._id",
                new String[] { "questions.text", "questions.description", "answers.text" },
                "questions.categoryId = ? AND answers.correct = 1",
                new String[] { String.valueOf(mCategoryId) }, null, null, "questions._id");
        while (cursor.moveToNext()) {
            mQuestions.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) });
        }
        cursor.close();

        // Sound is on unless "toggleButton" in SETTINGS says otherwise, as on the other screens.
        tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
        tgbutton.setText(null);
        tgbutton.setTextOn(null);
        tgbutton.setTextOff(null);
        tgbutton.setChecked(getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getBoolean("toggleButton", true));
        tgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSharedPreferences("SETTINGS", MODE_PRIVATE).edit()
                        .putBoolean("toggleButton", tgbutton.isChecked()).apply();
            }
        });

        createSoundPool();
        sfxBenar = mSoundPool.load(this, R.raw.a1_success, 1);
        sfxSalah = mSoundPool.load(this, R.raw.a1_failure, 1);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        mCategoryName.setText(roundName());
        headerScore();

        if (mQuestions.size() > 0) {
            displayNextQuestion();
        } else {
            Log.e("Cerdas Cermat", "No questions found for category ID " + mCategoryId);
        }
    }

    /** The intent extra holding the round, also the key the summary stores it under. */
    protected String categoryKey() {
        return "CAT_SUSUNKATA";
    }

    protected SQLiteOpenHelper createDatabase() {
        return new SK_DAO_TriviaDAO(this);
    }

    protected Class<?> summaryClass() {
        return SK__SummaryActivity.class;
    }

    protected String roundName() {
        Cursor cursor = mDatabase.getReadableDatabase().query("categories", new String[] { "name" },
                "_id = ?", new String[] { String.valueOf(mCategoryId) }, null, null, null);
        cursor.moveToFirst();
        String name = cursor.getString(0);
        cursor.close();
        return name;
    }

    protected void createSoundPool() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(MAX_STREAM).build();
    }

    @SuppressWarnings("deprecation")
    protected void createOldSoundPool() {
        mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
    }

    /** Ten points for each right answer, as the summary counts them. */
    public void headerScore() {
        mViewHeader.setText(getString(R.string.jawaban_benar) + " "
                + NumberFormat.getIntegerInstance().format(mCorrectAnswers * 10));
    }

    /** Shows the next question with an empty field; next and complete wait for the check. */
    public void displayNextQuestion() {
        mCurrentQuestion = mQuestions.get(mNextQuestionIndex);
        mNextQuestionIndex++;

        mJumlahSoalText.setText(mNextQuestionIndex + "/" + mQuestions.size());
        mQuestionText.setText(mCurrentQuestion[0]);
        mQuestionDescriptionText.setText(mCurrentQuestion[1]);
        mAnswerInput.setText("");
        mAnswerInput.setEnabled(true);

        mCheckButton.setVisibility(View.VISIBLE);
        mResultText.setVisibility(View.GONE);
        mNextQuestionButton.setVisibility(View.GONE);
        mCompleteButton.setVisibility(View.GONE);
    }

    /**
     * Only the stored word counts, in any case and without surrounding spaces. Any other word, an
     * empty field too, is wrong. Each question is checked once, then next (or complete after the
     * last one) appears.
     */
    public void checkButtonClickHandler(View view) {
        String answer = mCurrentQuestion[2];
        if (mAnswerInput.getText().toString().trim().equalsIgnoreCase(answer)) {
            mCorrectAnswers++;
            headerScore();
            mResultText.setText("Benar!");
            mResultText.setBackgroundResource(R.drawable.btn_answer_correct);
            if (tgbutton.isChecked()) {
                mSoundPool.play(sfxBenar, 1, 1, 1, 0, 1f);
            }
        } else {
            mResultText.setText("Salah! Jawabannya " + answer);
            mResultText.setBackgroundResource(R.drawable.btn_answer_incorrect);
            if (tgbutton.isChecked()) {
                mSoundPool.play(sfxSalah, 1, 1, 1, 0, 1f);
            }
        }
        mResultText.setVisibility(View.VISIBLE);
        mAnswerInput.setEnabled(false);
        mCheckButton.setVisibility(View.GONE);

        if (mNextQuestionIndex < mQuestions.size()) {
            mNextQuestionButton.setVisibility(View.VISIBLE);
        } else {
            mCompleteButton.setVisibility(View.VISIBLE);
        }
    }

    public void nextQuestionButtonClickHandler(View nextQuestion) {
        displayNextQuestion();
    }

    /** The summary reads the stored round itself and scores the right answers. */
    public void completeButtonClickHandler(View completeQuestion) {
        Intent i = new Intent(this, summaryClass());
        i.putExtra("correctAnswers", mCorrectAnswers);
        startActivity(i);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    public void onDestroy() {
        if (mDatabase != null) mDatabase.close();
        if (mSoundPool != null) mSoundPool.release();
        super.onDestroy();
    }
}
