/*
 * Before each test, turns on dry run on the shared GoogleAnalytics instance. It then drives
 * screens and counts logged hits by their t= parameter, checking the screen name in screen views
 * and the category and label in events.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The hits play-services-analytics would send: in dry run it logs each one (tag GAv4) instead.
 */
public class AnalyticsTest extends AppTestBase {

	@Before
	public void dryRun() {
		// Set before each test, since the setting lives on the shared instance for the
		// application.
		GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
	}

	/**
	 * Keeps only dry-run lines whose payload contains " t=<type>,". For example, type "event"
	 * matches " t=event," but not " t=eventx,", because the comma ends the match.
	 */
	private static List<String> hits(String type) {
		List<String> hits = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
			if (item.msg.startsWith("Dry run enabled. Would have sent hit") && item.msg.contains(" t=" + type + ",")) {
				hits.add(item.msg);
			}
		}
		return hits;
	}

	@Test
	public void eachResumeOfAScreenIsAScreenViewNamedAfterIt() throws Exception {
		// setup() runs create, start and resume, giving one screen view. The pause().resume()
		// gives a second, hence the wait for 2.
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		settings.pause().resume();
		waitFor(() -> hits("screenview").size() == 2);
		for (String hit : hits("screenview")) {
			// cd carries the screen name. Every screen view must name SettingsActivity.
			assertTrue(hit, hit.contains(" cd=activity.SettingsActivity,"));
		}
	}

	@Test
	public void anArticleLogsAnEventWithItsTitle() throws Exception {
		// Opens article id 1001, whose title the test expects as the event label.
		Robolectric.buildActivity(NewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("id", 1001L)).setup();
		waitFor(() -> hits("event").size() == 1);
		String hit = hits("event").get(0);
		assertTrue(hit, hit.contains(" ec=Android,")
				&& hit.contains(" el=Nuevo horario de la Autoridad de Carreteras para el Expreso,"));
		// The article screen must also log exactly one screen view next to its one event.
		assertEquals(1, hits("screenview").size());
	}
}
