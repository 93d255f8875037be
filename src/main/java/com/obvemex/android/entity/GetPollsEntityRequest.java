/*
 * Top of the GetPolls body, holding the request in pdRequest; it has a setter but no getter.
 */
package com.obvemex.android.entity;

public class GetPollsEntityRequest {
    private GetPollsRequest pdRequest;

    public void setPdRequest(GetPollsRequest pdRequest) {
        this.pdRequest = pdRequest;
    }
}
