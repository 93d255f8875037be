/*
 * A single GetPolls demand. The id starts as GetPolls and is never reassigned, while list carries
 * the total and folder options.
 */
package com.obvemex.android.entity;

public class GetPollsDemandRequest {
    private String id = "GetPolls";
    private GetPollsDemandListRequest list;

    public GetPollsDemandRequest(GetPollsDemandListRequest list) {
        this.list = list;
    }


    public void setList(GetPollsDemandListRequest list) {
        this.list = list;
    }
}
