/*
 * Tests the sections flow. The sections list opens a section's news screen through its sectionId
 * extra. That screen loads news ten at a time, adds the next page when scrolled to its end, builds
 * ad rows and replaces everything with the first page on refresh. A second test pauses both
 * screens during their loads and expects them to fill on return with the loading dialog closed.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obvemex.android.activity.SectionListActivity;
import com.obvemex.android.activity.SectionsActivity;
import com.obvemex.android.adapter.SectionListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SectionsTest extends AppTestBase {

	@Test
	public void sectionOpensItsNewsInPagesOfTenAndRefreshReplaces() throws Exception {
		SectionsActivity sections = Robolectric.buildActivity(SectionsActivity.class).setup().get();
		final ListView sectionList = (ListView) sections.findViewById(R.id.lv_sections);
		// Two sections are expected, and row 0 is the one whose id is 1.
		waitFor(() -> sectionList.getCount() == 2);
		shadowOf(sectionList).performItemClick(0);
		Intent intent = shadowOf(sections).getNextStartedActivity();
		assertEquals(1L, intent.getLongExtra("sectionId", 0));

		SectionListActivity screen = Robolectric.buildActivity(SectionListActivity.class, intent).setup().get();
		final ListView list = (ListView) screen.findViewById(R.id.lv_programs);
		// The list wraps its adapter to hold header and footer views, so the news adapter is
		// unwrapped to count news rows alone.
		final SectionListAdapter news = (SectionListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> news.getCount() == 10);

		// the user scrolls down to the end of the list
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			// Each scroll is followed by a waitFor whose condition already holds; the loop stops
			// at the last row or after 100 steps.
			list.scrollListBy(40);
			waitFor(() -> true);
		}
		// Reaching the end loads the next page, taking the count from 10 to 12; the first and last
		// are checked, ids 1001 and 1012.
		waitFor(() -> news.getCount() == 12);
		assertEquals(1001L, news.getItem(0).getId());
		assertEquals(1012L, news.getItem(11).getId());
		// each ad row loads its own ad
		for (int position : new int[] {3, 6, 9}) {
			// Positions 3, 6 and 9 are ad rows, each built with a null convertView, so its ad view
			// comes from a fresh inflation.
			assertTrue(((PublisherAdView) news.getView(position, null, list).findViewById(R.id.publisher_ad_view)).isLoading());
		}

		SwipeRefreshLayout swipe = (SwipeRefreshLayout) screen.findViewById(R.id.swipe_container);
		swipe.setRefreshing(true);
		// The spinner is set by hand because onRefresh is called directly; the wait ends when the
		// screen turns the spinner off.
		screen.onRefresh();
		waitFor(() -> !swipe.isRefreshing());
		// The refresh drops the second page, leaving ten news starting again at 1001.
		assertEquals(10, news.getCount());
		assertEquals(1001L, news.getItem(0).getId());
	}

	@Test
	public void sectionsAndSectionNewsLeftWhileLoadingLoadOnReturn() throws Exception {
		SectionsActivity sections = pausedWhileLoading(SectionsActivity.class, null);
		final ListView sectionList = (ListView) sections.findViewById(R.id.lv_sections);
		waitFor(() -> sectionList.getCount() == 2);

		SectionListActivity screen = pausedWhileLoading(SectionListActivity.class, new Intent().putExtra("sectionId", 1L));
		final ListView list = (ListView) screen.findViewById(R.id.lv_programs);
		// Ten news rows between the header and the footer.
		waitFor(() -> list.getCount() == 12);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
