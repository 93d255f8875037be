/*
 * Holds the featured-program entries; getItems returns the stored list itself, not a copy.
 */
package com.obvemex.android.entity;

import java.util.List;

public class FeaturedProgramsRequest {

    private List<FeaturedProgramsItemRequest> items;

    public List<FeaturedProgramsItemRequest> getItems() {
        return items;
    }

}
