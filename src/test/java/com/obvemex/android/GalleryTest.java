/*
 * Checks the gallery screens: the list opens a gallery by id, and the slide counter steps between
 * its ends without wrapping. An ad card takes a step of its own between the fifth and sixth
 * slides, in both directions, and both screens still load when left while loading. Slide state is
 * read only from the counter text and the ad view's visibility. The gallery is driven by calling
 * its click handlers directly with a null view.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.activity.GalleryActivity;
import com.obvemex.android.activity.GalleryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class GalleryTest extends AppTestBase {

	@Test
	public void galleryListOpensAGalleryWhoseSlidesStepAndStopAtTheEnds() throws Exception {
		GalleryListActivity list = Robolectric.buildActivity(GalleryListActivity.class).setup().get();
		final ListView rows = (ListView) list.findViewById(R.id.lv_programs);
		waitFor(() -> rows.getChildCount() > 1);
		// Row 0 is the list's header image.
		rows.getChildAt(1).findViewById(R.id.tv_gallery_title).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
		// 301 is the id of the first gallery row; the test then expects it to open as a
		// three-slide gallery, and the last test reuses that id and count.
		assertEquals(301L, open.getLongExtra("id", 0));

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
		final TextView counter = (TextView) gallery.findViewById(R.id.tv_gallery_slider_counter);
		waitFor(() -> "1 de 3".equals(counter.getText().toString()));
		// On the first slide, previous leaves the counter at 1; likewise the third next click
		// below stops at 3 de 3.
		gallery.onPreviousImageClick(null);
		assertEquals("1 de 3", counter.getText().toString());
		gallery.onNextImageClick(null);
		assertEquals("2 de 3", counter.getText().toString());
		gallery.onNextImageClick(null);
		gallery.onNextImageClick(null);
		assertEquals("3 de 3", counter.getText().toString());
		gallery.onPreviousImageClick(null);
		assertEquals("2 de 3", counter.getText().toString());
	}

	@Test
	public void adCardShowsBetweenTheFifthAndSixthSlide() throws Exception {
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("id", 302L)).setup().get();
		final TextView counter = (TextView) gallery.findViewById(R.id.tv_gallery_slider_counter);
		waitFor(() -> "1 de 7".equals(counter.getText().toString()));
		View ad = gallery.findViewById(R.id.publisher_ad_slider);

		// Four steps from slide 1 reach slide 5. The fifth step only shows the card, so the
		// counter still reads 5 de 7, and the sixth step moves on to 6.
		for (int i = 0; i < 4; i++) {
			gallery.onNextImageClick(null);
		}
		assertShows("5 de 7", View.INVISIBLE, counter, ad);
		gallery.onNextImageClick(null);
		assertShows("5 de 7", View.VISIBLE, counter, ad);
		gallery.onNextImageClick(null);
		assertShows("6 de 7", View.INVISIBLE, counter, ad);
		// Backwards the card comes again between the sixth and the fifth.
		gallery.onPreviousImageClick(null);
		assertShows("6 de 7", View.VISIBLE, counter, ad);
		gallery.onPreviousImageClick(null);
		assertShows("5 de 7", View.INVISIBLE, counter, ad);
	}

	@Test
	public void listAndGalleryLeftWhileLoadingLoadOnReturn() throws Exception {
		GalleryListActivity list = pausedWhileLoading(GalleryListActivity.class, null);
		final ListView rows = (ListView) list.findViewById(R.id.lv_programs);
		// Header and footer are rows too.
		waitFor(() -> rows.getCount() > 2);

		GalleryActivity gallery = pausedWhileLoading(GalleryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("id", 301L));
		final TextView counter = (TextView) gallery.findViewById(R.id.tv_gallery_slider_counter);
		waitFor(() -> "1 de 3".equals(counter.getText().toString()));
		// No dialog is left showing once the slides have loaded.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Checks the counter text and the ad's visibility together, so each step of the ad sequence is
	 * one assertion call.
	 */
	private static void assertShows(String slide, int adVisibility, TextView counter, View ad) {
		assertEquals(slide, counter.getText().toString());
		assertEquals(adVisibility, ad.getVisibility());
	}
}
