package ar.com.dorravan.doc24commons.model;

import java.util.ArrayList;

/** A reason for consulting, with the questions asked for it. */
public class Cause {
    public int id;
    public String cause;
    private ArrayList<CauseQuestion> questions = new ArrayList<>();

    public void clearQuestions() {
        this.questions = new ArrayList<>();
    }
}
