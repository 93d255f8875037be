/*
 * Builds a vote request from a poll id and an answer set through chained setters: build nests them
 * in vote, demand and demands objects, sets fixed partner and user codes, and wraps the result in
 * an entity request.
 */
package com.obvemex.android.builder;

import com.obvemex.android.entity.SendPollVoteDemandRequest;
import com.obvemex.android.entity.SendPollVoteDemandsRequest;
import com.obvemex.android.entity.SendPollVoteEntityRequest;
import com.obvemex.android.entity.SendPollVoteRequest;
import com.obvemex.android.entity.SendPollVoteVote;

public class GetPollVoteBuilder {
	
	private String pollId;
	private String answer;
	
	public GetPollVoteBuilder setPollId(String pollId) {
		this.pollId = pollId;
		return this;
	}

	public GetPollVoteBuilder setAnswer(String answer) {
		this.answer = answer;
		return this;
	}
	
	public SendPollVoteEntityRequest build() {
		SendPollVoteEntityRequest request = new SendPollVoteEntityRequest();
		// The vote constructor takes the answer first and the poll id second.
		SendPollVoteRequest pdRequest = new SendPollVoteRequest(new SendPollVoteDemandsRequest(new SendPollVoteDemandRequest(new SendPollVoteVote(answer, pollId))));
		pdRequest.setPartnerGUID("PARTNER_GUID_PLACEHOLDER");
		pdRequest.setUserCode("USER_CODE_PLACEHOLDER");
		request.setPdRequest(pdRequest);
		return request;
	}
}
