/*
 * Gson envelope whose pronostico key holds a WeatherConditionForecastResponse.
 */
package com.obvemex.android.entity;

public class WeatherConditionForecastRequest {

	private WeatherConditionForecastResponse pronostico;

	public WeatherConditionForecastResponse getPronostico() {
		return pronostico;
	}

}
