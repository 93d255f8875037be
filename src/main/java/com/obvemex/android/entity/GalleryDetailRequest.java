/*
 * Holds the gallery detail items; getItems returns the stored list directly, which is null if the
 * list was never set.
 */
package com.obvemex.android.entity;

import java.util.List;

public class GalleryDetailRequest {
    private List<GalleryDetailItemRequest> items;

    public List<GalleryDetailItemRequest> getItems() {
        return items;
    }
}
