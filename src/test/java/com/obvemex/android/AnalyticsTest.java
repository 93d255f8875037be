package com.obvemex.android;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.obvemex.android.activity.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends AppTestBase {

	@Test
	public void probe() throws Exception {
		GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
		Robolectric.buildActivity(SettingsActivity.class).setup();
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50); }
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("LOG " + item.type + " " + item.tag + " " + item.msg);
		}
	}
}
