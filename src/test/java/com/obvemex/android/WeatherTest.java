/*
 * Robolectric tests of the weather shown on the home header and on the weather screen. Each test
 * first stores a zip code through the settings screen, then builds the screen under test. It polls
 * with waitFor until the screen's views are filled from the weather request, then checks the
 * texts, or the toast when the request fails.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.obvemex.android.activity.MainActivity;
import com.obvemex.android.activity.SettingsActivity;
import com.obvemex.android.activity.WeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class WeatherTest extends AppTestBase {

	/** Types the zip code in the settings screen, which saves it when it pauses. */
	private static void saveZipCode(String zipCode) {
		// setup() brings the settings screen to resumed, so the EditText exists and can be typed
		// into.
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		((EditText) settings.get().findViewById(R.id.et_settings_zip_code)).setText(zipCode);
		// Without this pause the zip code would stay only in the field and never be stored. The
		// settings activity is left paused and never destroyed.
		settings.pause();
	}

	/**
	 * getText() on a TextView gives an empty text rather than null, which the waitFor conditions
	 * rely on when they call isEmpty().
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void weatherScreenShowsTheSavedZipCodesConditionsAndForecast() throws Exception {
		saveZipCode("00901");
		Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicking the header weather block starts the weather screen and finishes home.
		// Robolectric only records the started intent, so it is built into WeatherActivity by hand
		// below.
		home.findViewById(R.id.layout_header_weather).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertTrue(home.isFinishing());

		final Activity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
		// The city text is the sign that the response has arrived; the other fields are read right
		// after it.
		waitFor(() -> !text(weather, R.id.tv_weather_city).isEmpty());
		assertEquals("San Juan, PR", text(weather, R.id.tv_weather_city));
		assertEquals("86°", text(weather, R.id.tv_weather_temperature));
		assertEquals("Parcialmente nublado", text(weather, R.id.tv_weather_sky));
		assertTrue(text(weather, R.id.tv_weather_forecast).startsWith("Se espera un día mayormente soleado"));
		final RecyclerView forecast = (RecyclerView) weather.findViewById(R.id.rv_weather_forecast);
		// The adapter can already hold five days before the RecyclerView has laid out any row,
		// hence the second wait before reading row 0.
		assertEquals(5, forecast.getAdapter().getItemCount());
		waitFor(() -> forecast.getChildCount() > 0);
		// Row 0 is the first forecast day for this zip code, with a high of 88° and a low of 77°.
		assertEquals("88°", ((TextView) forecast.getChildAt(0).findViewById(R.id.tv_weather_forecast_high)).getText().toString());
		assertEquals("77°", ((TextView) forecast.getChildAt(0).findViewById(R.id.tv_weather_forecast_low)).getText().toString());
	}

	@Test
	public void unknownZipCodeShowsTheRequestError() throws Exception {
		// A zip code with no weather data, so the weather request fails.
		saveZipCode("99999");
		Robolectric.buildActivity(WeatherActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class)).setup();
		// The expected message is read from the app's string resources, not written out here.
		String error = RuntimeEnvironment.getApplication().getString(R.string.get_request_fail);
		// AlertUtil's toast shows its text in its own view.
		waitFor(() -> ShadowToast.getLatestToast() != null
				&& error.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
	}

	@Test
	public void headerShowsTheTemperatureRoundedToWholeDegrees() throws Exception {
		// The server gives 82.6 for Caguas: rounded, not cut, to 83.
		saveZipCode("00725");
		final Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home screen fills this header from its own weather request, with no need to open the
		// weather screen.
		waitFor(() -> !text(home, R.id.tv_header_weather).isEmpty());
		assertEquals("83°", text(home, R.id.tv_header_weather));
	}
}
