/*
 * Sends a filled contact form and follows its progress dialog. After the dialog closes, the latest
 * dialog must still be that same progress dialog and the screen must stay open. A pause and resume
 * in the middle of the send must not leave the dialog showing.
 */
package com.obvemex.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obvemex.android.activity.ContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ContactTest extends AppTestBase {

	/**
	 * Fills both fields, then clicks the last child of the name field's parent, which is the
	 * form's send button, so the test depends on that layout order.
	 */
	private static void send(ContactActivity contact) {
		EditText name = (EditText) contact.findViewById(R.id.et_contact_name);
		name.setText("Ana Rivera");
		((EditText) contact.findViewById(R.id.et_contact_message)).setText("¿A qué hora es el noticiero?");
		// the send button closes the form's fields
		ViewGroup form = (ViewGroup) name.getParent();
		form.getChildAt(form.getChildCount() - 1).performClick();
	}

	@Test
	public void filledContactFormIsSent() throws Exception {
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		send(contact);

		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting instanceof ProgressDialog && waiting.isShowing());
		waitFor(() -> !waiting.isShowing());
		// no alert came after the wait: the send reported success
		assertSame(waiting, ShadowDialog.getLatestDialog());
		assertFalse(contact.isFinishing());
	}

	@Test
	public void messageSentAcrossAPauseClosesItsDialog() throws Exception {
		ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class).setup();
		send(controller.get());
		Dialog waiting = ShadowDialog.getLatestDialog();
		// The pause and resume come after the click, while the dialog from that send is still the
		// latest one.
		controller.pause().resume();
		waitFor(() -> !waiting.isShowing());
	}
}
