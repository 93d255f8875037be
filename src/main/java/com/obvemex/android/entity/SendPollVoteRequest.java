/*
 * Middle layer of the vote request, holding a user code, a partner GUID and the demands wrapper
 * under those field names. The nesting runs SendPollVoteEntityRequest, then this class, then
 * demands, demand and vote.
 */
package com.obvemex.android.entity;

public class SendPollVoteRequest {

	/**
	 * Set only through setters, so both stay null until set, and a default Gson instance omits
	 * null fields when serializing.
	 */
	private String userCode;
	private String partnerGUID;
	private SendPollVoteDemandsRequest demands;

	public SendPollVoteRequest(SendPollVoteDemandsRequest demands) {
		this.demands = demands;
	}

	public void setPartnerGUID(String partnerGUID) {
		this.partnerGUID = partnerGUID;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public void setDemands(SendPollVoteDemandsRequest demands) {
		this.demands = demands;
	}

}
