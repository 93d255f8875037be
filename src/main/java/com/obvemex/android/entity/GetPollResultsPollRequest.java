/*
 * Carries only the id of the poll whose results a demand asks for.
 */
package com.obvemex.android.entity;

public class GetPollResultsPollRequest {
    private String id;

    public GetPollResultsPollRequest(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
