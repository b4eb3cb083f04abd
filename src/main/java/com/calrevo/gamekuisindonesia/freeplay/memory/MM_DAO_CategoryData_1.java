package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.content.Context;

import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.util.HashMap;
import java.util.Map;

// SKELETON: compiles only; to be replaced by the real DAO.
public class MM_DAO_CategoryData_1 {
    public MM_DAO_CategoryData_1(Context context) {
    }
    public Map<Integer, Category> getCategoriesById() {
        return new HashMap<Integer, Category>();
    }

    public void close() {
    }
}
