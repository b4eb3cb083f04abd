package com.calrevo.gamekuisindonesia.freeplay.tebakkata;

import android.content.Context;

import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.util.HashMap;
import java.util.Map;

// SKELETON: compiles only; to be replaced by the real DAO.
public class TK_DAO_CategoryData {
    public TK_DAO_CategoryData(Context context) {
    }
    public Map<Integer, Category> getCategoriesById() {
        return new HashMap<Integer, Category>();
    }

    public void close() {
    }
}
