/*
 * Category reader bound to MM_2.db, filled from cat_memory and soal_memory_2, so both memory
 * databases share one category list but keep separate questions.
 */
package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.content.Context;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_CategoryData;
import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_TriviaDAO;
import com.game.anak.indonesia.cerdas.cermat.R;

/**
 * Reads the Tes-IQ levels from the quiz's database.
 */
public class MM_DAO_CategoryData_2 extends AB_DAO_CategoryData {

	public MM_DAO_CategoryData_2(Context context) {
		super(new AB_DAO_TriviaDAO(context, "MM_2.db", R.raw.cat_memory, R.raw.soal_memory_2));
	}
}
