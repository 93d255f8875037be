/*
 * Top of the GetPollResults body, holding the request in pdRequest; it has a setter but no getter.
 */
package com.obvemex.android.entity;

public class GetPollResultsEntityRequest {
    private GetPollResultsRequest pdRequest;

    public void setPdRequest(GetPollResultsRequest pdRequest) {
        this.pdRequest = pdRequest;
    }
}
