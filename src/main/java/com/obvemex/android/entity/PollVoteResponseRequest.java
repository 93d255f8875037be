/*
 * Vote response carrying the user code, partner GUID, a long partner user ID and the demands,
 * which lead through each demand's result to its answers; an unset partnerUserID reads 0.
 */
package com.obvemex.android.entity;

public class PollVoteResponseRequest {
    private String userCode;
    private PollVoteDemandsRequest demands;
    private String partnerGUID;
    private long partnerUserID;

    public PollVoteResponseRequest(){

    }


    public String getUserCode() {
        return userCode;
    }

    public PollVoteDemandsRequest getDemands() {
        return demands;
    }

    public String getPartnerGUID() {
        return partnerGUID;
    }

    public long getPartnerUserID() {
        return partnerUserID;
    }

}
