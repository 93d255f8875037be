/*
 * Wraps the poll results demand list, which is null until filled rather than empty.
 */
package com.obvemex.android.entity;

import java.util.List;

public class PollResultsDemandsRequest {
   private List<PollResultsDemandRequest> demand;

    public PollResultsDemandsRequest(){

    }


    public List<PollResultsDemandRequest> getDemand() {
        return demand;
    }

}
