/*
 * Wraps exactly one GetPoll demand, one level of the nested GetPoll body.
 */
package com.obvemex.android.entity;

public class GetPollDemandsRequest {
    private GetPollDemandRequest demand;

    public GetPollDemandsRequest(GetPollDemandRequest demand) {
        this.demand = demand;
    }

    public void setDemand(GetPollDemandRequest demand) {
        this.demand = demand;
    }
}
