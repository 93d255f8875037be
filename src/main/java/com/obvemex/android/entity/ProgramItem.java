/*
 * Plain holder for one program item. Setters store values as given, with no parsing or checks, and
 * getters return them unchanged.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One video of a program; the bitmap stays null until it is downloaded.
 */
public class ProgramItem {
    /**
     * A long, so an item whose id was never set reads 0, not null.
     */
    private long id;
    private String title;
    /**
     * Kept as the text received; nothing here parses or orders it as a date.
     */
    private String modifiedDate;
    private String seasonName;
    private String url;
    private String imageUrl;
    /**
     * Held by reference; replacing it does not recycle the previous bitmap.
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

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public void setUrl(String url) {
        this.url = url;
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
