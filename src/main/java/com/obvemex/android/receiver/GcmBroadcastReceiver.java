package com.obvemex.android.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.obvemex.android.service.GcmIntentService;

/**
 * Hands each push message, with its extras, to GcmIntentService under a wake lock that the
 * service releases when done.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// putExtras copies only the extras into an intent aimed at the service, so the push's
		// action is not carried over.
		startWakefulService(context, new Intent(context, GcmIntentService.class).putExtras(intent));
		// Reports the message as taken to the sender of an ordered broadcast.
		setResultCode(Activity.RESULT_OK);
	}
}
