/*
 * Wraps a single SendPollVoteDemandRequest under the key demand, one layer of the nested poll-vote
 * request.
 */
package com.obvemex.android.entity;

public class SendPollVoteDemandsRequest {

	private SendPollVoteDemandRequest demand;

	public SendPollVoteDemandsRequest(SendPollVoteDemandRequest demand) {
		this.demand = demand;
	}

	public void setDemand(SendPollVoteDemandRequest demand) {
		this.demand = demand;
	}

}
