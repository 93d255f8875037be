/*
 * Holds one featured story. MainActivity wraps each one in a carousel page, downloads its
 * imageUrl, and stores the bitmap through setImage.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One featured story of the home carousel; the bitmap stays null until it is downloaded.
 */
public class FeaturedEntity {
    private long id;
    private String title;
    private String author;
    private String date;
    private String imageUrl;
    /**
     * Null until the download for imageUrl completes; downloadCarouselImages requests only
     * entities whose image is still null.
     */
    private Bitmap image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
