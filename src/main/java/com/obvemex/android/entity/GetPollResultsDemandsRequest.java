/*
 * Wraps exactly one GetPollResults demand, one level of the nested results request body.
 */
package com.obvemex.android.entity;

public class GetPollResultsDemandsRequest {
    private GetPollResultsDemandRequest demand;

    public GetPollResultsDemandsRequest(GetPollResultsDemandRequest demand) {
        this.demand = demand;
    }

    public void setDemand(GetPollResultsDemandRequest demand) {
        this.demand = demand;
    }
}
