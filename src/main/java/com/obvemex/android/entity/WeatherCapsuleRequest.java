/*
 * Gson envelope whose capsula key holds a WeatherCapsuleResponse.
 */
package com.obvemex.android.entity;

public class WeatherCapsuleRequest {

	private WeatherCapsuleResponse capsula;

	public WeatherCapsuleResponse getCapsula() {
		return capsula;
	}

}
