package com.calrevo.gamekuisindonesia.models;

/**
 * One answer row as the DAOs read it: its id, its text and whether it is the correct one.
 */
public class Answer {

    private final int answerId;
    private final String text;
    private final boolean correct;

    public Answer(int answerId, String text, boolean correct) {
        this.answerId = answerId;
        this.text = text;
        this.correct = correct;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
