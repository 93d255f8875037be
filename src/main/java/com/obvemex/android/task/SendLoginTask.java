/*
 * Performs a login step that ignores the Login parameters: doInBackground waits one second and
 * returns true, and onPostExecute passes that Boolean to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;

import com.obvemex.android.entity.Login;

public class SendLoginTask extends BaseTask<Login, Integer, Boolean> {

    private OnSendLoginListener listener;

    public SendLoginTask(Context context, OnSendLoginListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Login... params) {
        // Remains false only when the sleep is interrupted, since the empty catch swallows that
        // exception.
        boolean result = false;

        try {
            // simulated request delay
            Thread.sleep(1000);
            result = true;
        } catch (Exception e) {}

        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.finishSendLogin(result);
        }
    }

    public void setListener(OnSendLoginListener listener) {
        this.listener = listener;
    }

    public interface OnSendLoginListener {
        void finishSendLogin(Boolean result);
    }

}
