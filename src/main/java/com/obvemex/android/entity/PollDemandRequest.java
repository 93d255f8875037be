/*
 * Read-only pairing of a demand id with the poll entity it carries.
 */
package com.obvemex.android.entity;

public class PollDemandRequest {
    private String id;
    private PollEntityRequest poll;

    public PollEntityRequest getPoll() {
        return poll;
    }

    public String getId() {
        return id;
    }


}
