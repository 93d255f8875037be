/*
 * Requests the weather once in onCreate behind a wait dialog. When the result arrives, it fills
 * the shared header through showWeatherInfo, then the detail fields, the horizontal forecast
 * cards, the forecast text and the capsule video. Pausing pauses the video and cancels a running
 * request after removing its listener.
 */
package com.obvemex.android.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.obvemex.android.R;
import com.obvemex.android.adapter.WeatherForecastAdapter;
import com.obvemex.android.entity.Weather;
import com.obvemex.android.task.GetWeatherTask;

/**
 * Weather for the saved zip code: current conditions, forecast cards, forecast text and the
 * capsule video.
 */
public class WeatherActivity extends BaseActivity implements GetWeatherTask.OnGetWeatherListener {

    /**
     * Non-null while the request runs; finishGetWeather sets it back to null.
     */
    private GetWeatherTask getWeatherTask;
    private WeatherForecastAdapter adapter;
    private VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);

        showWeatherLayout();
        initComponents();

        getWeatherTask = new GetWeatherTask(this, this);
        getWeatherTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Dismissed in finishGetWeather for both a result and a failure.
        showProgressDialog(getString(R.string.wait));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops capsule playback while the screen is not in front.
        video.pause();

        if (getWeatherTask != null) {
            // The listener is removed before cancelling, so a result arriving late does not reach
            // this activity's views.
            getWeatherTask.setListener(null);
            getWeatherTask.cancel(true);
        }
    }

    private void initComponents() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_weather_forecast);
        // Horizontal and not reversed, so the forecast cards sit side by side in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new WeatherForecastAdapter(this);
        recyclerView.setAdapter(adapter);

        video = (VideoView) findViewById(R.id.vv_weather_capsule);
        MediaController mediaController = new MediaController(this);
        // Anchored to the video so the playback controls appear over it.
        mediaController.setAnchorView(video);
        video.setMediaController(mediaController);
    }

    @Override
    public void finishGetWeather(Weather result) {
        cancelProgressDialog();
        getWeatherTask = null;

        if (result != null) {
            // Fills the header shared with other screens; the fields below belong only to this
            // screen's layout.
            showWeatherInfo(result);

            ((TextView) findViewById(R.id.tv_weather_city)).setText(result.getCity() + ", " + result.getState());
            ((TextView) findViewById(R.id.tv_weather_temperature)).setText(String.format(
                    getString(R.string.weather_info), result.getTemperatureInteger()));
            ((TextView) findViewById(R.id.tv_weather_sky)).setText(result.getSky());
            ((TextView) findViewById(R.id.tv_weather_high_low)).setText(String.format(
                    getString(R.string.weather_high_low), result.getHigh(), result.getLow()));
            ((TextView) findViewById(R.id.tv_weather_wind)).setText(String.format(
                    getString(R.string.weather_wind), result.getWindDir(), result.getWindSpeed()));
            ((TextView) findViewById(R.id.tv_weather_humidity)).setText(String.format(
                    getString(R.string.weather_humidity), result.getHumidity()));
            ((TextView) findViewById(R.id.tv_weather_visibility)).setText(String.format(
                    getString(R.string.weather_visibility), result.getVisibility()));
            ((TextView) findViewById(R.id.tv_weather_dew_point)).setText(String.format(
                    getString(R.string.weather_dew_point), result.getDewPoint()));
            ((TextView) findViewById(R.id.tv_weather_pressure)).setText(String.format(
                    getString(R.string.weather_pressure), result.getPressure()));
            ((ImageView) findViewById(R.id.iv_weather)).setImageBitmap(result.getImage());

            // setItems replaces the cards rather than appending, so a second result would not add
            // to the first.
            adapter.setItems(result.getForecast());
            ((TextView) findViewById(R.id.tv_weather_forecast)).setText(result.getForecastText());

            // GetWeatherTask leaves the capsule URL unset when the capsule request fails.
            if (!TextUtils.isEmpty(result.getCapsuleVideo())) {
                // This only sets the source; playback is started from the media controller.
                video.setVideoURI(Uri.parse(result.getCapsuleVideo()));
            }
        } else {
            // A null result shows the shared error and leaves the detail views unfilled.
            showGetRequestError();
        }
    }
}
