/*
 * Builds a Weather object from several WeatherService calls and gives it to a listener.
 * doInBackground reads the saved zip code, fetches and parses current weather, downloads the main
 * icon and each forecast day's icon, then adds a video playlist URL and the forecast text.
 * onPostExecute passes the result to the listener. If a step fails after parsing, the Weather is
 * returned partly filled, and any exception other than RetrofitError also clears the saved zip
 * code.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.Log;

import com.obvemex.android.entity.Weather;
import com.obvemex.android.entity.WeatherCapsuleRequest;
import com.obvemex.android.entity.WeatherConditionForecastRequest;
import com.obvemex.android.entity.WeatherRequest;
import com.obvemex.android.entity.WeatherTemperatureForecast;
import com.obvemex.android.http.ImageService;
import com.obvemex.android.http.WeatherService;
import com.obvemex.android.util.PreferencesUtil;

import retrofit.RetrofitError;

public class GetWeatherTask extends BaseTask<String, Integer, Weather> {

    private OnGetWeatherListener listener;

    public GetWeatherTask(Context context, OnGetWeatherListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Weather doInBackground(String... params) {
        Weather result = null;

        try {

            String zipCode = PreferencesUtil.getInstance(context).getZipCode();
            WeatherRequest weatherRequest = new WeatherService(context).getWeather(zipCode);
            result = parseRequestToWeather(weatherRequest);

            // If parsing gave null, this call throws, which lands in the generic catch and clears
            // the zip code.
            result.setImage(new ImageService(context).getWeatherImage(result.getImageUrl()));

            for (int i=0; i<result.getForecast().size(); i++) {

                WeatherTemperatureForecast weatherTemperatureForecast = result.getForecast().get(i);

                // Days that already have an image, including ones filled by the inner loop, are
                // skipped, so each distinct URL is downloaded once; e.g. icons A, B, A cause two
                // downloads and day three reuses day one's bitmap.
                if (weatherTemperatureForecast.getImage() == null) {

                    String imageUrl = weatherTemperatureForecast.getImageUrl();
                    Bitmap imageBitmap = new ImageService(context).getWeatherImage(imageUrl);

                    weatherTemperatureForecast.setImage(imageBitmap);

                    // reuse the downloaded icon for later days with the same image
                    for (int j = i + 1; j < result.getForecast().size(); j++) {
                        if (result.getForecast().get(j).getImageUrl().equals(imageUrl)) {
                            result.getForecast().get(j).setImage(imageBitmap);
                        }
                    }
                }
            }

            WeatherCapsuleRequest weatherCapsuleRequest = new WeatherService(context).getCapsule();

            WeatherConditionForecastRequest weatherConditionForecastRequest = new WeatherService(context).getForecast();

            // The CDN prefix, the video path and "/playlist.m3u8" are joined as they are, with no
            // separator added between the first two.
            String url = weatherCapsuleRequest.getCapsula().getMobile_video_cdn() +
                                    weatherCapsuleRequest.getCapsula().getMobile_video() +
                                    "/playlist.m3u8";

            result.setCapsuleVideo(url);

            result.setForecastText(weatherConditionForecastRequest.getPronostico().getFull_text());

        }  catch (RetrofitError e) {
            Log.e("tag", "Get weather error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Get weather error: " + e);
            // Only non-Retrofit failures, such as a null value met while assembling, reset the
            // saved zip code to empty; network errors leave it as it was.
            PreferencesUtil.getInstance(context).setZipCode("");
        }
        return result;
    }

    @Override
    protected void onPostExecute(Weather result) {
        if (listener != null) {
            listener.finishGetWeather(result);
        }
    }

    public void setListener(OnGetWeatherListener listener) {
        this.listener = listener;
    }

    public interface OnGetWeatherListener {
        @Nullable
        void finishGetWeather(Weather weather);
    }

}
