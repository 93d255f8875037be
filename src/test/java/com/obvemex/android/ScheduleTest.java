/*
 * Tests the schedule screen, which shows one day's programs with buttons for the previous and next
 * day. The helper day computes the header text expected for a day offset, in the broadcaster's
 * time zone and in Spanish, so the assertions follow the real current date. The tests check
 * today's first slot, the row counts for yesterday and today, recovery after a pause in the middle
 * of a load, and that a failed load keeps the day already shown.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.obvemex.android.activity.ScheduleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public class ScheduleTest extends AppTestBase {

	/** The broadcaster's today, in the words the schedule's header shows. */
	private static String day(int fromToday) {
		// The fixed zone keeps the expected day in line with the schedule's day rather than the
		// test machine's; the pattern gives the day number, the word de and the full month name.
		return LocalDate.now(ZoneId.of("America/Puerto_Rico")).plusDays(fromToday)
				.format(DateTimeFormatter.ofPattern("d 'de' MMMM", new Locale("es")));
	}

	private static String text(ScheduleActivity schedule, int id) {
		return ((TextView) schedule.findViewById(id)).getText().toString();
	}

	@Test
	public void scheduleShowsTodayAndItsPreviousAndNextDay() throws Exception {
		ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
		ListView list = (ListView) schedule.findViewById(R.id.lv_schedule);
		// Today has seven rows, counted through the adapter before any rows are laid out.
		waitFor(() -> list.getCount() == 7);
		assertEquals(day(0), text(schedule, R.id.tv_schedule_day_month));
		assertEquals(LocalDate.now(ZoneId.of("America/Puerto_Rico"))
				.format(DateTimeFormatter.ofPattern("EEEE", new Locale("es"))), text(schedule, R.id.tv_schedule_day_week));
		// Child views exist only after layout, so the first row is read once at least one child is
		// attached.
		waitFor(() -> list.getChildCount() > 0);
		assertEquals("06:00 - 09:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_schedule_time)).getText().toString());
		assertEquals("Buenos Días Isla", ((TextView) list.getChildAt(0).findViewById(R.id.tv_schedule_name)).getText().toString());

		// The click handlers are called directly, with a null view.
		schedule.onPreviousScheduleClick(null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(-1)));
		// Yesterday has six rows, not today's seven, which shows the list was replaced and not
		// just relabelled.
		assertEquals(6, list.getCount());

		// Next is pressed twice, first back to today and then on to tomorrow.
		schedule.onNextScheduleClick(null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(0)));
		schedule.onNextScheduleClick(null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(1)));
	}

	@Test
	public void scheduleLoadsWhenResumedAfterAPauseWhileLoading() throws Exception {
		ScheduleActivity schedule = pausedWhileLoading(ScheduleActivity.class, null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(0)));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aDayWithoutScheduleShowsTheErrorAndKeepsTheShownDay() throws Exception {
		ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(0)));
		schedule.onPreviousScheduleClick(null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(-1)));

		// the stand-in holds yesterday, today and tomorrow only
		schedule.onPreviousScheduleClick(null);
		// Moving to a day with no data raises the request-failure toast.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(schedule.getString(R.string.get_request_fail),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		// The header still shows yesterday, so the failed step did not move the day, and one next
		// click then brings back today.
		assertEquals(day(-1), text(schedule, R.id.tv_schedule_day_month));

		schedule.onNextScheduleClick(null);
		waitFor(() -> text(schedule, R.id.tv_schedule_day_month).equals(day(0)));
	}
}
