/*
 * Wraps one SendPollVoteVote in a demand whose id field stays the string vote, since nothing here
 * changes it.
 */
package com.obvemex.android.entity;

public class SendPollVoteDemandRequest {

	private String id = "vote";
	private SendPollVoteVote vote;

	public SendPollVoteDemandRequest(SendPollVoteVote vote) {
		this.vote = vote;
	}

	public void setVote(SendPollVoteVote vote) {
		this.vote = vote;
	}

}
