/*
 * Holds the latest-program entries; getItems returns the stored list directly.
 */
package com.obvemex.android.entity;

import java.util.List;

public class LatestProgramsRequest {

    private List<LatestProgramsItemRequest> items;

    public List<LatestProgramsItemRequest> getItems() {
        return items;
    }

}
