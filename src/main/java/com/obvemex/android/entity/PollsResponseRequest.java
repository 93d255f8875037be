/*
 * Polls response carrying the user code, partner GUID, a String partner user ID and the demands,
 * which lead through each demand to its polls list and total.
 */
package com.obvemex.android.entity;

public class PollsResponseRequest {
    private String userCode;
    private PollsDemandsRequest demands;
    private String partnerGUID;
    private String partnerUserID;

    public PollsResponseRequest(){

    }


    public String getUserCode() {
        return userCode;
    }

    public PollsDemandsRequest getDemands() {
        return demands;
    }

    public String getPartnerGUID() {
        return partnerGUID;
    }

    public String getPartnerUserID() {
        return partnerUserID;
    }

}
