/*
 * Retrieves the live stream markup, but only after LiveService reports the stream as available.
 * The String result goes to an optional listener in onPostExecute.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.http.LiveService;

import retrofit.RetrofitError;

public class GetLiveStreamTask extends BaseTask<String, Integer, String> {
    private OnGetLiveStreamListener listener;

    public GetLiveStreamTask(Context context, OnGetLiveStreamListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        String stream = null;
        try {
            LiveService service = new LiveService(context);

            // When availability is false, the HTML is never requested and the listener gets null.
            // Errors also give null, so the listener cannot tell the two cases apart.
            if (service.getAvailability()) {
                stream = service.getStreamHtml();
            }

        } catch (RetrofitError error) {
            Log.e("tag", "Get live stream error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get live stream error: " + e);
        }
        return stream;
    }

    @Override
    protected void onPostExecute(String result) {
        // The listener is optional and can be changed through setListener until the result is
        // delivered.
        if (listener != null) {
            listener.finishGetLiveStream(result);
        }
    }

    public void setListener(OnGetLiveStreamListener listener) {
        this.listener = listener;
    }

    public interface OnGetLiveStreamListener {
        void finishGetLiveStream(String stream);
    }
}
