/*
 * Plain holder for one menu section. Its id, label, image URL and bitmap are stored as given.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One news section of the menu, with its header image.
 */
public class Section {
    private long id;
    private String label;
    private String imageUrl;
    /**
     * Has a setter but no getter in this class.
     */
    private Bitmap image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
