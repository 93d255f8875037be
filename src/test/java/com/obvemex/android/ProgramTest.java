package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.activity.ProgramActivity;
import com.obvemex.android.activity.ProgramsListActivity;
import com.obvemex.android.adapter.ProgramItemsAdapter;
import com.obvemex.android.fragment.FragmentProgramSecondScreen;
import com.obvemex.android.fragment.FragmentProgramVideosList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ProgramTest extends AppTestBase {

	private static Fragment shown(ProgramActivity program) {
		return program.getSupportFragmentManager().findFragmentById(R.id.program_container);
	}

	/** Opens the program list and taps the program at the given row. */
	private static ProgramActivity openProgram(int row, String slug) throws Exception {
		ProgramsListActivity programs = Robolectric.buildActivity(ProgramsListActivity.class).setup().get();
		final ListView programList = (ListView) programs.findViewById(R.id.lv_programs);
		waitFor(() -> programList.getCount() == 3);
		shadowOf(programList).performItemClick(row);
		Intent intent = shadowOf(programs).getNextStartedActivity();
		assertEquals(slug, intent.getStringExtra("slug"));

		ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
		waitFor(() -> shown(program) instanceof FragmentProgramVideosList);
		return program;
	}

	@Test
	public void programShowsItsVideosInPagesOfFiveAndItsSecondScreen() throws Exception {
		ProgramActivity program = openProgram(0, "cocina-criolla");
		final ListView list = (ListView) program.findViewById(R.id.lv_videos);
		final ProgramItemsAdapter videos = ((FragmentProgramVideosList) shown(program)).getAdapter();
		assertEquals(5, videos.getCount());

		// the user scrolls down to the end of the list
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(40);
			waitFor(() -> true);
		}
		waitFor(() -> videos.getCount() == 7);
		assertEquals(1101L, videos.getItem(0).getId());
		assertEquals(1107L, videos.getItem(6).getId());

		program.findViewById(R.id.tv_option_second).performClick();
		waitFor(() -> shown(program) instanceof FragmentProgramSecondScreen);
		assertEquals("Cocina Criolla", ((TextView) program.findViewById(R.id.tv_program_detail_name)).getText().toString());
		WebView trivia = (WebView) program.findViewById(R.id.web_view);
		assertTrue(shadowOf(trivia).getLastLoadedUrl().contains("/cocina-criolla"));
	}

	@Test
	public void refreshingAProgramReplacesItsVideosWithTheFirstPage() throws Exception {
		ProgramActivity program = openProgram(0, "cocina-criolla");
		FragmentProgramVideosList list = (FragmentProgramVideosList) shown(program);
		program.onShowMoreProgramsClick(program.findViewById(R.id.lv_videos));
		waitFor(() -> list.getAdapter().getCount() == 7);

		SwipeRefreshLayout swipe = (SwipeRefreshLayout) program.findViewById(R.id.swipe_container);
		swipe.setRefreshing(true);
		list.onRefresh();
		waitFor(() -> !swipe.isRefreshing());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals(1101L, list.getAdapter().getItem(0).getId());
	}

	@Test
	public void programScreensLoadWhenResumedAfterAPauseWhileLoading() throws Exception {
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
		assertEquals(View.GONE, program.findViewById(R.id.layout_program_video_second_screen).getVisibility());
	}
}
