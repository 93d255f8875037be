/*
 * Wraps the list of program video list items; the list is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class ProgramListRequest {

   private List<ProgramListItemRequest> items;

    public ProgramListRequest(){

    }


    public List<ProgramListItemRequest> getItems() {
        return items;
    }

}
