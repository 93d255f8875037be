/*
 * Checks the two pages that show video markup handed to them in an intent extra: the live event
 * page reads "video" and the video page reads "url". Each loads the markup into its WebView,
 * forwards resume to that WebView after a pause, and finishes when the extra is missing. The video
 * page also shows the video-fail toast in that case.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvemex.android.activity.LiveEventActivity;
import com.obvemex.android.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTestBase {

	/**
	 * The #player fragment puts a # into the markup, and it must survive loading.
	 */
	private static final String EMBED = "<iframe src=\"https://www.broadcaster.example/envivo/evento/embed#player\"></iframe>";

	@Test
	public void liveEventPageShowsItsEmbedAndClosesWithoutIt() {
		LiveEventActivity event = Robolectric.buildActivity(LiveEventActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("video", EMBED)).setup().get();
		// the page's background colour "#000" must not cut it: markup goes in whole, not as a URL
		assertTrue(shadowOf((WebView) event.findViewById(R.id.wb_live)).getLastLoadDataWithBaseURL().data.contains(EMBED));
		assertFalse(event.isFinishing());

		// Built without the extra and only created, the page is already finishing after onCreate.
		assertTrue(Robolectric.buildActivity(LiveEventActivity.class).create().get().isFinishing());
	}

	@Test
	public void pagesResumeTheirVideoAfterAPause() {
		ActivityController<LiveEventActivity> event = Robolectric.buildActivity(LiveEventActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("video", EMBED)).setup();
		// This pause and resume is what wasOnResumeCalled checks for.
		event.pause().resume();
		assertTrue(shadowOf((WebView) event.get().findViewById(R.id.wb_live)).wasOnResumeCalled());

		ActivityController<VideoActivity> video = Robolectric.buildActivity(VideoActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("url", EMBED)).setup();
		video.pause().resume();
		assertTrue(shadowOf((WebView) video.get().findViewById(R.id.wb_video)).wasOnResumeCalled());
	}

	@Test
	public void videoPageShowsItsHtmlAndClosesWithoutIt() {
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("url", EMBED)).setup().get();
		// The video page loads the extra unchanged, so the data must equal EMBED exactly, unlike
		// the live event page, which only has to contain it.
		assertEquals(EMBED, shadowOf((WebView) video.findViewById(R.id.wb_video)).getLastLoadDataWithBaseURL().data);
		assertFalse(video.isFinishing());

		VideoActivity empty = Robolectric.buildActivity(VideoActivity.class).create().get();
		assertTrue(empty.isFinishing());
		assertEquals(empty.getString(R.string.video_fail),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
