/*
 * Wraps exactly one GetPolls demand, one level of the nested GetPolls body.
 */
package com.obvemex.android.entity;

public class GetPollsDemandsRequest {
    private GetPollsDemandRequest demand;

    public GetPollsDemandsRequest(GetPollsDemandRequest demand) {
        this.demand = demand;
    }

    public void setDemand(GetPollsDemandRequest demand) {
        this.demand = demand;
    }
}
