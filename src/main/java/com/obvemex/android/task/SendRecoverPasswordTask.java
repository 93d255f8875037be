/*
 * Handles a password recovery request without using its String parameters: doInBackground waits
 * one second and returns true, and onPostExecute forwards that Boolean to the listener if one is
 * set.
 */
package com.obvemex.android.task;

import android.content.Context;

public class SendRecoverPasswordTask extends BaseTask<String, Integer, Boolean> {

    private OnSendRecoverPasswordListener listener;

    public SendRecoverPasswordTask(Context context, OnSendRecoverPasswordListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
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
            listener.finishSendRecoverPassword(result);
        }
    }

    public void setListener(OnSendRecoverPasswordListener listener) {
        this.listener = listener;
    }

    public interface OnSendRecoverPasswordListener {
        void finishSendRecoverPassword(Boolean result);
    }

}
