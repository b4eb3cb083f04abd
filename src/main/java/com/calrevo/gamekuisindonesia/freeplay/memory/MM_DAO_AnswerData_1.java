package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.content.Context;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_AnswerData;
import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_TriviaDAO;
import com.game.anak.indonesia.cerdas.cermat.R;

/**
 * Reads the items to remember of a Tes-IQ hint from the hint screen's database.
 */
public class MM_DAO_AnswerData_1 extends AB_DAO_AnswerData {

	public MM_DAO_AnswerData_1(Context context) {
		super(new AB_DAO_TriviaDAO(context, "MM_1.db", R.raw.cat_memory, R.raw.soal_memory_1));
	}
}
