/*
 * Lists all rows of the categories table as Category objects keyed by their id, through whichever
 * helper is injected; the Context constructor uses the multiple-choice game's database.
 */
package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrevo.gamekuisindonesia.models.Category;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the rounds of a game's database.
 */
public class AB_DAO_CategoryData {

	private final SQLiteOpenHelper mDatabase;

	public AB_DAO_CategoryData(Context context) {
		this(new AB_DAO_TriviaDAO(context));
	}

	protected AB_DAO_CategoryData(SQLiteOpenHelper database) {
		mDatabase = database;
	}

	public Map<Integer, Category> getCategoriesById() {
		Map<Integer, Category> categories = new HashMap<Integer, Category>();
		Cursor cursor = mDatabase.getReadableDatabase().query("categories",
				new String[] { "_id", "name" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			// Ids are primary keys, so no entry overwrites another. An empty table yields an empty
			// map, and an id that is not in it reads back as null from the map.
			categories.put(cursor.getInt(0), new Category(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return categories;
	}

	public void close() {
		mDatabase.close();
	}
}
