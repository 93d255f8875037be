/*
 * Asks LiveService for the current live event and hands it to an optional listener. doInBackground
 * makes the one call, and onPostExecute delivers its result.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.entity.LiveEvent;
import com.obvemex.android.http.LiveService;

import retrofit.RetrofitError;

public class GetLiveEventTask extends BaseTask<String, Integer, LiveEvent> {
    private OnGetLiveEventListener listener;

    public GetLiveEventTask(Context context, OnGetLiveEventListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected LiveEvent doInBackground(String... params) {
        // Stays null when the call throws, so the listener receives null on any failure as well as
        // when the service itself returns null.
        LiveEvent event = null;
        try {
            LiveService service = new LiveService(context);
            event = service.getLiveEvent();

        } catch (RetrofitError error) {
            Log.e("tag", "Get live event error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get live event error: " + e);
        }
        return event;
    }

    @Override
    protected void onPostExecute(LiveEvent result) {
        // With no listener set, the event is fetched and then discarded.
        if (listener != null) {
            listener.finishGetLiveEvent(result);
        }
    }

    public void setListener(OnGetLiveEventListener listener) {
        this.listener = listener;
    }

    public interface OnGetLiveEventListener {
        void finishGetLiveEvent(LiveEvent event);
    }
}
