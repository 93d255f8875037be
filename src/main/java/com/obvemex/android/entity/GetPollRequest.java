/*
 * Request level of a GetPoll call. The nesting runs from GetPollEntityRequest to this class, then
 * to its demands, then to one demand and finally to the poll id. The demands come from the
 * constructor, while partnerGUID and userCode stay null until their setters run.
 */
package com.obvemex.android.entity;

public class GetPollRequest {
    private String partnerGUID;
    private String userCode;
    private GetPollDemandsRequest demands;

    public GetPollRequest(GetPollDemandsRequest demands) {
        this.demands = demands;
    }

    public void setPartnerGUID(String partnerGUID) {
        this.partnerGUID = partnerGUID;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setDemands(GetPollDemandsRequest demands) {
        this.demands = demands;
    }
}
