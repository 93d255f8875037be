/*
 * Exercises the program screens. The program list opens a program by its slug, and the program
 * activity shows a paged list of videos and, for programs that have one, a second-screen tab with
 * trivia in a WebView. The tests cover loading more videos by scrolling and by the show-more
 * handler, ad rows, refresh, recreation, pauses in the middle of a load and a late WebView
 * callback. The helper shown finds the fragment in the program container. openProgram walks from
 * the list to the program by forwarding the intent the list started, so most tests begin with the
 * videos already on screen.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.obvemex.android.activity.ProgramActivity;
import com.obvemex.android.activity.ProgramsListActivity;
import com.obvemex.android.adapter.ProgramItemsAdapter;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.fragment.FragmentProgramSecondScreen;
import com.obvemex.android.fragment.FragmentProgramVideosList;
import com.obvemex.android.util.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ProgramTest extends AppTestBase {

	/**
	 * Returns the fragment now in R.id.program_container, or null before one is attached; tests
	 * poll its type to learn which tab is shown.
	 */
	private static Fragment shown(ProgramActivity program) {
		return program.getSupportFragmentManager().findFragmentById(R.id.program_container);
	}

	/** Opens the program list and taps the program at the given row. */
	private static ProgramActivity openProgram(int row, String slug) throws Exception {
		ProgramsListActivity programs = Robolectric.buildActivity(ProgramsListActivity.class).setup().get();
		final ListView programList = (ListView) programs.findViewById(R.id.lv_programs);
		// The list fills asynchronously, and all three rows must be present before a row can be
		// tapped by its position.
		waitFor(() -> programList.getCount() == 3);
		shadowOf(programList).performItemClick(row);
		Intent intent = shadowOf(programs).getNextStartedActivity();
		// The slug extra is the only input checked here, and the same intent is then reused to
		// build the program activity.
		assertEquals(slug, intent.getStringExtra("slug"));

		ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
		// Callers get the activity only once the video list fragment is attached.
		waitFor(() -> shown(program) instanceof FragmentProgramVideosList);
		return program;
	}

	@Test
	public void programShowsItsVideosInPagesOfFiveAndItsSecondScreen() throws Exception {
		ProgramActivity program = openProgram(0, "cocina-criolla");
		final ListView list = (ListView) program.findViewById(R.id.lv_videos);
		final ProgramItemsAdapter videos = ((FragmentProgramVideosList) shown(program)).getAdapter();
		// The first page holds five videos.
		assertEquals(5, videos.getCount());

		// the user scrolls down to the end of the list
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			// Each 40-pixel scroll is followed by a waitFor whose condition already holds. The
			// loop ends once the last row is visible or after 100 steps, so a list that never
			// reaches its end cannot keep the test spinning.
			list.scrollListBy(40);
			waitFor(() -> true);
		}
		// Reaching the end loads the next page, which takes the count from 5 to 7; the first and
		// last of the seven are checked, ids 1101 and 1107.
		waitFor(() -> videos.getCount() == 7);
		assertEquals(1101L, videos.getItem(0).getId());
		assertEquals(1107L, videos.getItem(6).getId());
		// the tab can be tapped once no load holds the screen behind its dialog
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		program.findViewById(R.id.tv_option_second).performClick();
		waitFor(() -> shown(program) instanceof FragmentProgramSecondScreen);
		assertEquals("Cocina Criolla", ((TextView) program.findViewById(R.id.tv_program_detail_name)).getText().toString());
		WebView trivia = (WebView) program.findViewById(R.id.web_view);
		// The trivia page's URL must contain the program's slug as a path segment.
		assertTrue(shadowOf(trivia).getLastLoadedUrl().contains("/cocina-criolla"));
	}

	/**
	 * Builds ProgramActivity straight from a slug intent, without the list, and returns the
	 * controller so that tests can drive pause, resume and recreate.
	 */
	private static ActivityController<ProgramActivity> openBySlug(String slug) {
		return Robolectric.buildActivity(ProgramActivity.class, new Intent().putExtra("slug", slug)).setup();
	}

	@Test
	public void everyAdRowOfAProgramLoadsItsAd() throws Exception {
		ProgramActivity program = openProgram(0, "cocina-criolla");
		ProgramItemsAdapter videos = ((FragmentProgramVideosList) shown(program)).getAdapter();
		// The show-more handler loads the second page without any scrolling; the video list is
		// passed as its view argument.
		program.onShowMoreProgramsClick(program.findViewById(R.id.lv_videos));
		waitFor(() -> videos.getCount() == 7);
		// Positions 3 and 6 of the seven rows are ad rows. Each is built with a null convertView,
		// so the check covers the adapter's own inflation of that row and the start of its ad
		// load.
		for (int position : new int[] {3, 6}) {
			View row = videos.getView(position, null, (ListView) program.findViewById(R.id.lv_videos));
			assertTrue(((PublisherAdView) row.findViewById(R.id.publisher_ad_view)).isLoading());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void headerImageCancelledByAPauseIsFetchedAtResume() throws Exception {
		// no image in memory or on disk yet; the preferences are there, as the launcher made them
		Field instance = DownloadImageController.class.getDeclaredField("instance");
		// Setting the static field named instance to null drops the existing controller before
		// getInstance is called again.
		instance.setAccessible(true);
		instance.set(null, null);
		DownloadImageController.getInstance().deleteImagesFolder();
		PreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
		// tasks wait for runHeld, so the pause comes while the header image is still to fetch
		List<Runnable> held = new ArrayList<>();
		// From here on, each AsyncTask's runnable is collected in held instead of running, so the
		// test decides when background work proceeds.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Callable<Boolean> runHeld = () -> {
			// Hands the held runnables to the real thread pool and empties the list. It always
			// returns false, so when it sits after || in a waitFor condition it releases pending
			// work on each failed check without ever deciding the outcome.
			held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
			held.clear();
			return false;
		};
		// its header image (rojo.png) is none of its first five videos' images
		ActivityController<ProgramActivity> controller = openBySlug("cocina-criolla");
		// Waits for the video list while releasing held tasks on each check that fails, so loading
		// goes on only as far as it needs to.
		waitFor(() -> shown(controller.get()) instanceof FragmentProgramVideosList || runHeld.call());
		controller.pause();
		// the image task, still running, asks for its next URL
		assertNull(DownloadImageController.getInstance().getNextUrl());
		// Resuming must start the header image fetch again, and the wait below keeps releasing
		// held tasks until the header becomes visible.
		controller.resume();
		View header = controller.get().findViewById(R.id.iv_header_program_video_list);
		waitFor(() -> header.getVisibility() == View.VISIBLE || runHeld.call());
	}

	@Test
	public void programRecreatedOnEitherTabShowsItsVideosAgain() throws Exception {
		ActivityController<ProgramActivity> controller = openBySlug("cocina-criolla");
		// Requires both the fragment type and a first page of five videos, so a fragment attached
		// without its videos does not count.
		Callable<Boolean> videosShown = () -> shown(controller.get()) instanceof FragmentProgramVideosList
				&& ((FragmentProgramVideosList) shown(controller.get())).getAdapter().getCount() == 5;
		waitFor(videosShown);
		// recreated (the phone turned) before the program is fetched again
		controller.recreate();
		waitFor(videosShown);
		controller.get().findViewById(R.id.tv_option_second).performClick();
		waitFor(() -> shown(controller.get()) instanceof FragmentProgramSecondScreen);
		controller.recreate();
		waitFor(videosShown);
	}

	@Test
	public void triviaPageLoadedAfterTheUserLeftDoesNotCrash() throws Exception {
		ActivityController<ProgramActivity> controller = openBySlug("cocina-criolla");
		waitFor(() -> shown(controller.get()) instanceof FragmentProgramVideosList);
		controller.get().findViewById(R.id.tv_option_second).performClick();
		waitFor(() -> shown(controller.get()) instanceof FragmentProgramSecondScreen);
		WebView trivia = (WebView) controller.get().findViewById(R.id.web_view);
		// The activity is fully destroyed while the test still holds the WebView object.
		controller.pause().stop().destroy();
		// Reporting full progress after destruction runs the page-load callback against a dead
		// activity; the test passes if this call does not throw.
		shadowOf(trivia).getWebChromeClient().onProgressChanged(trivia, 100);
	}

	@Test
	public void refreshingAProgramReplacesItsVideosWithTheFirstPage() throws Exception {
		ProgramActivity program = openProgram(0, "cocina-criolla");
		FragmentProgramVideosList list = (FragmentProgramVideosList) shown(program);
		program.onShowMoreProgramsClick(program.findViewById(R.id.lv_videos));
		waitFor(() -> list.getAdapter().getCount() == 7);

		SwipeRefreshLayout swipe = (SwipeRefreshLayout) program.findViewById(R.id.swipe_container);
		// The spinner is turned on by hand because onRefresh is called directly and not through a
		// swipe; the wait below ends when the fragment turns it off.
		swipe.setRefreshing(true);
		list.onRefresh();
		waitFor(() -> !swipe.isRefreshing());
		// After two pages (7 videos), a refresh leaves only the first page of five, starting again
		// at id 1101.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(1101L, list.getAdapter().getItem(0).getId());
	}

	@Test
	public void programScreensLoadWhenResumedAfterAPauseWhileLoading() throws Exception {
		// pausedWhileLoading gets a null intent for the list and an explicit intent carrying the
		// slug for the program activity.
		ProgramsListActivity programs = pausedWhileLoading(ProgramsListActivity.class, null);
		waitFor(() -> ((ListView) programs.findViewById(R.id.lv_programs)).getCount() == 3);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		ProgramActivity program = pausedWhileLoading(ProgramActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ProgramActivity.class).putExtra("slug", "cocina-criolla"));
		waitFor(() -> shown(program) instanceof FragmentProgramVideosList);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void programWithoutSecondScreenHidesItsTab() throws Exception {
		ProgramActivity program = openProgram(2, "deportes-al-dia");
		// Row 2 is a program without a second screen, so the whole tab layout must be gone, not
		// just left empty.
		assertEquals(View.GONE, program.findViewById(R.id.layout_program_video_second_screen).getVisibility());
	}
}
