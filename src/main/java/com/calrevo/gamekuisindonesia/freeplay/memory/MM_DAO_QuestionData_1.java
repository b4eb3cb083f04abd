package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.content.Context;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_QuestionData;
import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_TriviaDAO;
import com.game.anak.indonesia.cerdas.cermat.R;

/**
 * Reads the hint of a Tes-IQ level (one per level) from the hint screen's database.
 */
public class MM_DAO_QuestionData_1 extends AB_DAO_QuestionData {

	public MM_DAO_QuestionData_1(Context context) {
		super(new AB_DAO_TriviaDAO(context, "MM_1.db", R.raw.cat_memory, R.raw.soal_memory_1));
	}
}
