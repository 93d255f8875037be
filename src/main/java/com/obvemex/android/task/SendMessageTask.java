/*
 * Sends a message in form only: doInBackground ignores the Message parameters, waits one second
 * and returns true, after which onPostExecute forwards that Boolean to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;

import com.obvemex.android.entity.Message;

public class SendMessageTask extends BaseTask<Message, Integer, Boolean> {

    private OnSendMessageListener listener;

    public SendMessageTask(Context context, OnSendMessageListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Message... params) {
        // Remains false only if the sleep is interrupted; the empty catch swallows that exception.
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
            listener.finishSendMessage(result);
        }
    }

    public void setListener(OnSendMessageListener listener) {
        this.listener = listener;
    }

    public interface OnSendMessageListener {
        void finishSendMessage(Boolean result);
    }

}
