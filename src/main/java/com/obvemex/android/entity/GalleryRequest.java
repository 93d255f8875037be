/*
 * Holds the gallery entries; getItems returns the stored list itself.
 */
package com.obvemex.android.entity;

import java.util.List;

public class GalleryRequest {
    private List<GalleryItemRequest> items;

    public List<GalleryItemRequest> getItems() {
        return items;
    }
}
