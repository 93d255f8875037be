/*
 * Holds one poll: its question, its answers and the answer chosen.
 */
package com.obvemex.android.entity;

import java.util.List;

/**
 * A poll with its answers; vote holds the chosen answer id, 0 while none is chosen.
 */
public class Poll {
    private long id;
    private String question;
    /**
     * Null until setAnswers is called, because no default list is created.
     */
    private List<PollAnswer> answers;
    /**
     * Holds the id of a PollAnswer from the answers list once that answer is chosen.
     */
    private long vote;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<PollAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<PollAnswer> answers) {
        this.answers = answers;
    }

    public long getVote() {
        return vote;
    }

    public void setVote(long vote) {
        this.vote = vote;
    }
}
