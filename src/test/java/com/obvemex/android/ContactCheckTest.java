/*
 * Drives the contact form the way a user reaches it: from the menu entry to the screen it starts.
 * A send with only the name filled must raise the fill-all-fields alert and show no progress
 * dialog. Once the message is added, the send must open a progress dialog, and that dialog must
 * later close.
 */
package com.obvemex.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvemex.android.activity.ContactActivity;
import com.obvemex.android.activity.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ContactCheckTest extends AppTestBase {

	@Test
	public void contactSendsOnlyWithNameAndMessage() throws Exception {
		Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.tv_menu_contact).performClick();
		// The menu only records the activity it starts, so the test builds the contact screen
		// itself from that intent, and any extras the menu adds still reach it.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
		EditText message = (EditText) contact.findViewById(R.id.et_contact_message);
		// The send button closes the form, below the message.
		ViewGroup form = (ViewGroup) message.getParent();
		View send = form.getChildAt(form.getChildCount() - 1);

		((EditText) contact.findViewById(R.id.et_contact_name)).setText("Lector");
		send.performClick();
		LoginTest.assertAlertOnly(contact, R.string.fill_all_fields);

		message.setText("Hola");
		send.performClick();
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		waitFor(() -> !progress.isShowing());
	}
}
