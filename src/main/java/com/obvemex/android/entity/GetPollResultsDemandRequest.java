/*
 * A single GetPollResults demand. The id starts as GetPollResults and no setter changes it, and
 * poll names the poll whose results are wanted.
 */
package com.obvemex.android.entity;

public class GetPollResultsDemandRequest {
    private String id = "GetPollResults";
    private GetPollResultsPollRequest poll;

    public GetPollResultsDemandRequest(GetPollResultsPollRequest poll) {
        this.poll = poll;
    }

    public void setPoll(GetPollResultsPollRequest poll) {
        this.poll = poll;
    }
}
