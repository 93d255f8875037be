package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a gallery; the id stays text, like GalleryItemRequest's.
 */
public class GalleryDetailItemRequest {

    private String id;

    private String title;

    /**
     * Gson fills this from the JSON field image_name.
     */
    @SerializedName("image_name")
    private String image;

    private String description;

    /**
     * Kept as text, not parsed to a number.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
