package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One slide of a gallery: its image URL, the bitmap once downloaded, and its description.
 */
public class GalleryImagesSlider {
    /**
     * The key that DetailedEntity uses to match a downloaded bitmap. Slides sharing a URL share
     * the bitmap.
     */
    private String url;
    private Bitmap image;
    private String description;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
