/*
 * One schedule time slot holding a single raw time string.
 */
package com.obvemex.android.entity;

public class ScheduleTimeSlotsRequest {

   private String time;

    public ScheduleTimeSlotsRequest(){

    }


    public String getTime() {
        return time;
    }

}
