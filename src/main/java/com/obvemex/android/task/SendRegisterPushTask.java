/*
 * Registers or unregisters this device for push notifications. doInBackground gets an instance ID
 * token, picks "add" or "remove" from the saved notification preference, and sends token, status
 * and the channel string resource through PushService, returning its Boolean. onPostExecute passes
 * that result to the listener if one is set. The String parameters are not read.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.obvemex.android.R;
import com.obvemex.android.http.PushService;
import com.obvemex.android.util.PreferencesUtil;

import retrofit.RetrofitError;

public class SendRegisterPushTask extends BaseTask<String, Integer, Boolean> {

    public static final String UPDATE_GCM_TOKEN = "UPDATE_GCM_TOKEN";

    private OnSendRegisterPushListener listener;

    public SendRegisterPushTask(Context context, OnSendRegisterPushListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // False is reported whenever fetching the token or the service call throws, so the
        // listener cannot tell an error from a refused request.
        boolean result = false;

        try {

            InstanceID instanceID = InstanceID.getInstance(context);
            String token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                    "GCM", null);

            boolean notification = PreferencesUtil.getInstance(context).getNotification();
            // A true preference maps to "add" and false to "remove", so the same task serves both
            // turning notifications on and turning them off.
            String status = notification ? "add" : "remove";

            result = new PushService(context).setPushStatus(
                    token,
                    status,
                    context.getString(R.string.notification_channel));

        }  catch (RetrofitError e) {
            Log.e("tag", "Set notification error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Set notification error: " + e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.finishSendRegisterPush(result);
        }
    }

    public void setListener(OnSendRegisterPushListener listener) {
        this.listener = listener;
    }

    public interface OnSendRegisterPushListener {
        void finishSendRegisterPush(Boolean result);
    }

}
