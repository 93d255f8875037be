/*
 * Receives broadcasts but does nothing with them. CONNECTIVITY_CHANGE is a public string that
 * other code can read.
 */
package com.obvemex.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectionBroadcastReceiver extends BroadcastReceiver {

	public static final String CONNECTIVITY_CHANGE = "CONNECTIVITY_CHANGE";

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
