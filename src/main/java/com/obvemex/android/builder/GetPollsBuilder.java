/*
 * Builds a request listing the polls of one folder: the folder id goes into a list object nested
 * in demand and demands objects, and the request gets fixed user and partner codes before an
 * entity request wraps it.
 */
package com.obvemex.android.builder;

import com.obvemex.android.entity.GetPollsDemandListRequest;
import com.obvemex.android.entity.GetPollsDemandRequest;
import com.obvemex.android.entity.GetPollsDemandsRequest;
import com.obvemex.android.entity.GetPollsEntityRequest;
import com.obvemex.android.entity.GetPollsRequest;

public class GetPollsBuilder {

	private String folderId;

	public GetPollsBuilder setFolderId(String folderId) {
		this.folderId = folderId;
		return this;
	}
	
	public GetPollsEntityRequest build() {
		GetPollsEntityRequest getPollsEntityRequest = new GetPollsEntityRequest();
		// Only the folder id varies; the list object's first argument is always 1.
		GetPollsRequest request = new GetPollsRequest(new GetPollsDemandsRequest(new GetPollsDemandRequest(new GetPollsDemandListRequest(1, folderId))));
		request.setUserCode("USER_CODE_PLACEHOLDER");
		request.setPartnerGUID("PARTNER_GUID_PLACEHOLDER");
		getPollsEntityRequest.setPdRequest(request);
		return getPollsEntityRequest;
	}
}
