package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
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

@org.robolectric.annotation.Config(qualifiers = "w411dp-h914dp")
public class TmpTallProgramTest extends AppTestBase {

	private static Fragment shown(ProgramActivity program) {
		return program.getSupportFragmentManager().findFragmentById(R.id.program_container);
	}

	@Test
	public void programShowsItsVideosInPagesOfFiveAndItsSecondScreen() throws Exception {
		ProgramsListActivity programs = Robolectric.buildActivity(ProgramsListActivity.class).setup().get();
		final ListView programList = (ListView) programs.findViewById(R.id.lv_programs);
		waitFor(() -> programList.getCount() == 3);
		shadowOf(programList).performItemClick(0);
		Intent intent = shadowOf(programs).getNextStartedActivity();
		assertEquals("cocina-criolla", intent.getStringExtra("slug"));

		ProgramActivity program = Robolectric.buildActivity(ProgramActivity.class, intent).setup().get();
		waitFor(() -> shown(program) instanceof FragmentProgramVideosList);
		final ListView list = (ListView) program.findViewById(R.id.lv_videos);
		final ProgramItemsAdapter videos = ((FragmentProgramVideosList) shown(program)).getAdapter();
		assertEquals(5, videos.getCount()); System.out.println("TALL first=" + list.getFirstVisiblePosition() + " last=" + list.getLastVisiblePosition() + " count=" + list.getCount() + " h=" + list.getHeight());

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
}
