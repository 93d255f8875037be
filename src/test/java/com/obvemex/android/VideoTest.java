/*
 * Robolectric tests of the news screen's video player. Each test opens article 1002 through
 * openVideoArticle, which returns only once the player has a video path. One test then checks what
 * plays and how the layout changes; the other checks that a player error closes the wait dialog.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.view.VideoViewAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

public class VideoTest extends AppTestBase {

	/**
	 * The cast to VideoViewAd selects the shadowOf overload that returns a ShadowVideoView, since
	 * findViewById gives back a plain View.
	 */
	private static ShadowVideoView video(NewsActivity news) {
		return shadowOf((VideoViewAd) news.findViewById(R.id.vv_news_video));
	}

	/** Opens the article with a video and waits until its player has the content. */
	private static NewsActivity openVideoArticle() throws Exception {
		// setup() takes the activity through create, start and resume, so the article request is
		// already running when waitFor starts polling.
		NewsActivity news = Robolectric.buildActivity(NewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("id", 1002L)).setup().get();
		// The IMA stand-in serves no pre-roll, so the content follows the ad request at once.
		waitFor(() -> video(news).getVideoPath() != null);
		return news;
	}

	@Test
	public void articleWithMobileVideoPlaysItsPlaylistAfterTheAdBreak() throws Exception {
		NewsActivity news = openVideoArticle();
		ShadowVideoView video = video(news);

		assertEquals("http://www.broadcaster.example/videos/noticias/1002/playlist.m3u8", video.getVideoPath());
		// START means start() was called on the view, so the content is playing and not only set
		// as the path.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(View.GONE, news.findViewById(R.id.iv_news_image).getVisibility());
	}

	@Test
	public void streamThatFailsToPrepareClosesTheWaitDialog() throws Exception {
		ShadowVideoView video = video(openVideoArticle());
		// Read right after loading, so the latest dialog is the one shown while the stream
		// prepares. A dialog opened in between would be checked instead.
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting.isShowing());

		// Calls the app's own error listener directly with a null MediaPlayer, so that listener
		// must not use its first argument.
		video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertFalse(waiting.isShowing());
	}
}
