package com.obvemex.android.entity;

/**
 * Gson-style model of a poll response; its fields have only getters and are filled by reflection
 * from JSON, and the no-arg constructor must stay.
 */
public class PollResponseRequest {
   private String userCode;
   private PollDemandsRequest demands;
   private String partnerGUID;
   private String partnerUserID;

    public PollResponseRequest(){

    }


    public String getUserCode() {
        return userCode;
    }

    public PollDemandsRequest getDemands() {
        return demands;
    }

    public String getPartnerGUID() {
        return partnerGUID;
    }

    public String getPartnerUserID() {
        return partnerUserID;
    }

}
