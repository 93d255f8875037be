/*
 * Handles a registration without reading its Register parameters: doInBackground waits one second
 * and returns true, and onPostExecute forwards that Boolean to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;

import com.obvemex.android.entity.Register;

public class SendRegisterTask extends BaseTask<Register, Integer, Boolean> {

    private OnSendRegisterListener listener;

    public SendRegisterTask(Context context, OnSendRegisterListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Register... params) {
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
            listener.finishSendRegister(result);
        }
    }

    public void setListener(OnSendRegisterListener listener) {
        this.listener = listener;
    }

    public interface OnSendRegisterListener {
        void finishSendRegister(Boolean result);
    }

}
