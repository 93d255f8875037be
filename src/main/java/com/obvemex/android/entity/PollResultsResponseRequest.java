/*
 * Poll results response carrying the user code, partner GUID, an int partner user ID and the
 * demands, which nest down through each demand, its result entity and its answers.
 */
package com.obvemex.android.entity;

public class PollResultsResponseRequest {
   private String userCode;
   private PollResultsDemandsRequest demands;
   private String partnerGUID;
   private int partnerUserID;

    public PollResultsResponseRequest(){

    }


    public String getUserCode() {
        return userCode;
    }

    public PollResultsDemandsRequest getDemands() {
        return demands;
    }

    public String getPartnerGUID() {
        return partnerGUID;
    }

    public int getPartnerUserID() {
        return partnerUserID;
    }

}
