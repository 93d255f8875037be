package com.obvemex.android.entity;

/**
 * One forecast day; high and low are whole degrees, since they are shown with R.string.weather_info.
 */
public class WeatherTemperatureForecastRequest {

	private String day;
	/**
	 * Lower-case weekday; renaming it changes which key fills it.
	 */
	private String weekday;
	private String month;
	private int high;
	private int low;
	/**
	 * No field of WeatherTemperatureForecast shares this name; there the picture is held in
	 * imageUrl and image.
	 */
	private String icon;

	public String getDay() {
		return day;
	}

	public String getWeekday() {
		return weekday;
	}

	public String getMonth() {
		return month;
	}

	public int getHigh() {
		return high;
	}

	public int getLow() {
		return low;
	}

	public String getIcon() {
		return icon;
	}

}
