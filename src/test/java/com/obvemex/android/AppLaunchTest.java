/*
 * Launches the app as the launcher would, checks that the home screen has a header, then waits for
 * both the latest list and the carousel to fill. It expects exactly ten latest items.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppLaunchTest extends AppTestBase {

	@Test
	public void launcherShowsTheHomeScreen() throws Exception {
		// Returns null if no activity handles the launcher intent for this package, which the next
		// assertion reports.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obvemex.android");
		assertNotNull(launch);
		// The class name comes from the manifest, so the cast is unchecked.
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		final Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		assertNotNull(home.findViewById(R.id.header));
		// Both the list and the carousel adapter must have items before the count is checked;
		// otherwise a partly loaded screen could be measured.
		waitFor(() -> ((ListView) home.findViewById(R.id.lv_main_latest)).getCount() > 0
				&& ((ViewPager) home.findViewById(R.id.vp_main_carousel)).getAdapter().getCount() > 0);
		// Exactly ten, so a server reply with a different number of latest items fails here.
		assertEquals(10, ((ListView) home.findViewById(R.id.lv_main_latest)).getCount());
	}
}
