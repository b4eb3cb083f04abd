package com.calrevo.gamekuisindonesia.freeplay.memory;

import android.content.Context;

import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.util.HashMap;
import java.util.Map;

// SKELETON: compiles only; to be replaced by the real DAO.
public class MM_DAO_QuestionData_1 {
    public MM_DAO_QuestionData_1(Context context) {
    }
    public HashMap<Integer, Question> getQuestionsByCategoryId(int categoryId) {
        return new HashMap<Integer, Question>();
    }

    public void close() {
    }
}
