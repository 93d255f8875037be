/*
 * Drives the home screen's poll through Robolectric. Each test first resets singletons, then
 * launches the home activity through the shared helper and inspects the poll's radio group, vote
 * button, results text and results dialog. A vote with no option chosen must only raise a toast. A
 * real vote must swap the options for the results, and a relaunch must hide the whole poll block
 * once the poll update broadcast has gone out. Outcomes that arrive asynchronously are awaited
 * with waitFor rather than asserted straight after the click.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvemex.android.activity.MainActivity;
import com.obvemex.android.task.GetPollTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PollTest extends AppTestBase {

	@Before
	public void setUp() throws Exception {
		HomeTest.freshSingletons();
	}

	@Test
	public void votingWithNoOptionChosenAsksForOne() throws Exception {
		MainActivity home = HomeTest.launchHome();
		home.findViewById(R.id.bt_poll_vote).performClick();
		assertEquals(home.getString(R.string.choose_option),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// The options are still visible, so the vote was refused before any results could replace
		// them.
		assertEquals(View.VISIBLE, home.findViewById(R.id.rg_poll_options).getVisibility());
	}

	@Test
	public void votingShowsTheResultsAndTheVotedPollIsNotShownAgain() throws Exception {
		MainActivity home = HomeTest.launchHome();
		((RadioGroup) home.findViewById(R.id.rg_poll_options)).getChildAt(1).performClick();
		home.findViewById(R.id.bt_poll_vote).performClick();
		final TextView results = (TextView) home.findViewById(R.id.tv_poll_results);
		// The results arrive asynchronously, so the assertions below run only once the results
		// text has become visible.
		waitFor(() -> results.getVisibility() == View.VISIBLE);
		assertTrue(results.getText().toString().contains("El tránsito: "));
		assertEquals(View.GONE, home.findViewById(R.id.rg_poll_options).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.bt_poll_vote).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.tv_poll_see_results).getVisibility());

		// Launched again, the only open poll is answered and the closed one is never offered.
		final Application app = RuntimeEnvironment.getApplication();
		// Earlier broadcasts are cleared so that the wait below can only be satisfied by the
		// update sent for the new activity.
		shadowOf(app).clearBroadcastIntents();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(intent -> GetPollTask.UPDATE_POLL.equals(intent.getAction())));
		// The broadcast has only been sent; idling the main looper lets queued main-thread work
		// run before the poll layout's visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, again.findViewById(R.id.layout_poll).getVisibility());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void pollOptionsKeepTheirTextSizeOnADenseScreen() throws Exception {
		MainActivity home = HomeTest.launchHome();
		TextView option = (TextView) ((RadioGroup) home.findViewById(R.id.rg_poll_options)).getChildAt(0);
		// Both sides are pixel values under the xhdpi qualifier, and the 0.5f delta absorbs
		// rounding of the dimension.
		assertEquals(home.getResources().getDimension(R.dimen.poll_option_size), option.getTextSize(), 0.5f);
	}

	@Test
	public void seeResultsOpensTheResultsDialog() throws Exception {
		MainActivity home = HomeTest.launchHome();
		home.findViewById(R.id.tv_poll_see_results).performClick();
		// The dialog is shown only once its content is ready, so the message is read after an
		// AlertDialog has become the latest dialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
				.getText().toString();
		assertTrue(message.contains("El costo de la luz: ") && message.contains("La seguridad: "));
	}
}
