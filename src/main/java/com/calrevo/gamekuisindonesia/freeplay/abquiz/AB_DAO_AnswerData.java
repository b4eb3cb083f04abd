package com.calrevo.gamekuisindonesia.freeplay.abquiz;

import android.content.Context;

import com.calrevo.gamekuisindonesia.models.Answer;
import com.calrevo.gamekuisindonesia.models.Category;
import com.calrevo.gamekuisindonesia.models.Question;

import java.util.HashMap;
import java.util.Map;

// SKELETON: compiles only; to be replaced by the real DAO.
public class AB_DAO_AnswerData {
    public AB_DAO_AnswerData(Context context) {
    }
    public Map<Integer, Answer> getAnswersByQuestionId(int questionId) {
        return new HashMap<Integer, Answer>();
    }

    public void close() {
    }
}
