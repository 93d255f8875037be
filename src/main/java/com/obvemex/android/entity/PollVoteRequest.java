/*
 * Top-level vote wrapper; its pdResponse field holds the vote response and is null until set.
 */
package com.obvemex.android.entity;

public class PollVoteRequest {
   private PollVoteResponseRequest pdResponse;

   public PollVoteRequest(){

    }


    public PollVoteResponseRequest getPdResponse() {
        return pdResponse;
    }

}
