/*
 * Plain holder for one forecast day. It keeps the date parts as text, high and low as ints, and
 * the icon URL with its bitmap, each stored and returned unchanged.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One forecast day; high and low are whole degrees for R.string.weather_info, and the icon bitmap
 * stays null until it is downloaded.
 */
public class WeatherTemperatureForecast {
    /**
     * Day, weekday and month stay as separate strings. Nothing here combines them into a date.
     */
    private String day;
    private String weekDay;
    private String month;
    /**
     * An int with default 0, so a day whose high or low was never set reads 0 rather than null.
     */
    private int high;
    private int low;
    private String imageUrl;
    private Bitmap image;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getHigh() {
        return high;
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    /**
     * Stores the reference only; an earlier bitmap is not recycled.
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }
}
