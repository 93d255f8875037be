/*
 * One poll result answer with its text, id, vote total and percent; there are no setters, and the
 * numeric fields read 0 when unset.
 */
package com.obvemex.android.entity;

public class PollResultsAnswerRequest {
   private String text;
   private long id;
   private int total;
   private float percent;

    public PollResultsAnswerRequest(){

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
