/*
 * Carries only the id of the poll that a GetPoll demand targets.
 */
package com.obvemex.android.entity;

public class GetPollPollRequest {
    private String id;

    public GetPollPollRequest(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
