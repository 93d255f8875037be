/*
 * One answer in a poll vote result, with its text, id, vote total and percent, all read-only;
 * unset numbers read 0.
 */
package com.obvemex.android.entity;

public class PollVoteAnswerRequest {
   private String text;
   private long id;
   private int total;
   private float percent;

    public PollVoteAnswerRequest(){

    }


    public String getText() {
        return text;
    }

    public long getId() {
        return id;
    }

    public int getTotal() {
        return total;
    }

    public float getPercent() {
        return percent;
    }

}
