/*
 * Fetches the results of one poll and hands them to an optional listener. The poll id goes into a
 * GetPollResultBuilder request for PollService.getResults. The response is converted to a
 * PollResult, and onPostExecute delivers it.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.builder.GetPollResultBuilder;
import com.obvemex.android.entity.PollResult;
import com.obvemex.android.entity.PollResultsRequest;
import com.obvemex.android.http.PollService;

import retrofit.RetrofitError;

public class GetPollResultsTask extends BaseTask<String, Integer, PollResult> {
    private OnGetPollResultsListener listener;

    public GetPollResultsTask(Context context, OnGetPollResultsListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected PollResult doInBackground(String... params) {
        PollResult entity = null;
        try {
            // The id is the first execute argument and is sent as given. A missing argument throws
            // an index error, which is logged, and null is returned.
            String id = params[0];
            PollResultsRequest response = new PollService(context).getResults(
                    new GetPollResultBuilder()
                    .setId(String.valueOf(id))
                    .build());
            entity = parseRequestToPollResult(response);
        } catch (RetrofitError error) {
            Log.e("tag", "Get poll result error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get poll result error: " + e);
        }
        // Null when the call or the parse fails, so the listener must accept a null result.
        return entity;
    }

    @Override
    protected void onPostExecute(PollResult result) {
        if (listener != null) {
            listener.finishGetPollResults(result);
        }
    }

    public void setListener(OnGetPollResultsListener listener) {
        this.listener = listener;
    }

    public interface OnGetPollResultsListener {
        void finishGetPollResults(PollResult result);
    }
}
