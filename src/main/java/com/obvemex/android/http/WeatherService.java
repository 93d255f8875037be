/*
 * Fetches weather data over HTTP. The constructor builds a Retrofit adapter on the SERVER_URL
 * inherited from BaseService and creates a client from the private annotated interface. Each
 * public getter makes one blocking request through that client, so calls belong on a background
 * thread.
 */
package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.WeatherCapsuleRequest;
import com.obvemex.android.entity.WeatherConditionForecastRequest;
import com.obvemex.android.entity.WeatherRequest;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class WeatherService extends BaseService {

	private OnWeatherRequest weatherService;

	public WeatherService(Context context) {
		super(context);

		RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();
		restAdapterBuilder.setEndpoint(SERVER_URL);
		RestAdapter restAdapter = restAdapterBuilder.build();

		weatherService = restAdapter.create(OnWeatherRequest.class);
	}

    /**
     * The zip code becomes a path segment under /tiempo/get_weather_data/ and is not validated
     * here.
     */
    public WeatherRequest getWeather(String zipCode){
        return weatherService.getWeather(zipCode);
    }

    public WeatherCapsuleRequest getCapsule(){
        return weatherService.getWeatherCapsule();
    }

    public WeatherConditionForecastRequest getForecast(){
        return weatherService.getWeatherForecast();
    }


	/**
	 * Unlike the other two paths, the zip-code request is not under /api.
	 */
	private interface OnWeatherRequest {
        @GET("/tiempo/get_weather_data/{zipCode}")
		WeatherRequest getWeather(@Path("zipCode") String zipCode);

        @GET("/api/get_tiempo_capsula")
        WeatherCapsuleRequest getWeatherCapsule();

        @GET("/api/get_tiempo_pronostico")
        WeatherConditionForecastRequest getWeatherForecast();
	}
}
