/*
 * Holds one vote demand and its result; getId returns getpollresults unless the field is
 * overwritten.
 */
package com.obvemex.android.entity;

public class PollVoteDemandRequest {
    private String id = "getpollresults";
    private PollVoteResultRequest result;

    public PollVoteDemandRequest(){

    }


    public PollVoteResultRequest getResult() {
        return result;
    }

    public String getId() {
        return id;
    }

}
