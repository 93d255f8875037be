package com.obvemex.android.entity;

/**
 * One show of a schedule day: its name and its time span as text.
 */
public class ScheduleItem {
    private String name;
    /**
     * Not parsed here, so its format is whatever the source sends.
     */
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
