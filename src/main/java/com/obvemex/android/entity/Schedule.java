/*
 * Plain holder for one schedule day. It keeps the neighbouring days' dates as text for stepping
 * back and forth, and holds the day's items list by reference.
 */
package com.obvemex.android.entity;

import java.util.List;

/**
 * One schedule day: its date text, the dates of the previous and next day, and its shows.
 */
public class Schedule {
    private String currentDate;
    /**
     * Text as received. Nothing checks that it comes before currentDate.
     */
    private String previousDate;
    private String nextDate;
    /**
     * Null until setItems is called. The same list object is stored and returned.
     */
    private List<ScheduleItem> items;

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public String getPreviousDate() {
        return previousDate;
    }

    public void setPreviousDate(String previousDate) {
        this.previousDate = previousDate;
    }

    public String getNextDate() {
        return nextDate;
    }

    public void setNextDate(String nextDate) {
        this.nextDate = nextDate;
    }

    public List<ScheduleItem> getItems() {
        return items;
    }

    public void setItems(List<ScheduleItem> items) {
        this.items = items;
    }
}
