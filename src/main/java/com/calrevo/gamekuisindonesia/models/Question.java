package com.calrevo.gamekuisindonesia.models;

/**
 * One question row as the DAOs read it: its id and the text shown to the player.
 */
public class Question {

    private final int questionId;
    private final String text;

    public Question(int questionId, String text) {
        this.questionId = questionId;
        this.text = text;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getText() {
        return text;
    }
}
