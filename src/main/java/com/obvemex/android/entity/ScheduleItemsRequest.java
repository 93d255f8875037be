/*
 * Gson model of one schedule entry: title, details, program link, live flag, start and end
 * strings, and a duration.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class ScheduleItemsRequest {
   @SerializedName("title")
   private String title;
   @SerializedName("details")
   private String details;
   @SerializedName("prog_url")
   private String programUrl;
    /**
     * livestream is a primitive boolean, so a missing key reads false.
     */
    @SerializedName("livestream")
   private boolean liveStream;
   @SerializedName("start")
   private String start;
   @SerializedName("end")
   private String end;
   /**
    * duration is a float read as given; it is not computed from start and end.
    */
   @SerializedName("duration")
   private float duration;

    public ScheduleItemsRequest(){

    }


    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public boolean isLiveStream() {
        return liveStream;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }


    public float getDuration() {
        return duration;
    }
}
