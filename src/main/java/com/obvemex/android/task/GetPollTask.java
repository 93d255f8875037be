/*
 * Loads the open polls from one configured folder. The folder id comes from resources and lists
 * the folder's polls; each poll is then fetched in detail. Polls marked as not closed are added to
 * PollWrapper and to the returned list, and a single UPDATE_POLL broadcast follows if any were
 * kept. The task has no listener, so results reach other code through PollWrapper and the
 * broadcast.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obvemex.android.R;
import com.obvemex.android.builder.GetPollBuilder;
import com.obvemex.android.builder.GetPollsBuilder;
import com.obvemex.android.entity.Poll;
import com.obvemex.android.entity.PollRequest;
import com.obvemex.android.entity.PollsPollRequest;
import com.obvemex.android.entity.PollsRequest;
import com.obvemex.android.http.PollService;
import com.obvemex.android.wrapper.PollWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class GetPollTask extends BaseTask<String, Integer, List<Poll>> {
    public static final String UPDATE_POLL = "UPDATE_POLL";

    public GetPollTask(Context context) {
        super(context);
    }

    @Override
    protected List<Poll> doInBackground(String... params) {
        List<Poll> entities = new ArrayList<>();
        try {
            PollService service = new PollService(context);
            String folderId = context.getString(R.string.poll_folder_id);
            PollsRequest response = service.getPolls(
                    new GetPollsBuilder()
                    .setFolderId(folderId)
                    .build());
            // Only the first demand of the folder response is read. Each poll listed there costs
            // one more request, so a folder of 5 polls makes 6 calls.
            for(PollsPollRequest pollsRequest : response.getPdResponse().getDemands().getDemand().get(0).getPolls().getPoll()) {
                PollRequest poll = service.getPoll(
                        new GetPollBuilder()
                        .setId(String.valueOf(pollsRequest.getId()))
                        .build());
                // A poll is kept only when its close flag is exactly "no". Any other value,
                // including null, skips it, and calling equals on the literal avoids a null check.
                if ("no".equals(poll.getPdResponse().getDemands().getDemand().get(0).getPoll().getClosePoll())) {
                    Poll entity = parseRequestToPoll(poll);
                    PollWrapper.getInstance(context).addPoll(entity);
                    entities.add(entity);
                }
            }
        } catch (RetrofitError error) {
            Log.e("tag", "Get poll error: " + error);
        } catch (Exception e) {
            Log.e("tag", "Get poll error: " + e);
        }
        if (entities != null && !entities.isEmpty()) {
            context.sendBroadcast(new Intent(UPDATE_POLL));
        }
        return entities;
    }
}
