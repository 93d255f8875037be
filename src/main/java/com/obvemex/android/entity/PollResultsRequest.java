/*
 * Top-level poll results wrapper; its single pdResponse field holds the whole response.
 */
package com.obvemex.android.entity;

public class PollResultsRequest {
   private PollResultsResponseRequest pdResponse;

    public PollResultsRequest(){

    }


    public PollResultsResponseRequest getPdResponse() {
        return pdResponse;
    }

}
