/*
 * Tests the registration form reached from the login start screen. registerScreen clicks the
 * register button and builds RegisterActivity from the intent that click started. fill types into
 * every text field, picks a gender and sets the birth date through the picker dialog. A valid form
 * must show a progress dialog and then the confirmation view, including when the send ends while
 * the screen is paused. A mismatched e-mail, an age under thirteen or a day its month lacks must
 * each show only its own alert.
 */
package com.obvemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvemex.android.activity.LoginActivity;
import com.obvemex.android.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class RegisterTest extends AppTestBase {

	/** The registration screen as the login start's register button opens it. */
	private static RegisterActivity openRegister() {
		return registerScreen().get();
	}

	private static ActivityController<RegisterActivity> registerScreen() {
		LoginActivity login = LoginTest.openLogin();
		login.findViewById(R.id.bt_login_start_register).performClick();
		// The form is built from the intent the login screen started, so it opens with whatever
		// extras that screen set.
		return Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup();
	}

	/** Fills every field, the confirmation e-mail as given, and picks the birth date in the dialog. */
	private static void fill(Activity register, String emailConfirmation, int day, int month, int year) {
		// Each of these plain fields gets the same one-letter value; the e-mail, password and date
		// fields are the ones the checks depend on.
		int[] fields = {R.id.et_register_name, R.id.et_register_surname, R.id.et_register_username,
				R.id.et_register_address, R.id.et_register_zipcode};
		for (int id : fields) {
			((EditText) register.findViewById(id)).setText("x");
		}
		((EditText) register.findViewById(R.id.et_register_email)).setText("lector@correo.example");
		((EditText) register.findViewById(R.id.et_register_email_confirmation)).setText(emailConfirmation);
		((EditText) register.findViewById(R.id.et_register_password)).setText("secreto");
		((EditText) register.findViewById(R.id.et_register_password_confirmation)).setText("secreto");
		RadioGroup gender = (RadioGroup) register.findViewById(R.id.rg_register_gender);
		// Checking the group by its second child's id selects that gender without clicking the
		// button.
		gender.check(gender.getChildAt(1).getId());
		// Clicking the day label opens the birth-date dialog, whose three pickers are then set
		// directly.
		label(register, R.id.layout_birth_day).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((NumberPicker) dialog.findViewById(R.id.dp_register_day)).setValue(day);
		((NumberPicker) dialog.findViewById(R.id.dp_register_month)).setValue(month);
		((NumberPicker) dialog.findViewById(R.id.dp_register_year)).setValue(year);
		// Confirming the dialog fills the three labels that the birthday test reads back.
		dialog.findViewById(R.id.bt_alert_birthday_ok).performClick();
	}

	private static TextView label(Activity register, int layout) {
		// Each birth-date layout contains its own view with id tv_picker, so the lookup is scoped
		// to the given layout.
		return (TextView) register.findViewById(layout).findViewById(R.id.tv_picker);
	}

	@Test
	public void birthdayDialogSetsTheThreeLabels() {
		RegisterActivity register = openRegister();
		fill(register, "lector@correo.example", 20, 5, 2000);
		assertEquals("20", label(register, R.id.layout_birth_day).getText().toString());
		// Month 5 is shown as element 5 of the months array, so the month picker's value is a
		// zero-based index.
		assertEquals(register.getResources().getStringArray(R.array.months)[5],
				label(register, R.id.layout_birth_month).getText().toString());
		assertEquals("2000", label(register, R.id.layout_birth_year).getText().toString());
	}

	@Test
	public void filledFormSendsAndShowsTheConfirmation() throws Exception {
		final RegisterActivity register = openRegister();
		fill(register, "lector@correo.example", 20, 5, 2000);
		register.findViewById(R.id.bt_register).performClick();
		// The progress dialog appears at once on click, before the send has finished.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The confirmation view exists only after the send completes, so its presence marks
		// success.
		waitFor(() -> register.findViewById(R.id.tv_register_confirmation) != null);
	}

	@Test
	public void registrationEndedWhilePausedShowsTheConfirmationOnResume() throws Exception {
		// the send ends while the screen is off
		RegisterActivity register = pausedDuring(() -> {
			// The whole flow runs inside the lambda passed to pausedDuring, which gets back the
			// controller it built.
			ActivityController<RegisterActivity> screen = registerScreen();
			fill(screen.get(), "lector@correo.example", 20, 5, 2000);
			screen.get().findViewById(R.id.bt_register).performClick();
			return screen;
		});
		waitFor(() -> register.findViewById(R.id.tv_register_confirmation) != null);
		// After resume, the progress dialog must be closed once the confirmation shows.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void mismatchedEmailsShowTheirAlert() {
		RegisterActivity register = openRegister();
		fill(register, "otro@correo.example", 20, 5, 2000);
		register.findViewById(R.id.bt_register).performClick();
		// assertAlertOnly checks for this message, and the same helper serves each invalid case
		// below.
		LoginTest.assertAlertOnly(register, R.string.register_email_mismatch);
	}

	@Test
	public void ageUnderThirteenShowsItsAlert() {
		// 2015 is the last year the picker offers: under 13 until 2028.
		RegisterActivity register = openRegister();
		// Only the year differs from the valid fill, so the age check alone rejects the form.
		fill(register, "lector@correo.example", 20, 5, 2015);
		register.findViewById(R.id.bt_register).performClick();
		LoginTest.assertAlertOnly(register, R.string.register_under_age);
	}

	@Test
	public void dayMissingFromTheMonthShowsTheDateAlert() {
		// 31 of the month at index 1 (February): the picker allows it, the strict date check must not.
		RegisterActivity register = openRegister();
		// Only the day differs from the valid fill, so the alert must be the date alert and not
		// the age or e-mail one.
		fill(register, "lector@correo.example", 31, 1, 2000);
		register.findViewById(R.id.bt_register).performClick();
		LoginTest.assertAlertOnly(register, R.string.register_invalid_birth_date);
	}
}
