/*
 * Builds a poll request from an id: setId stores it, and build nests it in poll, demand and
 * demands objects, sets fixed partner and user codes on the request, and wraps it in a new entity
 * request.
 */
package com.obvemex.android.builder;

import com.obvemex.android.entity.GetPollDemandRequest;
import com.obvemex.android.entity.GetPollDemandsRequest;
import com.obvemex.android.entity.GetPollEntityRequest;
import com.obvemex.android.entity.GetPollPollRequest;
import com.obvemex.android.entity.GetPollRequest;

public class GetPollBuilder {
	
	private String id;

	public GetPollBuilder setId(String id) {
		this.id = id;
		return this;
	}
	
	public GetPollEntityRequest build() {					
		GetPollEntityRequest getPollEntityRequest = new GetPollEntityRequest();
		GetPollRequest request = new GetPollRequest(new GetPollDemandsRequest(new GetPollDemandRequest(new GetPollPollRequest(id))));
		request.setPartnerGUID("PARTNER_GUID_PLACEHOLDER");
		request.setUserCode("USER_CODE_PLACEHOLDER");
		getPollEntityRequest.setPdRequest(request);
		return getPollEntityRequest;
	}
}
