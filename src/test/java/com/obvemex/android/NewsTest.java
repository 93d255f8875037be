/*
 * Opens articles by id from an ACTION_VIEW intent and checks what the screen fills in: title,
 * byline, update date, first paragraph, body HTML in a WebView, and the image. It also checks the
 * list of related articles, where a tap opens the next article and closes this one. A second test
 * leaves the screen while it loads and expects everything to be present on return. An unknown id
 * shows the request-failure toast and finishes.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.adapter.RelatedArticlesListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTestBase {

	private static NewsActivity openArticle(long id) {
		return Robolectric.buildActivity(NewsActivity.class,
				new Intent(Intent.ACTION_VIEW).putExtra("id", id)).setup().get();
	}

	/**
	 * Reads a TextView's text from the decor view, which covers the whole window.
	 */
	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void articleShowsItsTextAndARelatedTapOpensThatArticle() throws Exception {
		NewsActivity news = openArticle(1001);
		View screen = news.getWindow().getDecorView();
		ListView relatedList = (ListView) news.findViewById(R.id.lv_program_details_related_articles);
		// Both the title and the related list fill asynchronously, so the test waits for both
		// before asserting.
		waitFor(() -> text(screen, R.id.tv_news_title).length() > 0 && relatedList.getCount() > 0);

		assertEquals("Nuevo horario de la Autoridad de Carreteras para el Expreso", text(screen, R.id.tv_news_title));
		assertEquals(news.getString(R.string.wrote_by, "Carlos Ortiz"), text(screen, R.id.tv_news_subtitle));
		assertTrue(text(screen, R.id.tv_news_update).contains("2025-03-28"));
		assertTrue(text(screen, R.id.tv_news_text1).startsWith("Los cambios entran en vigor"));
		WebView body = (WebView) news.findViewById(R.id.wb_program_video);
		assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Mantente conectado para más información."));
		assertEquals(View.VISIBLE, news.findViewById(R.id.iv_news_image).getVisibility());

		assertEquals(5, relatedList.getCount());
		// The id is taken from the adapter's item at position 1, the same position clicked next,
		// so the expected extra comes from the data rather than a literal.
		long related = ((RelatedArticlesListAdapter) relatedList.getAdapter()).getItem(1).getId();
		shadowOf(relatedList).performItemClick(1);
		assertTrue(news.isFinishing());
		Intent next = shadowOf(news).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(related, next.getLongExtra("id", 0));
	}

	@Test
	public void articleLeftWhileLoadingLoadsOnReturn() throws Exception {
		NewsActivity news = pausedWhileLoading(NewsActivity.class, new Intent(Intent.ACTION_VIEW).putExtra("id", 1001L));
		ListView relatedList = (ListView) news.findViewById(R.id.lv_program_details_related_articles);
		waitFor(() -> text(news.getWindow().getDecorView(), R.id.tv_news_title).length() > 0 && relatedList.getCount() > 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The body WebView is resumed along with the screen.
		assertTrue(shadowOf((WebView) news.findViewById(R.id.wb_program_video)).wasOnResumeCalled());
	}

	@Test
	public void unknownArticleShowsTheRequestErrorAndCloses() throws Exception {
		// 999999 is an id the test data has no article for.
		NewsActivity news = openArticle(999999);
		waitFor(news::isFinishing);
		assertEquals(news.getString(R.string.get_request_fail),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}
}
