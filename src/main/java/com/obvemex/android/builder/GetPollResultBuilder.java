/*
 * Builds a poll results request from an id: the stored id is nested in poll, demand and demands
 * objects, the request gets fixed partner and user codes, and a new entity request wraps it.
 */
package com.obvemex.android.builder;

import com.obvemex.android.entity.GetPollResultsDemandRequest;
import com.obvemex.android.entity.GetPollResultsDemandsRequest;
import com.obvemex.android.entity.GetPollResultsEntityRequest;
import com.obvemex.android.entity.GetPollResultsPollRequest;
import com.obvemex.android.entity.GetPollResultsRequest;

public class GetPollResultBuilder {
	
	private String id;

	public GetPollResultBuilder setId(String id) {
		this.id = id;
		return this;
	}
	
	/**
	 * Each call creates new objects, so one builder can produce several requests.
	 */
	public GetPollResultsEntityRequest build() {					
		GetPollResultsEntityRequest getPollResultsEntityRequest = new GetPollResultsEntityRequest();
		GetPollResultsRequest request = new GetPollResultsRequest(new GetPollResultsDemandsRequest(new GetPollResultsDemandRequest(new GetPollResultsPollRequest(id))));
		request.setPartnerGUID("PARTNER_GUID_PLACEHOLDER");
		request.setUserCode("USER_CODE_PLACEHOLDER");
		getPollResultsEntityRequest.setPdRequest(request);
		return getPollResultsEntityRequest;
	}
}
