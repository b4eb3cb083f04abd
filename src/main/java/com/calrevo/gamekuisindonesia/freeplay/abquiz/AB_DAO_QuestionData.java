/*
 * Collects the questions of one category from the questions table into a map keyed by question id,
 * through the injected helper. Those keys are the ids that
 * AB_DAO_AnswerData.getAnswersByQuestionId takes.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrevo.gamekuisindonesia.models.Question;

import java.util.HashMap;

/**
 * Reads the questions of one round, keyed by question id.
 */
public class AB_DAO_QuestionData {

	private final SQLiteOpenHelper mDatabase;

	public AB_DAO_QuestionData(Context context) {
		this(new AB_DAO_TriviaDAO(context));
	}

	protected AB_DAO_QuestionData(SQLiteOpenHelper database) {
		mDatabase = database;
	}

	public HashMap<Integer, Question> getQuestionsByCategoryId(int categoryId) {
		HashMap<Integer, Question> questions = new HashMap<Integer, Question>();
		Cursor cursor = mDatabase.getReadableDatabase().query("questions",
				new String[] { "_id", "text" }, "categoryId = ?",
				new String[] { String.valueOf(categoryId) }, null, null, null);
		while (cursor.moveToNext()) {
			questions.put(cursor.getInt(0), new Question(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return questions;
	}

	public void close() {
		mDatabase.close();
	}
}
