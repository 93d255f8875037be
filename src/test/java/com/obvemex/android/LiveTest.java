/*
 * Checks the live stream screen, which is shown only where the location resolves to Puerto Rico.
 * Location permissions are granted on the application, and a GPS fix is simulated through the
 * shadowed LocationManager. A replacement Geocoder shadow turns coordinates into a country code.
 * The screen then either loads the stream markup into its WebView or shows a warning toast and
 * finishes. Other tests cover resuming after a pause during the lookup, stretching pixel sizes to
 * 100%, an empty country for a place with no address, and denied permissions.
 */
package com.obvemex.android;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvemex.android.activity.LiveActivity;
import com.obvemex.android.http.CountryService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Registering the shadow here applies it to every test in the class.
 */
@Config(shadows = LiveTest.ShadowCountryGeocoder.class)
public class LiveTest extends AppTestBase {

	/**
	 * The phone's geocoder: a point in Puerto Rico gives "PR", the open sea at 0, 0 no address, any
	 * other "US". (Robolectric's own ShadowGeocoder keeps its answer per Geocoder, and the app makes
	 * a new one in its task.)
	 */
	@Implements(Geocoder.class)
	public static class ShadowCountryGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Exactly 0, 0 is where a new Location sits by default, which the empty-country test
			// relies on.
			if (latitude == 0 && longitude == 0) {
				return Collections.emptyList();
			}
			Address address = new Address(Locale.getDefault());
			// A rough box around the island: 18.4655, -66.1057 falls inside and gets PR, while
			// 40.7128, -74.0060 lies outside it and gets US.
			boolean puertoRico = latitude > 17.8 && latitude < 18.6 && longitude > -67.4 && longitude < -65.2;
			address.setCountryCode(puertoRico ? "PR" : "US");
			return Collections.singletonList(address);
		}
	}

	private static ActivityController<LiveActivity> openLive() {
		// Permissions are granted before setup so the screen does not have to ask for them.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
		return Robolectric.buildActivity(LiveActivity.class).setup();
	}

	private static LiveActivity at(LiveActivity live, double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		// Delivers the fix to listeners registered with the screen's LocationManager.
		shadowOf((LocationManager) live.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		return live;
	}

	private static LiveActivity openLiveAt(double latitude, double longitude) {
		return at(openLive().get(), latitude, longitude);
	}

	private static String toast() {
		// Reads the text of the latest toast, expecting its view to be a TextView.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	@Test
	public void liveInPuertoRicoShowsTheStream() throws Exception {
		LiveActivity live = openLiveAt(18.4655, -66.1057);
		WebView stream = (WebView) live.findViewById(R.id.wb_live);
		waitFor(() -> shadowOf(stream).getLastLoadDataWithBaseURL() != null);
		// the page's "#000" must not cut the markup before the video
		assertTrue(shadowOf(stream).getLastLoadDataWithBaseURL().data.contains("envivo/canal/playlist.m3u8"));
		assertFalse(live.isFinishing());
	}

	@Test
	public void liveLoadsTheStreamWhenResumedAfterAPauseDuringTheLookup() throws Exception {
		ActivityController<LiveActivity> controller = openLive();
		LiveActivity live = at(controller.get(), 18.4655, -66.1057);
		// Idles the main looper so the first fix is handled before the pause; a second fix is then
		// sent after the resume.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
		at(live, 18.4655, -66.1057);
		WebView stream = (WebView) live.findViewById(R.id.wb_live);
		waitFor(() -> shadowOf(stream).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(stream).wasOnResumeCalled());
	}

	@Test
	public void streamSizedInPixelsIsStretchedToTheScreen() {
		ActivityController<LiveActivity> controller = openLive();
		LiveActivity live = controller.get();
		// Called directly with fixed markup: the px widths and heights become 100% and the other
		// attributes stay as they were.
		live.finishGetLiveStream("<iframe height=\"360px\" src=\"https://www.broadcaster.example/envivo/canal\" width=\"640px\"></iframe>");
		assertEquals("<iframe height=\"100%\" src=\"https://www.broadcaster.example/envivo/canal\" width=\"100%\"></iframe>",
				shadowOf((WebView) live.findViewById(R.id.wb_live)).getLastLoadDataWithBaseURL().data);
		controller.pause().stop().destroy();
	}

	@Test
	public void liveElsewhereWarnsAndCloses() throws Exception {
		LiveActivity live = openLiveAt(40.7128, -74.0060);
		waitFor(live::isFinishing);
		assertEquals(live.getString(R.string.video_warning), toast());
		// The stream is never loaded when the country is not PR.
		assertNull(shadowOf((WebView) live.findViewById(R.id.wb_live)).getLastLoadDataWithBaseURL());
	}

	@Test
	public void aPlaceWithNoAddressHasNoCountry() throws Exception {
		Location sea = new Location(LocationManager.GPS_PROVIDER);
		// A new Location sits at 0, 0, which the geocoder shadow answers with no address, so the
		// country comes back as the empty string.
		assertEquals("", new CountryService(RuntimeEnvironment.getApplication()).getCountry(sea));
	}

	@Test
	public void liveWithoutLocationPermissionWarnsAndCloses() throws Exception {
		ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class).setup();
		LiveActivity live = controller.get();
		// Without granted permissions, setup requests them; the test answers with the request's
		// own code and permissions and two denials.
		ShadowActivity.PermissionsRequest request = shadowOf(live).getLastRequestedPermission();
		live.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertTrue(live.isFinishing());
		assertEquals(live.getString(R.string.video_location_warning), toast());
		controller.pause().stop().destroy();
	}
}
