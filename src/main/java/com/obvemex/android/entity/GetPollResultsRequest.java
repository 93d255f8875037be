/*
 * Request level of a GetPollResults call. The nesting runs from GetPollResultsEntityRequest to
 * this class, then to its demands, then to one demand and finally to the poll id. The demands are
 * given at construction, while partnerGUID and userCode stay null until their setters are called.
 */
package com.obvemex.android.entity;

public class GetPollResultsRequest {
    private String partnerGUID;
    private String userCode;
    private GetPollResultsDemandsRequest demands;

    public GetPollResultsRequest(GetPollResultsDemandsRequest demands) {
        this.demands = demands;
    }

    public void setPartnerGUID(String partnerGUID) {
        this.partnerGUID = partnerGUID;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setDemands(GetPollResultsDemandsRequest demands) {
        this.demands = demands;
    }
}
