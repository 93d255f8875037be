/*
 * Top-level polls wrapper; pdResponse holds the polls response and is null until set.
 */
package com.obvemex.android.entity;

public class PollsRequest {

    private PollsResponseRequest pdResponse;

    public PollsRequest(){

    }


    public PollsResponseRequest getPdResponse() {
        return pdResponse;
    }

}
