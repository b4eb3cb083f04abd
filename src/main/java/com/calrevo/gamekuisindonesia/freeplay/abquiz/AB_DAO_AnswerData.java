/*
 * Loads every answer row of one question from the answers table into a map keyed by row id,
 * turning the stored correct integer into a boolean. The helper passed in decides which database
 * file is read.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrevo.gamekuisindonesia.models.Answer;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the answers of one question, keyed by answer id, each with its correct flag.
 */
public class AB_DAO_AnswerData {

	private final SQLiteOpenHelper mDatabase;

	public AB_DAO_AnswerData(Context context) {
		this(new AB_DAO_TriviaDAO(context));
	}

	protected AB_DAO_AnswerData(SQLiteOpenHelper database) {
		mDatabase = database;
	}

	public Map<Integer, Answer> getAnswersByQuestionId(int questionId) {
		Map<Integer, Answer> answers = new HashMap<Integer, Answer>();
		Cursor cursor = mDatabase.getReadableDatabase().query("answers",
				new String[] { "_id", "text", "correct" }, "questionId = ?",
				new String[] { String.valueOf(questionId) }, null, null, null);
		while (cursor.moveToNext()) {
			// Only a stored 1 counts as correct, which is how SQLite keeps the true that the fill
			// wrote.
			answers.put(cursor.getInt(0),
					new Answer(cursor.getInt(0), cursor.getString(1), cursor.getInt(2) == 1));
		}
		cursor.close();
		return answers;
	}

	public void close() {
		mDatabase.close();
	}
}
