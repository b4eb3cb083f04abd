package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.database.sqlite.SQLiteOpenHelper;

import com.calrevo.gamekuisindonesia.freeplay.susunkata.SK__QuestionActivity;

/**
 * Runs one Tebak Kata round for the round passed as CAT_TEBAKKATA on Susun Kata's screen: each
 * question's text is a clue to a word, its description a hint. Only the game's database, key,
 * round name and summary differ.
 */
public class TK__QuestionActivity extends SK__QuestionActivity {

    public TK_DAO_CategoryData mCategoryData;

    @Override
    protected String categoryKey() {
        return "CAT_TEBAKKATA";
    }

    @Override
    protected SQLiteOpenHelper createDatabase() {
        return new TK_DAO_TriviaDAO(this);
    }

    @Override
    protected Class<?> summaryClass() {
        return TK__SummaryActivity.class;
    }

    @Override
    protected String roundName() {
        mCategoryData = new TK_DAO_CategoryData(this);
        return mCategoryData.getCategoriesById().get(mCategoryId).getName();
    }

    @Override
    public void onDestroy() {
        if (mCategoryData != null) mCategoryData.close();
        super.onDestroy();
    }
}
