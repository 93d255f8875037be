/*
 * Plain mutable holder with no checks and no copying. Each setter stores the reference it is
 * given, and each getter returns what was last stored, or the Java default (null or false) if
 * nothing was. The flag hasSecondScreen and the SecondScreen object are set apart from each other.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * A program: list fields, its info page fields, its loaded videos and, once fetched, its second
 * screen. Bitmaps stay null until they are downloaded.
 */
public class Program {
    private String id;
    private String overLayer;
    private String title;
    private String slug;
    private String imageUrl;
    private Bitmap image;
    private String appImageUrl;
    private Bitmap appImage;
    /**
     * Defaults to false. It is independent of secondScreen, so true does not imply that
     * getSecondScreen returns non-null, and false does not clear it.
     */
    private boolean hasSecondScreen;
    private String synopsis;
    private String secondScreenSlug;
    private String type;
    private String day;
    private String time;
    /**
     * Null until setItems is called. The list is held by reference, not copied.
     */
    private List<ProgramItem> items;
    private SecondScreen secondScreen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOverLayer(String overLayer) {
        this.overLayer = overLayer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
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

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public Bitmap getAppImage() {
        return appImage;
    }

    public void setAppImage(Bitmap appImage) {
        this.appImage = appImage;
    }

    public boolean isHasSecondScreen() {
        return hasSecondScreen;
    }

    public void setHasSecondScreen(boolean hasSecondScreen) {
        this.hasSecondScreen = hasSecondScreen;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSecondScreenSlug() {
        return secondScreenSlug;
    }

    public void setSecondScreenSlug(String secondScreenSlug) {
        this.secondScreenSlug = secondScreenSlug;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Nothing sets the day or the time, so both read null.
     */
    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this program's
     * items.
     */
    public List<ProgramItem> getItems() {
        return items;
    }

    public void setItems(List<ProgramItem> items) {
        this.items = items;
    }

    public SecondScreen getSecondScreen() {
        return secondScreen;
    }

    /**
     * Leaves hasSecondScreen as it was; a caller that needs both to agree must set each one.
     */
    public void setSecondScreen(SecondScreen secondScreen) {
        this.secondScreen = secondScreen;
    }
}
