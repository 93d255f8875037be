/*
 * One polls demand holding the polls list wrapper; the id starts as getpolls, and getId returns
 * it.
 */
package com.obvemex.android.entity;

public class PollsDemandRequest {
    private String id = "getpolls";
    private PollsPollsRequest polls;

    public PollsDemandRequest(){

    }


    public PollsPollsRequest getPolls() {
        return polls;
    }

    public String getId() {
        return id;
    }

}
