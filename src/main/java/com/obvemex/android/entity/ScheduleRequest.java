/*
 * Gson model of one schedule day: calendar title, item count, time zone, the current, previous and
 * next day strings, the entries and the time slots. The two lists hold ScheduleItemsRequest and
 * ScheduleTimeSlotsRequest objects, and both are null when their keys are missing.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleRequest {
   @SerializedName("calendar_title")
   private String calendarTitle;
   /**
    * calendar_items is a count held as an int, separate from the items list, and nothing here
    * checks that the two agree.
    */
   @SerializedName("calendar_items")
   private int calendarItems;
   @SerializedName("calendar_timezone")
   private String calendarTimeZone;
   @SerializedName("current_day")
   private String currentDay;
   /**
    * prev_day and next_day are kept as raw strings, as is current_day.
    */
   @SerializedName("prev_day")
    private String previousDay;
   @SerializedName("next_day")
    private String nextDay;
   @SerializedName("items")
    private List<ScheduleItemsRequest> items;
   @SerializedName("time_slots")
    private List<ScheduleTimeSlotsRequest> timeSlots;

    public ScheduleRequest(){

    }


    public String getCalendarTitle() {
        return calendarTitle;
    }

    public int getCalendarItems() {
        return calendarItems;
    }

    public String getCalendarTimeZone() {
        return calendarTimeZone;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public String getPreviousDay() {
        return previousDay;
    }

    public String getNextDay() {
        return nextDay;
    }

    public List<ScheduleItemsRequest> getItems() {
        return items;
    }

    public List<ScheduleTimeSlotsRequest> getTimeSlots() {
        return timeSlots;
    }
}
