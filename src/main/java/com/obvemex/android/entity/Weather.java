/*
 * Mutable holder for one weather report. Most values stay as strings, and forecast days are held
 * as a list reference. The only derived value is the rounded temperature, which parses the stored
 * text each time it is read.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Current conditions for one zip code with its forecast days, the capsule video URL and the
 * forecast text. Values stay text as received, e.g. a temperature of "82.6".
 */
public class Weather {
    private String city;
    private String state;
    /**
     * Raw text. Parsing happens only when getTemperatureInteger is called.
     */
    private String temperature;
    private String sky;
    /**
     * High and low here are text, unlike the int high and low of each WeatherTemperatureForecast.
     */
    private String high;
    private String low;
    private String windDir;
    private String windSpeed;
    private String visibility;
    private String humidity;
    private String dewPoint;
    private String pressure;
    private String imageUrl;
    private Bitmap image;
    /**
     * Null until setForecast is called. The list is shared with whoever passed it in.
     */
    private List<WeatherTemperatureForecast> forecast;
    private String capsuleVideo;
    private String forecastText;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTemperature(String temperature) {
        // No validation here. A null or non-numeric value only fails later, when
        // getTemperatureInteger parses it.
        this.temperature = temperature;
    }

    /**
     * The temperature rounded to whole degrees, e.g. "82.6" gives 83; a missing or non-numeric
     * temperature throws.
     */
    public int getTemperatureInteger() {
        // Math.round on a float rounds half up, so "82.5" gives 83 and "-0.5" gives 0. "NaN"
        // parses and rounds to 0, and values beyond the int range clamp to Integer.MAX_VALUE or
        // MIN_VALUE.
        return Math.round(Float.parseFloat(temperature));
    }

    public String getSky() {
        return sky;
    }

    public void setSky(String sky) {
        this.sky = sky;
    }

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getDewPoint() {
        return dewPoint;
    }

    public void setDewPoint(String dewPoint) {
        this.dewPoint = dewPoint;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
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

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public List<WeatherTemperatureForecast> getForecast() {
        return forecast;
    }

    public void setForecast(List<WeatherTemperatureForecast> forecast) {
        this.forecast = forecast;
    }

    public String getCapsuleVideo() {
        return capsuleVideo;
    }

    public void setCapsuleVideo(String capsuleVideo) {
        this.capsuleVideo = capsuleVideo;
    }

    public String getForecastText() {
        return forecastText;
    }

    public void setForecastText(String forecastText) {
        this.forecastText = forecastText;
    }
}
