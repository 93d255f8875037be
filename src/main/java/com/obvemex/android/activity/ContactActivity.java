package com.obvemex.android.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.obvemex.android.R;
import com.obvemex.android.helper.MessageHelper;
import com.obvemex.android.task.SendMessageTask;
import com.obvemex.android.util.AlertUtil;

/**
 * Contact form screen that sends the composed message in the background and waits behind a
 * progress dialog.
 */
public class ContactActivity extends BaseActivity implements SendMessageTask.OnSendMessageListener {
	private SendMessageTask sendMessageTask;
	private MessageHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		helper = new MessageHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A result that came while paused found no listener, so it is handed over here.
		if(sendMessageTask != null) {
			sendMessageTask.setListener(this);
			if(sendMessageTask.getStatus() == AsyncTask.Status.FINISHED) {
				try {
					finishSendMessage(sendMessageTask.get());
				} catch (Exception e) {
					finishSendMessage(false);
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(sendMessageTask != null) {
			// Detaches this activity from a running send so the result is not delivered to a
			// paused screen; the task itself keeps running, and onResume attaches it again.
			sendMessageTask.setListener(null);
		}
	}

	public void onSendMessageClick(View view) {
		if(!helper.verifyFields()) {
			AlertUtil.showAlert(this, null, getString(R.string.fill_all_fields));
			return;
		}
		sendMessageTask = new SendMessageTask(this, this);
		// Runs on the thread pool so the send is not queued behind other serial async tasks.
		sendMessageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, helper.getMessage());
		showProgressDialog(getString(R.string.wait));
	}

	@Override
	public void finishSendMessage(Boolean sent) {
		cancelProgressDialog();
		sendMessageTask = null;
		if (sent) {
		}
	}

	public void onCloseContactClick(View view) {
		finish();
	}
}
