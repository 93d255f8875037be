/*
 * Submits a poll vote and returns the updated answer results to a listener. doInBackground takes
 * the first Poll, builds the vote request from its id and chosen vote with GetPollVoteBuilder, and
 * sends it through PollService. It then parses the reply with the inherited
 * parseRequestToPollVoteResult, and onPostExecute hands the list to the listener if one is set.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.util.Log;

import com.obvemex.android.builder.GetPollVoteBuilder;
import com.obvemex.android.entity.Poll;
import com.obvemex.android.entity.PollResultAnswer;
import com.obvemex.android.entity.PollVoteRequest;
import com.obvemex.android.http.PollService;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class SendPollVoteTask extends BaseTask<Poll, Integer, List<PollResultAnswer>> {

    private OnSendPollVoteListener listener;

    public SendPollVoteTask(Context context, OnSendPollVoteListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected List<PollResultAnswer> doInBackground(Poll... params) {
        // Starts as an empty list rather than null, so on failure the listener gets an empty list;
        // it can still be null if parsing returns null.
        List<PollResultAnswer> pollVoteResult = new ArrayList<>();

        try {

            Poll poll = params[0];

            // Id and vote are sent in their String.valueOf form, e.g. id 12 and vote 3 become "12"
            // and "3".
            PollVoteRequest pollVoteRequest = new PollService(context).vote(new GetPollVoteBuilder()
                    .setPollId(String.valueOf(poll.getId()))
                    .setAnswer(String.valueOf(poll.getVote()))
                    .build());

            pollVoteResult = parseRequestToPollVoteResult(pollVoteRequest);

        }  catch (RetrofitError e) {
            Log.e("tag", "Send poll vote error: " + e);
        } catch (Exception e) {
            Log.e("tag", "Send poll vote error: " + e);
        }
        return pollVoteResult;
    }

    @Override
    protected void onPostExecute(List<PollResultAnswer> result) {
        if (listener != null) {
            listener.finishSendPollVote(result);
        }
    }

    public void setListener(OnSendPollVoteListener listener) {
        this.listener = listener;
    }

    public interface OnSendPollVoteListener {
        void finishSendPollVote(List<PollResultAnswer> result);
    }

}
