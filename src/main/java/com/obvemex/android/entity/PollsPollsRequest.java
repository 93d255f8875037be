/*
 * Wraps a list of polls together with a total; total is an Integer, so it is null rather than 0
 * when unset.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollsPollsRequest {
   private List<PollsPollRequest> poll;
   private Integer total;

    public PollsPollsRequest(){

    }


    public List<PollsPollRequest> getPoll() {
        return poll;
    }

    public Integer getTotal() {
        return total;
    }

}
