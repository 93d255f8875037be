/*
 * Outermost wrapper of the vote request, putting a SendPollVoteRequest under the key pdRequest.
 */
package com.obvemex.android.entity;

public class SendPollVoteEntityRequest {

	private SendPollVoteRequest pdRequest;

	public void setPdRequest(SendPollVoteRequest pdRequest) {
		this.pdRequest = pdRequest;
	}

}
