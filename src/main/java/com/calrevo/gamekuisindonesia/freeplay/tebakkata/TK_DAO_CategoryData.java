package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrevo.gamekuisindonesia.models.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the rounds of the Tebak Kata database.
 */
public class TK_DAO_CategoryData {

	private final SQLiteOpenHelper mDatabase;

	public TK_DAO_CategoryData(Context context) {
		mDatabase = new TK_DAO_TriviaDAO(context);
	}

	public Map<Integer, Category> getCategoriesById() {
		Map<Integer, Category> categories = new HashMap<Integer, Category>();
		Cursor cursor = mDatabase.getReadableDatabase().query("categories",
				new String[] { "_id", "name" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			categories.put(cursor.getInt(0), new Category(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return categories;
	}

	public void close() {
		mDatabase.close();
	}
}
