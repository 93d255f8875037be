package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.GetPollEntityRequest;
import com.obvemex.android.entity.GetPollResultsEntityRequest;
import com.obvemex.android.entity.GetPollsEntityRequest;
import com.obvemex.android.entity.PollRequest;
import com.obvemex.android.entity.PollResultsRequest;
import com.obvemex.android.entity.PollVoteRequest;
import com.obvemex.android.entity.PollsRequest;
import com.obvemex.android.entity.SendPollVoteEntityRequest;

import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;

/**
 * Every poll call POSTs to the root of the poll API. Which operation runs depends only on the
 * contents of the request body.
 */
public class PollService extends BaseService {

    // Polls keys
    public static final String PARTNER_GUID = "YOUR_PARTNER_GUID";
    public static final String USER_CODE = "YOUR_USER_CODE";

    /**
     * Instance of the interface
     */
    private OnPollRequest pollService;

    /**
     * Create instance of PollService
     *
     * @param context Activity reference
     */
    public PollService(Context context) {
        super(context);
        // Built once per instance; the calls are synchronous and throw RetrofitError when they
        // fail.
        pollService = new RestAdapter.Builder().setEndpoint(POLL_URL).build().create(OnPollRequest.class);
    }

    /**
     * Retrieve a list of active polls
     * @param entityList poll information
     * @return list of polls
     */
    public PollsRequest getPolls(GetPollsEntityRequest entityList){
        // Passes the entity through unchanged as the JSON body.
        return pollService.getPolls(entityList);
    }

    /**
     * Retrieve poll contents
     * @param entity poll information
     * @return poll contents
     */
    public PollRequest getPoll(GetPollEntityRequest entity){
        return pollService.getPoll(entity);
    }

    /**
     * Post vote for an opinion poll
     * @param voteEntity poll information
     * @return vote result
     */
    public PollVoteRequest vote(SendPollVoteEntityRequest voteEntity){
        // Sends the vote entity as the JSON body and returns the parsed result.
        return pollService.vote(voteEntity);
    }

    /**
     * Get poll results
     * @param resultEntity poll information
     * @return poll results
     */
    public PollResultsRequest getResults(GetPollResultsEntityRequest resultEntity){
        return pollService.getResults(resultEntity);
    }

    /**
     * Poll service resources
     */
    private interface OnPollRequest {
        /**
         * Declares the body as JSON for the converter's serialized output; all four methods use
         * the same header.
         */
        @Headers( "Content-Type: application/json" )
        @POST("/")
        PollsRequest getPolls(@Body GetPollsEntityRequest entityList);

        @Headers( "Content-Type: application/json" )
        @POST("/")
        PollRequest getPoll(@Body GetPollEntityRequest entity);

        @Headers( "Content-Type: application/json" )
        @POST("/")
        PollVoteRequest vote(@Body SendPollVoteEntityRequest voteEntity);

        @Headers( "Content-Type: application/json" )
        @POST("/")
        PollResultsRequest getResults(@Body GetPollResultsEntityRequest resultEntity);
    }
}
