/*
 * Read-only envelope that stores a single pdResponse object and nothing else.
 */
package com.obvemex.android.entity;

public class PollRequest {
    private PollResponseRequest pdResponse;


    public PollResponseRequest getPdResponse() {
        return pdResponse;
    }
}
