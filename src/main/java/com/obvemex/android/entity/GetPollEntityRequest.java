/*
 * Top of the GetPoll body, holding the request in pdRequest; it has a setter but no getter.
 */
package com.obvemex.android.entity;

public class GetPollEntityRequest {
    private GetPollRequest pdRequest;

    public void setPdRequest(GetPollRequest pdRequest) {
        this.pdRequest = pdRequest;
    }
}
