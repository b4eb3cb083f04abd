/*
 * Creates and fills the word-arrangement game's SQLite database, "SK_V87.db", when
 * SQLiteOpenHelper first creates it. onCreate makes the categories, questions and answers tables,
 * then loads categories from the cat_susunkata CSV resource and questions from soal_susunkata.
 * Each question record yields one question row and one answer row linked by the new question's row
 * ID and marked correct. CSV files are read through a Context kept in a static field set by the
 * constructor.
 */
package com.calrevo.gamekuisindonesia.freeplay.susunkata;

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

public class SK_DAO_TriviaDAO extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "SK_V87.db";
	/**
	 * SQLiteOpenHelper calls onUpgrade when this number exceeds the version stored in an existing
	 * database file.
	 */
	private static final int DATABASE_VERSION = 1;
	
	/**
	 * Category IDs are not autoincremented; they come straight from the CSV's first column.
	 */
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
	
	/**
	 * Static, so each constructor call replaces it; readDataFromFileResource uses whichever
	 * context was stored last.
	 */
	private static Context mContext;
	
	public SK_DAO_TriviaDAO(Context context) {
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
		
		importCategoriesData(db);
		importQuestionsData(db,R.raw.soal_susunkata);		
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
	
	private void importCategoriesData(SQLiteDatabase db) {
		
		List<String[]> recordList = readDataFromFileResource(R.raw.cat_susunkata);
		String[] recordData;
		
		ContentValues values;

		for (int i = 0; i < recordList.size(); i++) {
			
			recordData = recordList.get(i);
			// A blank or short line has no name to import.
			if (recordData.length < 2) continue;
			values = new ContentValues();
			
			// Column 0 becomes the ID and column 1 the name; any further columns are ignored.
			values.put("_id", recordData[0]);
			values.put("name", recordData[1]);
			
			db.insert("categories", null, values);
		}
	}
	
	private void importQuestionsData(SQLiteDatabase db, int resourceId) {
		
		List<String[]> recordList = readDataFromFileResource(resourceId);
		String[] recordData;
		
		ContentValues values;
		
		for (int i = 0; i < recordList.size(); i++) {
			
			recordData = recordList.get(i);
		
			// A record without the five columns read below is logged and skipped.
			if (recordData.length < 5) {
				Log.e("Cerdas Cermat", "Question record too short at index "
						+ i + " while importing resource ID " + resourceId);
				continue;
			}
			
			values = new ContentValues();
			
			// Columns map in order, so a record ["2", "easy", "clue", "note", "WORD"] gives a
			// question in category 2 and an answer "WORD".
			values.put("categoryId", recordData[0]);
			values.put("difficulty", recordData[1]);
			values.put("text", recordData[2]);
			values.put("description", recordData[3]);

			// insert returns the new row ID, or -1 if the insert fails, and that value becomes the
			// answer's questionId.
			long questionId = db.insert("questions", "_id", values);
			
			// Only one answer per question is stored, always flagged correct.
			importAnswerData(db, questionId, recordData[4], true);
			
		}
	}
	
	private void importAnswerData(SQLiteDatabase db, long questionId,
			String text, boolean correct) {

		ContentValues values = new ContentValues();

		values.put("questionId", questionId);
		values.put("text", text);
		// The boolean is stored in the INTEGER column, as 1 for true.
		values.put("correct", correct);

		db.insert("answers", "_id", values);

	}

	private List<String[]> readDataFromFileResource(int resourceId) {
		
		CSVReader reader;
		
		List<String[]> recordList = null;
			
		try {
			
			// The resource stream is decoded with the platform's default charset.
			reader = new CSVReader(new InputStreamReader(mContext.getResources()
					.openRawResource(resourceId)));	
			
			// readAll returns one String array per CSV line, split into fields.
			recordList = reader.readAll();
			reader.close();
			
		} catch (IOException e) {
									
			// On failure the method returns null.
			Log.e("Cerdas Cermat", "Failed to read data from file: " + e.getMessage());
			e.printStackTrace();
			
		}
		
		return recordList;
		
	}
	
}
