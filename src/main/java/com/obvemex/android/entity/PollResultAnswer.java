package com.obvemex.android.entity;

/**
 * One answer of a poll's results, with its percent and vote total as received.
 */
public class PollResultAnswer {
    /**
     * Reads 0 until setId is called, since a long field defaults to 0.
     */
    private long id;
    private String text;
    /**
     * Kept as received; nothing here checks that it lies between 0 and 100.
     */
    private float percent;
    private int total;

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
