/*
 * Plain holder for one article summary. Each setter stores its value unchanged, and getters return
 * it or the Java default (0 or null).
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

/**
 * One related article; the bitmap stays null until it is downloaded.
 */
public class RelatedArticleEntity {
    /**
     * Reads 0 when never set.
     */
    private long id;
    private String title;
    private String introText;
    /**
     * Stays text as received, with no date parsing, so sorting it would compare strings.
     */
    private String modifiedDate;
    private String imageUrl;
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

    public void setIntroText(String introText) {
        this.introText = introText;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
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
