/*
 * A single GetPoll demand. The id starts as GetPoll and no setter changes it, while poll names the
 * poll to fetch.
 */
package com.obvemex.android.entity;

public class GetPollDemandRequest {
    private String id = "GetPoll";
    private GetPollPollRequest poll;

    public GetPollDemandRequest(GetPollPollRequest poll) {
        this.poll = poll;
    }

    public void setPoll(GetPollPollRequest poll) {
        this.poll = poll;
    }
}
