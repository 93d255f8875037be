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
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AppTestBase {

	private static final String EMBED = "<iframe src=\"https://www.broadcaster.example/envivo/evento/embed\"></iframe>";

	@Test
	public void liveEventPageShowsItsEmbedAndClosesWithoutIt() {
		LiveEventActivity event = Robolectric.buildActivity(LiveEventActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("video", EMBED)).setup().get();
		assertTrue(shadowOf((WebView) event.findViewById(R.id.wb_live)).getLastLoadData().data.contains(EMBED));
		assertFalse(event.isFinishing());

		assertTrue(Robolectric.buildActivity(LiveEventActivity.class).create().get().isFinishing());
	}

	@Test
	public void videoPageShowsItsHtmlAndClosesWithoutIt() {
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("url", EMBED)).setup().get();
		assertEquals(EMBED, shadowOf((WebView) video.findViewById(R.id.wb_video)).getLastLoadData().data);
		assertFalse(video.isFinishing());

		VideoActivity empty = Robolectric.buildActivity(VideoActivity.class).create().get();
		assertTrue(empty.isFinishing());
		assertEquals(empty.getString(R.string.video_fail),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
