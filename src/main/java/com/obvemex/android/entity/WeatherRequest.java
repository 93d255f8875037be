package com.obvemex.android.entity;

import java.util.List;

/**
 * Weather for one zip code: the place, its current conditions and the forecast days.
 */
public class WeatherRequest {

	/**
	 * No setters exist, so these fields keep their defaults unless a JSON binder fills them by
	 * reflection.
	 */
	private String name;
	private String state;
	private WeatherCurrentRequest current;
	/**
	 * Returned as stored, not copied.
	 */
	private List<WeatherTemperatureForecastRequest> forecast;

	public String getName() {
		return name;
	}

	public String getState() {
		return state;
	}

	public WeatherCurrentRequest getCurrent() {
		return current;
	}

	public List<WeatherTemperatureForecastRequest> getForecast() {
		return forecast;
	}

}
