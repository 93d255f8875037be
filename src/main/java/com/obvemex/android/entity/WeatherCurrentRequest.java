/*
 * Gson-filled current-conditions reading with temperature, feels-like, high, low, sky, icon, wind
 * direction and speed, visibility, pressure, humidity and dew point. Every value is kept as the
 * string received, with no unit conversion.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class WeatherCurrentRequest {

	/**
	 * Annotated fields read the short keys temp, feelslike, wdir, wspd and dewpoint into longer
	 * field names, while the rest use their own names as keys.
	 */
	@SerializedName(value = "temp")
	private String temperature;
	@SerializedName(value = "feelslike")
	private String feelsLike;
	private String high;
	private String low;
	private String sky;
	private String icon;
	@SerializedName(value = "wdir")
	private String windDirection;
	@SerializedName(value = "wspd")
	private String windSpeed;
	private String visibility;
	private String pressure;
	private String humidity;
	@SerializedName(value = "dewpoint")
	private String dewPoint;

	public String getTemperature() {
		return temperature;
	}

	public String getFeelsLike() {
		return feelsLike;
	}

	public String getHigh() {
		return high;
	}

	public String getLow() {
		return low;
	}

	public String getSky() {
		return sky;
	}

	public String getIcon() {
		return icon;
	}

	public String getWindDirection() {
		return windDirection;
	}

	public String getWindSpeed() {
		return windSpeed;
	}

	public String getVisibility() {
		return visibility;
	}

	public String getPressure() {
		return pressure;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getDewPoint() {
		return dewPoint;
	}

}
