/*
 * Shows one clue from a memory category and lets the player move on to the second screen. onCreate
 * reads the category ID from the "CAT_MEMORY" intent extra, loads that category's questions
 * through the DAO objects, keeps only the first question ID and shows it with one button per
 * answer. Tapping any answer only disables every answer button. The start button plays a click if
 * sound is on, then opens MM__QuestionActivity_2 with a category read from default shared
 * preferences and finishes this screen. The sound toggle's state lives in the "SETTINGS"
 * preferences under "toggleButton", and later resumes and the back key open dialogs instead of
 * continuing silently.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.game.anak.indonesia.cerdas.cermat.R;
import com.calrevo.gamekuisindonesia.cerdascermat.MainActivity;
import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MM__QuestionActivity_1 extends Activity {

	//PANGGIL SOUND POOL ANDROID
	private static final int SRC_QULITY = 0;
	/**
	 * Caps how many sounds the pool can play at once, on both the builder and the old constructor
	 * path.
	 */
	private static final int MAX_STREAM = 10;
	/**
	 * Used both as the load priority in onCreate and as the play priority in startQuestionButton.
	 */
	private static final int PRIORITY = 1;
	private SoundPool mSoundPool = null;

	/**
	 * Stays false until the first onResume, so onResume can tell the launch resume from a return
	 * to the screen.
	 */
	boolean resumeHasRun;

	//TAMPUNG KATEGORI, PERTANYAAN DAN JAWABAN
	public Map<Integer, Answer> mAnswers;

	MM_DAO_AnswerData_1 mAnswerData;
	MM_DAO_QuestionData_1 mQuestionData;
	public MM_DAO_CategoryData_1 mCategoryData;

	//SINTAKS KATEGORI
	private LinearLayout.LayoutParams mAnswerButtonLayout;
	private TextView mCategoryName;

	private LinearLayout mAnswersFrame;
	private ScrollView mQuestionScrollView;
	private TextView mQuestionText;
	public Question mCurrentQuestion;

	public Button mNextQuestionButton;

	/**
	 * Question ID to question, as returned for the current category; mQuestionIndexList holds the
	 * IDs in display order and mNextQuestionIndex is the cursor into it.
	 */
	private Map<Integer, Question> mQuestions;
	private List<Integer> mQuestionIndexList;

	/**
	 * The 1 is overwritten in onCreate, where a missing extra yields 0.
	 */
	private int mCategoryId = 1;
	private int mNextQuestionIndex = 0;
	public int mTotalQuestions = 0;

	/**
	 * Rebuilt by each displayQuestion call and walked by disableAnswerButtons.
	 */
	private List<Button> answerButtons;

	//TOGGLE BUTTON NYALA-MATI SUARA
	ToggleButton tgbutton;

	//ANIMASI GAME HALAMAN PERTANYAAN
	Animation animMoveIn, animMoveOut, animMoveInOut,animBounce, animFadeIn,animFadeOut, animSlideUp, animSlideDown, animSlideUpDown;

	//ANIMASI GETAR
	Vibrator vibe;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games_question_mm);

		resumeHasRun = false;

		// SOUND POOL
		createSoundPool();
		// Must follow createSoundPool, because mSoundPool is null until one of the create methods
		// runs.
		sfxSelect = mSoundPool.load(this,R.raw.sfx_click_1, PRIORITY);

		Intent intent = getIntent();
		mCategoryId = intent.getIntExtra("CAT_MEMORY", 0);

		Log.i("Cerdas Cermat",
				"Getting question for category ID " + mCategoryId);

		mAnswerButtonLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 10-pixel bottom margin separates stacked answer buttons; this one params object is
		// passed for every button added.
		mAnswerButtonLayout.setMargins(0, 0, 0, 10);

		mCategoryName = (TextView) findViewById(R.id.cat);
		
		mQuestionScrollView = (ScrollView) findViewById(R.id.questionScrollView);
		mQuestionText = (TextView) findViewById(R.id.questionText);
		mAnswersFrame = (LinearLayout) findViewById(R.id.answersFrame);

		mNextQuestionButton = (Button) findViewById(R.id.nextQuestionButton);
		mNextQuestionButton.setTextColor(Color.WHITE);

		mQuestionData = new MM_DAO_QuestionData_1(this);
		mAnswerData = new MM_DAO_AnswerData_1(this);

		mQuestions = mQuestionData.getQuestionsByCategoryId(mCategoryId);
		mQuestionIndexList = new ArrayList<Integer>();

		// IDs are copied in the iteration order of the returned map, which decides which question
		// counts as first.
		for (int questionId : mQuestions.keySet()) {
			mQuestionIndexList.add(questionId);
		}

		// only the first question is shown
		if (mQuestionIndexList.size() > 1) {
			// Trims to a one-element view, so for IDs [7, 3, 9] only 7 remains and mTotalQuestions
			// becomes 1.
			mQuestionIndexList = mQuestionIndexList.subList(0, 1);
		}

		mTotalQuestions = mQuestionIndexList.size();

		Log.w("Cerdas Cermat", "Total questions: " + mTotalQuestions);

		// Guards getNextQuestion, whose get(0) would throw on an empty list; with no questions the
		// screen keeps its layout text.
		if (mTotalQuestions > 0) {
			displayNextQuestion();
		} else {
			Log.e("Cerdas Cermat", "No questions found for category ID "
					+ mCategoryId);
		}
		// Makes the hardware volume keys adjust the music stream, the same stream the pre-Lollipop
		// SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		
		//INISIALISASI SOUND DAN VIBRATE
		
		tgbutton = (ToggleButton) findViewById(R.id.toggleButton2);
		vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		tgbutton.setText(null);
		tgbutton.setTextOn(null);
	    tgbutton.setTextOff(null);
	    
	    // read the state of the toggle button
		SharedPreferences pref = getSharedPreferences("SETTINGS", MODE_PRIVATE);    
		// Defaults to true, so sound is on until the player first turns it off.
		tgbutton.setChecked(pref.getBoolean("toggleButton",true));
		// set the toggle button state
		//to lacak toggle button, toggle button diisi null karena sudah ada background gambar
		tgbutton.setOnClickListener(new View.OnClickListener() {
		    
			@Override
		     public void onClick(View v) {
		      // check if in toggle mode 
			  if(tgbutton.isChecked()){   
			   // save the state of the button
			   SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
			   editor.putBoolean("toggleButton",true);
			   editor.apply();
		      }else{
		       // save the state of the button
			   SharedPreferences.Editor editor = getSharedPreferences("SETTINGS", MODE_PRIVATE).edit();
			   editor.putBoolean("toggleButton",false);
			   editor.apply();
		      }
		     }
		    });
		
		//FUNGSI MENAMPILKAN HEADER KATEGORI
		headerCategory();
	}

	// FUNGSI MENAMPILKAN HEADER KATEGORI
	public void headerCategory() {

		mCategoryData = new MM_DAO_CategoryData_1(this);
		Map<Integer, Category> categories = mCategoryData.getCategoriesById();

		Category currentCategory = categories.get(mCategoryId);
		String categoryText = currentCategory.getName();
		mCategoryName.setText(categoryText);
	
	}

	protected void createSoundPool()
	{
		// SoundPool.Builder exists only from Lollipop, so older devices take the constructor path.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			createNewSoundPool();
		}
		else
		{
			createOldSoundPool();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	protected void createNewSoundPool()
	{
		AudioAttributes attributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();
		mSoundPool = new SoundPool.Builder()
				.setAudioAttributes(attributes)
				.setMaxStreams(MAX_STREAM)
				.build();
	}

	protected void createOldSoundPool()
	{
		mSoundPool = new SoundPool(MAX_STREAM, AudioManager.STREAM_MUSIC, SRC_QULITY);
	}

	//POP UP ALERT DIALOG
	public void dialogPause(){
		// The fullscreen no-title theme with a transparent window background lets the dialog_pause
		// layout draw over the whole screen.
		final Dialog dialog = new Dialog(MM__QuestionActivity_1.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_pause);
		// Neither outside touches nor the back key close this dialog; only declineButton dismisses
		// it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();

		Button declineButton = (Button) dialog.findViewById(R.id.declineButton);
		// if decline button is clicked, close the custom dialog
		declineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close dialog

				dialog.dismiss();

			}
		});
	}

	//VIBRATE
	public void vibrate() {
		// A 30 ms pulse.
		vibe.vibrate(30);
	}

	public void displayNextQuestion() {

		// Scrolls back to the top so a long previous clue does not leave the new one partly
		// hidden.
		mQuestionScrollView.scrollTo(0, 0);
		mCurrentQuestion = getNextQuestion();
		displayQuestion(mCurrentQuestion);
	}

	private Question getNextQuestion() {

		// Requires mNextQuestionIndex below the list size; onCreate calls this once at index 0,
		// and each call advances the cursor by one.
		int nextQuestionId = mQuestionIndexList.get(mNextQuestionIndex);

		Log.w("Cerdas Cermat", "Got next question ID " + nextQuestionId);

		Question question = mQuestions.get(nextQuestionId);

		// A null question is only logged here; displayQuestion then shows "Null question." in its
		// place.
		if (question == null) {
			Log.w("Cerdas Cermat", "Next question is null.");
		}

		mNextQuestionIndex++;

		return question;
	}

	private void displayQuestion(Question question) {
		
		if (question != null) {
			// Answer IDs are copied into a list in the map's iteration order, which sets the
			// top-to-bottom order of the buttons.
			mAnswers = mAnswerData.getAnswersByQuestionId(question
					.getQuestionId());
			final List<Integer> answerIndexList = new ArrayList<Integer>();

			for (int answerId : mAnswers.keySet()) {
				answerIndexList.add(answerId);
			}

			// Clears buttons from any earlier question before new ones are added.
			mAnswersFrame.removeAllViews();

			mQuestionText.setText("PETUNJUK: \n" + question.getText());

			if (mAnswers != null) {

				
				answerButtons = new ArrayList<Button>();

				for (int answerId : answerIndexList) {

					Log.i("Cerdas Cermat", "Adding answer ID " + answerId);

					final Answer answer = mAnswers.get(answerId);

					final Button answerButton = new Button(
							MM__QuestionActivity_1.this);
					// The button's view ID is the answer's ID, tying each button to its answer.
					answerButton.setId(answer.getAnswerId());
					answerButton.setText(answer.getText());

					//TEXT COLOR JAWABAN
					answerButton.setTextColor(Color.WHITE);
					//WARNA BUTTON JAWABAN BACKGROUND
					answerButton.setBackgroundResource(R.drawable.bg_shape_black_mm);

					// No correctness check happens here; any tap only locks all answer buttons.
					answerButton.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {

							disableAnswerButtons();
						}
					});

					answerButtons.add(answerButton);
					mAnswersFrame.addView(answerButton, mAnswerButtonLayout);
				}
			}
		} else {
			mQuestionText.setText("Null question.");
		}
	}

	// MULAI BUTTON
	int sfxSelect;
	/**
	 * Category ID forwarded to MM__QuestionActivity_2.
	 */
	public int mMemory;
	public void startQuestionButton(View v) {
		
		// Only plays the click when the sound toggle is checked.
		if(tgbutton.isChecked()){
		    // Plays the sound at full volume
		mSoundPool.play(sfxSelect, 1,1, PRIORITY, 0, 1f);
		}
		Intent i = new Intent(MM__QuestionActivity_1.this, MM__QuestionActivity_2.class);
		
		// The next screen's category comes from default shared preferences, defaulting to 1, not
		// from the extra this activity received.
		mMemory = PreferenceManager.getDefaultSharedPreferences(
				MM__QuestionActivity_1.this).getInt("CAT_MEMORY", 1);

		i.putExtra("CAT_MEMORY", mMemory);
		startActivity(i);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		// Finishing removes this screen, so back from the next activity does not return here.
		finish();
		
	}
	private void disableAnswerButtons() {
		
		// Disable buttons

		for (int i = 0; i < answerButtons.size(); i++) {
			Button answerButton = answerButtons.get(i);
			answerButton.setEnabled(false);
		}
		
	}
	//POP UP ALERT DIALOG
	public void dialogHomeGame(){
		// Unlike the pause dialog, this one keeps default cancel behaviour, so back or an outside
		// touch also closes it.
		final Dialog dialog = new Dialog(MM__QuestionActivity_1.this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_home_game);
		dialog.show();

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
		// if accept button is clicked, go back to the main menu
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MM__QuestionActivity_1.this,MainActivity.class);
				// With CLEAR_TOP, activities stacked above an existing MainActivity in the task
				// are removed.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		// The first resume comes right after onCreate; any later one, such as returning from the
		// home screen, opens the pause dialog.
		if (resumeHasRun) {
			dialogPause();
		}else{
		    resumeHasRun = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {

		// Closes the question and answer DAOs opened in onCreate.
		if (mQuestionData != null) {
			mQuestionData.close();
		}
		if (mAnswerData != null) {
			mAnswerData.close();
		}

		// Frees the loaded click sound and the pool's native resources.
		mSoundPool.release();
		super.onDestroy();
	}

	//ON BACK PRESSED DIALOG PERINGATAN
	@Override
	public void onBackPressed() {
		// Replaces the default back action with the home confirmation dialog; only its accept
		// button leaves to MainActivity.
		dialogHomeGame();
	}
	

}
