/*
 * Exercises the home screen against the test data: the featured carousel, the latest news list
 * with paging, the open poll and the live event banner. It also covers the menu's routing to each
 * screen, the twelve-hour interstitial timer and the daily emptying of the image folder. Each test
 * first clears the static instance fields of the preferences and poll singletons and cancels the
 * poll helper, so no state from an earlier test's application carries over. Timing tests write
 * stored timestamps straight into the default shared preferences under the keys the app reads,
 * then create MainActivity to run its start-up checks.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvemex.android.activity.ContactActivity;
import com.obvemex.android.activity.GalleryListActivity;
import com.obvemex.android.activity.LiveActivity;
import com.obvemex.android.activity.LiveEventActivity;
import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.MainActivity;
import com.obvemex.android.activity.MenuActivity;
import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.activity.ProgramsListActivity;
import com.obvemex.android.activity.ScheduleActivity;
import com.obvemex.android.activity.SectionsActivity;
import com.obvemex.android.activity.SettingsActivity;
import com.obvemex.android.activity.WeatherActivity;
import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.helper.PollHelper;
import com.obvemex.android.util.PreferencesUtil;
import com.obvemex.android.wrapper.PollWrapper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

public class HomeTest extends AppTestBase {
	/**
	 * One hour in milliseconds, the unit for the time windows below.
	 */
	private static final long HOUR = 3600000;

	@Before
	public void setUp() throws Exception {
		freshSingletons();
	}

	/** Drops the singletons bound to an earlier test's application, so each test starts as a new install. */
	static void freshSingletons() throws Exception {
		// Both classes must keep a static field named instance; getDeclaredField throws
		// NoSuchFieldException if either is renamed.
		for (Class<?> singleton : new Class<?>[] { PreferencesUtil.class, PollWrapper.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			// A null receiver works here only because the field is static.
			instance.set(null, null);
		}
		PollHelper.cancelInstance();
	}

	static MainActivity launchHome() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Returns once the latest list and the carousel adapter have items and the poll block is
		// visible, so callers can assert on all three.
		waitFor(() -> ((ListView) home.findViewById(R.id.lv_main_latest)).getCount() > 0
				&& ((ViewPager) home.findViewById(R.id.vp_main_carousel)).getAdapter().getCount() > 0
				&& home.findViewById(R.id.layout_poll).getVisibility() == View.VISIBLE);
		return home;
	}

	@Test
	public void homeShowsFeaturedStoriesLatestNewsAndOpenPoll() throws Exception {
		MainActivity home = launchHome();
		// Six carousel items and ten latest news items make up the first page of the test data.
		assertEquals(6, ((ViewPager) home.findViewById(R.id.vp_main_carousel)).getAdapter().getCount());
		assertEquals(10, ((ListView) home.findViewById(R.id.lv_main_latest)).getCount());
		assertEquals("¿Qué tema le preocupa más esta semana?",
				((TextView) home.findViewById(R.id.tv_poll_question)).getText().toString());
		assertEquals(3, ((RadioGroup) home.findViewById(R.id.rg_poll_options)).getChildCount());
	}

	@Test
	public void tappingAStoryOpensItsArticle() throws Exception {
		MainActivity home = launchHome();
		TextView title = (TextView) home.findViewById(R.id.tv_home_carousel_title);
		assertEquals("Cumbre de las Américas cierra con acuerdo sobre migración", title.getText().toString());
		title.performClick();
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(NewsActivity.class.getName(), article.getComponent().getClassName());
		// The story id travels as a long extra, so the expected value must be the long 2001L for
		// assertEquals to match the boxed Long.
		assertEquals(2001L, article.getExtras().get("id"));
	}

	@Test
	public void scrollingToTheLastNewsLoadsTheNextPage() throws Exception {
		MainActivity home = launchHome();
		final ListView list = (ListView) home.findViewById(R.id.lv_main_latest);
		// Selecting the last row of a page loads the next one: 10 rows grow to 20, and selecting
		// row 19 adds a page of 4, for 24.
		list.setSelection(9);
		waitFor(() -> list.getCount() == 20);
		list.setSelection(19);
		waitFor(() -> list.getCount() == 24);
	}

	@Test
	public void liveEventBannerOpensTheLiveEventPage() throws Exception {
		MainActivity home = launchHome();
		final View banner = home.findViewById(R.id.tv_main_live_event);
		waitFor(() -> banner.getVisibility() == View.VISIBLE);
		banner.performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(LiveEventActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("video").contains("https://www.broadcaster.example/envivo/evento/embed"));
	}

	@Test
	public void menuOpensEachScreenAndCloses() throws Exception {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.header)).getChildAt(0).performClick();
		Intent menuIntent = shadowOf(home).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menuIntent.getComponent().getClassName());

		int[] entries = { R.id.tv_menu_home, R.id.tv_menu_sections, R.id.tv_menu_programs,
				R.id.tv_menu_galleries, R.id.tv_menu_schedule, R.id.tv_menu_live, R.id.tv_menu_weather,
				R.id.tv_menu_settings, R.id.tv_menu_contact, R.id.tv_menu_login };
		Class<?>[] screens = { MainActivity.class, SectionsActivity.class, ProgramsListActivity.class,
				GalleryListActivity.class, ScheduleActivity.class, LiveActivity.class, WeatherActivity.class,
				SettingsActivity.class, ContactActivity.class, LoginActivity.class };
		for (int i = 0; i < entries.length; i++) {
			// A fresh menu is built for each entry, since each click finishes the menu that
			// handled it.
			Activity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
			menu.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}

		// The close entry finishes the menu without starting any screen.
		Activity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
		menu.findViewById(R.id.tv_menu_close).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertTrue(menu.isFinishing());
	}

	@Test
	public void interstitialIsRequestedAtMostEveryTwelveHours() throws Exception {
		// One minute short of twelve hours, creating the screen must leave the stored time
		// unchanged, so no interstitial is requested.
		long almost = System.currentTimeMillis() - 12 * HOUR + 60000;
		adTime(almost);
		Robolectric.buildActivity(MainActivity.class).create();
		assertEquals(almost, adTime());

		// At exactly twelve hours the request goes ahead: the stored time is reset to within an
		// hour of now, and showInterstitialAd reads false.
		adTime(System.currentTimeMillis() - 12 * HOUR);
		Robolectric.buildActivity(MainActivity.class).create();
		assertTrue(System.currentTimeMillis() - adTime() < HOUR);
		assertFalse(PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).showInterstitialAd());
	}

	@Test
	public void imageFolderIsEmptiedAtStartOnceADay() throws Exception {
		Field dir = DownloadImageController.class.getDeclaredField("imagesDir");
		dir.setAccessible(true);
		// The images folder is a static field read by reflection, so the test checks for files
		// where the controller actually stores them.
		File imagesDir = (File) dir.get(null);
		DownloadImageController images = DownloadImageController.getInstance();
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);

		// Creates the preferences singleton for this application before any image is saved.
		PreferencesUtil.getInstance(RuntimeEnvironment.getApplication());
		images.setImage("https://cdn.example/a.png", bitmap);
		// At 23 hours since the last delete the folder is kept; at 24 hours, creating the screen
		// empties it.
		lastDelete(System.currentTimeMillis() - 23 * HOUR);
		Robolectric.buildActivity(MainActivity.class).create();
		assertTrue(new File(imagesDir, "a.png").exists());

		lastDelete(System.currentTimeMillis() - 24 * HOUR);
		Robolectric.buildActivity(MainActivity.class).create();
		assertFalse(new File(imagesDir, "a.png").exists());

		// The next saved image creates the folder again and restarts the 24 hours.
		images.setImage("https://cdn.example/b.png", bitmap);
		assertEquals(0, PreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).lastDeleteImageFolder());
	}

	/**
	 * These helpers write and read the raw preference keys, bypassing PreferencesUtil. They use
	 * commit, which is synchronous, so the next activity sees the value.
	 */
	private static void adTime(long time) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("interstitial_ad_time", time).commit();
	}

	private static long adTime() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getLong("interstitial_ad_time", 0);
	}

	private static void lastDelete(long time) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putLong("last_delete", time).commit();
	}
}
