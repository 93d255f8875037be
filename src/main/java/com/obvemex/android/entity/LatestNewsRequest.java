/*
 * Holds the latest-news entries; getItems returns the stored list itself.
 */
package com.obvemex.android.entity;

import java.util.List;

public class LatestNewsRequest {

    private List<LatestNewsItemRequest> items;

    public List<LatestNewsItemRequest> getItems() {
        return items;
    }

}
