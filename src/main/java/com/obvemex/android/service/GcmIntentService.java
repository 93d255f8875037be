/*
 * Handles an incoming push message on a worker thread. It reads the notification fields from the
 * intent extras, shows a notification through NotificationUtil, and then releases the wake lock
 * held for the intent.
 */
package com.obvemex.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvemex.android.R;
import com.obvemex.android.receiver.GcmBroadcastReceiver;
import com.obvemex.android.util.NotificationUtil;

public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Bundle extras = intent.getExtras();

        // A null or empty extras bundle skips the notification, but the wake lock is still
        // released.
        if (extras != null && !extras.isEmpty()) {
            String type = extras.getString("gcm.notification.pushType", "");
            // If the push carries no id, the id defaults to "0". If it carries no body, the app
            // name is used as the text.
            String identifier = extras.getString("gcm.notification.pushId", "0");
            String messageBody = extras.getString("gcm.notification.body",
                    getApplicationContext().getString(R.string.app_name));

            // A message without a push type is dropped, so no notification is shown for it.
            if(!TextUtils.isEmpty(type)) {
                NotificationUtil.showMainNotification(
                        getApplicationContext(), messageBody, type, identifier);
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
