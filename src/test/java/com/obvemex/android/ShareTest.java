/*
 * Checks the four share actions of a news article. At first the activity is only created, so the
 * article has not loaded, and none of the share buttons may start anything. Once the rest of the
 * lifecycle has run and the title appears, each button must start an intent carrying the article's
 * link. For the web shares the link is the u or url query parameter, for e-mail it is the text of
 * an ACTION_SEND intent, and for SMS it ends a body that begins with the title.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obvemex.android.activity.NewsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class ShareTest extends AppTestBase {

	@Test
	public void shareButtonsStartTheIntentsOnlyOnceTheArticleHasItsLink() throws Exception {
		ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class).putExtra("id", 1001L)).create();
		final NewsActivity news = controller.get();
		ShadowActivity shadow = shadowOf(news);

		// The article is still loading: it has no link yet.
		news.onShareFacebookClick(null);
		news.onShareTwitterClick(null);
		news.onShareMailClick(null);
		news.onShareSmsClick(null);
		// One null check covers all four clicks, since any of them starting an activity would
		// leave an intent queued.
		assertNull(shadow.getNextStartedActivity());

		// Completing the lifecycle lets the article load, and the title text appearing is what the
		// test waits for before sharing again.
		controller.start().postCreate(null).resume().visible();
		final TextView title = (TextView) news.findViewById(R.id.tv_news_title);
		waitFor(() -> title.length() > 0);
		String link = "https://www.broadcaster.example/noticias/locales/1001";

		news.onShareFacebookClick(null);
		assertEquals(link, shadow.getNextStartedActivity().getData().getQueryParameter("u"));

		news.onShareTwitterClick(null);
		Intent twitter = shadow.getNextStartedActivity();
		assertEquals("twitter.com", twitter.getData().getHost());
		assertEquals(link, twitter.getData().getQueryParameter("url"));

		news.onShareMailClick(null);
		Intent mail = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(link, mail.getStringExtra(Intent.EXTRA_TEXT));

		news.onShareSmsClick(null);
		Intent sms = shadow.getNextStartedActivity();
		assertEquals("sms", sms.getData().getScheme());
		String body = sms.getStringExtra("sms_body");
		// The body must start with the title and a newline and end with a newline and the link;
		// the body itself is the failure message.
		assertTrue(body, body.startsWith(title.getText() + "\n") && body.endsWith("\n" + link));
	}
}
