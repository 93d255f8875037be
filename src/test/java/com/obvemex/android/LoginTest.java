/*
 * Covers the login screen as reached from the menu: sign-in with both fields, the same send
 * completing while the screen is paused, and the forgot-password form with and without an email.
 * The form opens only after the start-form button, and the forgot form only after its link. Each
 * test therefore clicks through those steps and idles the main looper before typing.
 * assertAlertOnly is shared with the contact test for the empty-field case.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

	/** The login screen as the menu opens it. */
	static LoginActivity openLogin() {
		return loginScreen().get();
	}

	/**
	 * Returns the controller rather than the activity so pausedDuring can drive its lifecycle.
	 */
	private static ActivityController<LoginActivity> loginScreen() {
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.tv_menu_login).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(LoginActivity.class, intent).setup();
	}

	/** The latest dialog is the alert with this message, and no send's progress dialog was shown. */
	static void assertAlertOnly(Activity activity, int message) {
		Dialog alert = ShadowDialog.getLatestDialog();
		// The alert's text is read from the platform message view, android.R.id.message, as in a
		// standard AlertDialog layout.
		assertEquals(activity.getString(message), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		// Every dialog shown during the test is checked, not just the latest, so a progress dialog
		// that opened and then closed still fails the check.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog);
		}
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void sendLogin(LoginActivity login) {
		login.findViewById(R.id.bt_login_start_form).performClick();
		// Runs the UI work the click posted before the fields are typed into.
		shadowOf(login.getMainLooper()).idle();
		type(login, R.id.et_login_username, "lector");
		type(login, R.id.et_login_password, "secreto");
		login.findViewById(R.id.bt_login).performClick();
		// A progress dialog means validation passed and the send started.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void loginWithBothFieldsClosesTheScreen() throws Exception {
		final LoginActivity login = openLogin();
		sendLogin(login);
		// No result is asserted other than the screen finishing.
		waitFor(login::isFinishing);
	}

	@Test
	public void loginEndedWhilePausedClosesTheScreenOnResume() throws Exception {
		// the send ends while the screen is off
		LoginActivity login = pausedDuring(() -> {
			ActivityController<LoginActivity> screen = loginScreen();
			sendLogin(screen.get());
			return screen;
		});
		assertTrue(login.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void loginWithAnEmptyPasswordShowsTheAlert() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.bt_login_start_form).performClick();
		shadowOf(login.getMainLooper()).idle();
		type(login, R.id.et_login_username, "lector");
		// Only the username is filled, so the click must stop at validation.
		login.findViewById(R.id.bt_login).performClick();
		assertAlertOnly(login, R.string.fill_all_fields);
	}

	@Test
	public void forgotPasswordWithAnEmailShowsTheToastAndCloses() throws Exception {
		final LoginActivity login = openLogin();
		login.findViewById(R.id.bt_login_start_form).performClick();
		shadowOf(login.getMainLooper()).idle();
		login.findViewById(R.id.tv_login_forgot_password).performClick();
		shadowOf(login.getMainLooper()).idle();
		type(login, R.id.et_login_forgot_email, "lector@correo.example");
		login.findViewById(R.id.bt_login_forgot).performClick();
		// Success both finishes the screen and shows the recover-password toast.
		waitFor(login::isFinishing);
		assertEquals(login.getString(R.string.recover_password_success),
				((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
	}

	@Test
	public void forgotPasswordWithoutAnEmailShowsTheAlert() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.bt_login_start_form).performClick();
		shadowOf(login.getMainLooper()).idle();
		login.findViewById(R.id.tv_login_forgot_password).performClick();
		shadowOf(login.getMainLooper()).idle();
		// Clicked with the email field left empty.
		login.findViewById(R.id.bt_login_forgot).performClick();
		assertAlertOnly(login, R.string.fill_all_fields);
	}
}
