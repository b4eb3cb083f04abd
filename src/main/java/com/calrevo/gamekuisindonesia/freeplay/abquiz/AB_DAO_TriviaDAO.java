/*
 * SQLite helper that builds three tables on first open and fills them from two CSV raw resources
 * read with opencsv. Each line of the questions CSV becomes one question row plus one answer row
 * per remaining column, linked by the generated question id, with only the first answer marked
 * correct. The database name and resources come from the constructor, so other games reuse the
 * same schema and fill under their own database file. The readers in this package query these
 * tables, and the static CSV loader is shared with the Tebak Kata helper.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;

import com.game.anak.indonesia.cerdas.cermat.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Database of a multiple-choice game, filled the first time it is opened from two raw CSV files:
 * the categories (id, name) and the questions (category id, text, the correct answer, then the
 * other answers).
 */
public class AB_DAO_TriviaDAO extends SQLiteOpenHelper {

	/**
	 * onCreate runs only when the named file does not exist yet, so changing the CSV resources
	 * does not refill a database that is already on the device.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String CREATE_TABLE_CATEGORIES = "CREATE TABLE "
			+ "categories" + " (" + "_id INTEGER PRIMARY KEY, name TEXT" + ");";

	private static final String CREATE_TABLE_QUESTIONS = "CREATE TABLE "
			+ "questions" + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId INTEGER, text TEXT" + ");";

	private static final String CREATE_TABLE_ANSWERS = "CREATE TABLE "
			+ "answers" + " ("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, questionId INTEGER,"
			+ " text TEXT," + "correct INTEGER" + ");";

	private final Context mContext;
	private final int mCategoriesResource;
	private final int mQuestionsResource;

	public AB_DAO_TriviaDAO(Context context) {
		this(context, "AB_V1.db", R.raw.cat_abquiz, R.raw.soal_abquiz);
	}

	public AB_DAO_TriviaDAO(Context context, String databaseName, int categoriesResource,
			int questionsResource) {
		super(context, databaseName, null, DATABASE_VERSION);

		mContext = context;
		mCategoriesResource = categoriesResource;
		mQuestionsResource = questionsResource;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.d("Cerdas Cermat", "Creating database tables.");

		db.execSQL(CREATE_TABLE_CATEGORIES);
		db.execSQL(CREATE_TABLE_QUESTIONS);
		db.execSQL(CREATE_TABLE_ANSWERS);

		Log.d("Cerdas Cermat", "Populating database tables");

		for (String[] recordData : readDataFromFileResource(mContext, mCategoriesResource)) {
			if (recordData.length < 2) continue; // a blank or short line
			ContentValues values = new ContentValues();
			values.put("_id", recordData[0]);
			values.put("name", recordData[1]);
			db.insert("categories", null, values);
		}

		for (String[] recordData : readDataFromFileResource(mContext, mQuestionsResource)) {
			if (recordData.length < 3) continue; // a blank or short line
			ContentValues values = new ContentValues();
			values.put("categoryId", recordData[0]);
			values.put("text", recordData[1]);
			// The generated row id links each answer below to this question; insert returns -1 if
			// the row is not written.
			long questionId = db.insert("questions", "_id", values);

			// The first answer column holds the correct answer.
			for (int i = 2; i < recordData.length; i++) {
				ContentValues answer = new ContentValues();
				answer.put("questionId", questionId);
				answer.put("text", recordData[i]);
				answer.put("correct", i == 2);
				db.insert("answers", "_id", answer);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** All records of a raw CSV resource. */
	public static List<String[]> readDataFromFileResource(Context context, int resourceId) {
		try {
			CSVReader reader = new CSVReader(new InputStreamReader(context.getResources()
					.openRawResource(resourceId)));
			List<String[]> recordList = reader.readAll();
			reader.close();
			return recordList;
		} catch (IOException e) {
			// Wraps the checked IOException so that callers, onCreate among them, need no throws
			// clause. The caller sees an IllegalStateException that names the resource id.
			throw new IllegalStateException("Failed to read data from resource " + resourceId, e);
		}
	}
}
