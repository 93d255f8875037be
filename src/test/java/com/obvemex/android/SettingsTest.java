package com.obvemex.android;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.obvemex.android.activity.SectionsActivity;
import com.obvemex.android.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTestBase {

	/** Opens settings, types the zip code and leaves with the close button. */
	private static void saveZipCode(String zipCode) {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		((EditText) settings.get().findViewById(R.id.et_settings_zip_code)).setText(zipCode);
		settings.get().onCloseSettingsClick(null);
		settings.pause().stop().destroy();
	}

	@Test
	public void settingsKeepTheZipCode() {
		saveZipCode("00725");
		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("00725", ((EditText) reopened.findViewById(R.id.et_settings_zip_code)).getText().toString());
	}

	@Test
	public void savedZipCodeChoosesTheHeaderWeather() throws Exception {
		saveZipCode("00725");
		SectionsActivity sections = Robolectric.buildActivity(SectionsActivity.class).setup().get();
		TextView weather = (TextView) sections.findViewById(R.id.tv_header_weather);
		// Caguas: 82.6 degrees
		waitFor(() -> weather.getText().toString().equals(sections.getString(R.string.weather_info, 83)));
	}
}
