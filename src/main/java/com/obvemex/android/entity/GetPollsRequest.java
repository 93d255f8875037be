/*
 * Request level of a GetPolls call. The nesting runs from GetPollsEntityRequest to this class,
 * then to its demands, then to one demand and finally to its list options. The demands come from
 * the constructor, while partnerGUID and userCode stay null until set.
 */
package com.obvemex.android.entity;

public class GetPollsRequest {
    private String partnerGUID;
    private String userCode;
    private GetPollsDemandsRequest demands;

    public GetPollsRequest(GetPollsDemandsRequest demands) {
        this.demands = demands;
    }

    public void setPartnerGUID(String partnerGUID) {
        this.partnerGUID = partnerGUID;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setDemands(GetPollsDemandsRequest demands) {
        this.demands = demands;
    }
}
