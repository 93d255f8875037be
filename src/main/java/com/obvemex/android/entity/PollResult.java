/*
 * Wraps a list of poll result answers, which stays null until setAnswers stores one.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollResult {

    private List<PollResultAnswer> answers;

    public PollResult(){

    }


    public List<PollResultAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<PollResultAnswer> answers) {
        this.answers = answers;
    }
}
