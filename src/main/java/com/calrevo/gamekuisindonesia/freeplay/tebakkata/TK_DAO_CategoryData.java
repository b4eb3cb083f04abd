package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.content.Context;

import com.calrevo.gamekuisindonesia.freeplay.abquiz.AB_DAO_CategoryData;

/**
 * Reads the rounds of the Tebak Kata database.
 */
public class TK_DAO_CategoryData extends AB_DAO_CategoryData {

	public TK_DAO_CategoryData(Context context) {
		super(new TK_DAO_TriviaDAO(context));
	}
}
