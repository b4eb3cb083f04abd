/*
 * SQLite helper for the word-guessing game's TK_V1.db. On first open it creates the same three
 * tables as the multiple-choice helper, with added difficulty and description columns on
 * questions. The fill reads the two CSV resources through
 * AB_DAO_TriviaDAO.readDataFromFileResource and writes one question per line with one answer row,
 * always flagged correct. SK__QuestionActivity's join query relies on that correct answer and on
 * the description column.
 */
package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_TriviaDAO;
import com.game.anak.indonesia.cerdas.cermat.R;

/**
 * Tebak Kata database, built as Susun Kata's SK_DAO_TriviaDAO: filled the first time it is opened
 * from cat_tebakkata (id, name) and soal_tebakkata (category id, difficulty, clue, hint, answer),
 * each question with its one answer, marked correct.
 */
public class TK_DAO_TriviaDAO extends SQLiteOpenHelper {

	/**
	 * A fixed file name, unlike the multiple-choice helper, which takes it as a constructor
	 * argument.
	 */
	private static final String DATABASE_NAME = "TK_V1.db";
	private static final int DATABASE_VERSION = 1;

	private static final String CREATE_TABLE_CATEGORIES = "CREATE TABLE "
			+ "categories" + " (" + "_id INTEGER PRIMARY KEY, name TEXT" + ");";

	private static final String CREATE_TABLE_QUESTIONS = "CREATE TABLE "
			+ "questions"
			+ " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId INTEGER, difficulty TEXT,"
			+ " text TEXT," + "description TEXT" + ");";

	private static final String CREATE_TABLE_ANSWERS = "CREATE TABLE "
			+ "answers" + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, questionId INTEGER,"
			+ " text TEXT," + "correct INTEGER" + ");";

	private final Context mContext;

	public TK_DAO_TriviaDAO(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.d("Cerdas Cermat", "Creating database tables.");

		db.execSQL(CREATE_TABLE_CATEGORIES);
		db.execSQL(CREATE_TABLE_QUESTIONS);
		db.execSQL(CREATE_TABLE_ANSWERS);

		Log.d("Cerdas Cermat", "Populating database tables");

		for (String[] recordData : AB_DAO_TriviaDAO.readDataFromFileResource(mContext, R.raw.cat_tebakkata)) {
			if (recordData.length < 2) continue; // a blank or short line
			ContentValues values = new ContentValues();
			values.put("_id", recordData[0]);
			values.put("name", recordData[1]);
			db.insert("categories", null, values);
		}

		for (String[] recordData : AB_DAO_TriviaDAO.readDataFromFileResource(mContext, R.raw.soal_tebakkata)) {
			// Lines with fewer than five columns are skipped, and columns past the answer are
			// ignored.
			if (recordData.length < 5) continue; // a blank or short line
			ContentValues values = new ContentValues();
			values.put("categoryId", recordData[0]);
			values.put("difficulty", recordData[1]);
			values.put("text", recordData[2]);
			values.put("description", recordData[3]);
			long questionId = db.insert("questions", "_id", values);

			ContentValues answer = new ContentValues();
			answer.put("questionId", questionId);
			answer.put("text", recordData[4]);
			// Stored as 1, which matches the correct = 1 filter of the question screen's join; a
			// question without this row would not appear in a round.
			answer.put("correct", true);
			db.insert("answers", "_id", answer);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
