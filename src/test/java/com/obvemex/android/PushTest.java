/*
 * Checks push notifications from end to end. The settings checkbox must register and then
 * unregister this install's GCM token with the server, and an incoming GCM message must become a
 * posted notification through the app's receiver and intent service. The helper registration asks
 * the server over HTTP for a token's record. The helper push fakes the GCM broadcast, lets the
 * main looper deliver it, runs the service the receiver started and returns the first notification
 * posted. A message without a push type must post nothing.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.android.gms.iid.InstanceID;
import com.obvemex.android.activity.NewsActivity;
import com.obvemex.android.activity.SettingsActivity;
import com.obvemex.android.service.GcmIntentService;
import com.obvemex.android.util.PreferencesUtil;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class PushTest extends AppTestBase {

	@Test
	public void notificationsCheckboxAddsThenRemovesThisInstallsToken() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Starting with notifications off makes the first click an opt-in, so the two clicks
		// register the token and then remove it.
		PreferencesUtil.getInstance(app).setNotification(false);
		// The server is looked up by this same token value.
		final String token = InstanceID.getInstance(app).getToken("", "", null);
		CheckBox notifications = (CheckBox) Robolectric.buildActivity(SettingsActivity.class).setup().get()
				.findViewById(R.id.cb_settings_notification);

		notifications.performClick();
		// Registration goes over the network, so the test polls the server until the token has a
		// record.
		waitFor(() -> registration(token) != null);
		// The record must name the notification channel as a quoted string.
		assertTrue(registration(token).contains("\"" + app.getString(R.string.notification_channel) + "\""));

		notifications.performClick();
		waitFor(() -> registration(token) == null);
	}

	@Test
	public void newsPushPostsANotificationThatOpensTheArticle() throws Exception {
		// The content intent is a PendingIntent, and its saved intent shows which activity it
		// opens and with what extras. Here that is NewsActivity with a long id of 1005, though the
		// push carried the id as the string "1005".
		Intent open = shadowOf(push("noticias", "1005").contentIntent).getSavedIntent();
		assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(1005L, open.getLongExtra("id", 0));
	}

	@Test
	public void pushWithoutATypePostsNone() throws Exception {
		assertNull(push(null, "1005"));
	}

	/** The server's record of the token, or null when it holds none. */
	private static String registration(String token) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(
				"https://www.broadcaster.example/api/push_notification_token/" + token).openConnection();
		try {
			// Any status other than 200 counts as no record, and the body is read as UTF-8 only
			// when the status is 200.
			return connection.getResponseCode() == 200 ? IOUtils.toString(connection.getInputStream(), "UTF-8") : null;
		} finally {
			// Disconnecting in finally releases the connection whether the read succeeds or
			// throws.
			connection.disconnect();
		}
	}

	/** Sends a push as GCM does, runs the service the receiver starts, and returns the notification posted, if any. */
	private static Notification push(String type, String id) {
		Application app = RuntimeEnvironment.getApplication();
		// The extras are keyed gcm.notification.*, as in a GCM notification message, and pushType
		// is added only when type is non-null.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("gcm.notification.pushId", id).putExtra("gcm.notification.body", "Última hora");
		if (type != null) {
			message.putExtra("gcm.notification.pushType", type);
		}
		// The message is sent as an ordered broadcast, and idling the main looper lets the
		// receiver run and start the service.
		app.sendOrderedBroadcast(message, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		// A service must be started even for the message without a type, so for that case it is
		// the service that posts nothing.
		assertNotNull(service);
		// The intent service is created and its intent handled synchronously, so any notification
		// has been posted by the time this returns.
		Robolectric.buildIntentService(GcmIntentService.class, service).create().handleIntent();

		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// Only the first notification is returned, and null when none was posted.
		return posted.isEmpty() ? null : posted.get(0);
	}
}
