/*
 * Holds one list row, with setters for every field but getters only for the fields other code
 * reads.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One row of a news, program or gallery list; the bitmap stays null until it is downloaded.
 */
public class LatestEntity {
    private long id;
    private String title;
    private String author;
    /**
     * The key that MainActivity's image receiver uses, through SectionListAdapter.getEntityByUrl,
     * to find this row for a downloaded image.
     */
    private String imageUrl;
    /**
     * Set by MainActivity's image receiver once this row's URL has been downloaded, after which
     * the list adapter redraws.
     */
    private Bitmap image;
    private String modifiedDate;
    private String publishDate;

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

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
