/*
 * Holds the featured-story entries; getItems returns the stored list itself, not a copy.
 */
package com.obvemex.android.entity;

import java.util.List;

public class FeaturedStoriesRequest {

    private List<FeaturedStoriesItemRequest> items;

    public List<FeaturedStoriesItemRequest> getItems() {
        return items;
    }

}
