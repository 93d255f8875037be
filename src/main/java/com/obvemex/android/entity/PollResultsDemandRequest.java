/*
 * Holds one poll results demand and its result entity; the id field starts as getpollresults.
 */
package com.obvemex.android.entity;

public class PollResultsDemandRequest {
   private String id = "getpollresults";
   private PollResultsEntityRequest result;

    public PollResultsDemandRequest(){

    }


    public PollResultsEntityRequest getResult() {
        return result;
    }

}
