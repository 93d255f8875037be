/*
 * Wraps the list of polls demands; the list is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollsDemandsRequest {
   private List<PollsDemandRequest> demand;

    public PollsDemandsRequest(){

    }


    public List<PollsDemandRequest> getDemand() {
        return demand;
    }

}
