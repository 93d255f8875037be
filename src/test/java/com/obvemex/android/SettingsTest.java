/*
 * Checks that a zip code typed in settings survives leaving the screen. The code is entered, the
 * close handler is called and the activity is torn down fully, and a new settings activity must
 * then show the same value.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.obvemex.android.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsTest extends AppTestBase {

	@Test
	public void settingsKeepTheZipCode() {
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		((EditText) settings.get().findViewById(R.id.et_settings_zip_code)).setText("00725");
		// leaving the screen (here by its close button) saves the zip code
		settings.get().onCloseSettingsClick(null);
		// The first activity is destroyed before the second is built, so the value cannot come
		// from the old screen's views.
		settings.pause().stop().destroy();

		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("00725", ((EditText) reopened.findViewById(R.id.et_settings_zip_code)).getText().toString());
	}
}
