/*
 * Wraps the vote demand list, which starts as an empty ArrayList, so a new instance returns an
 * empty list instead of null.
 */
package com.obvemex.android.entity;

import java.util.ArrayList;
import java.util.List;

public class PollVoteDemandsRequest {
   private List<PollVoteDemandRequest> demand = new ArrayList<PollVoteDemandRequest>();

   public PollVoteDemandsRequest(){

    }


    public List<PollVoteDemandRequest> getDemand() {
        return demand;
    }

}
