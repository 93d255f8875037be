/*
 * One gallery entry read from JSON. Annotated fields take snake_case keys, while id and title
 * match by their own names. Every field is a String, including id and the category id, so numeric
 * values arrive as text and nothing is parsed here.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class GalleryItemRequest {

    private String id;

    private String title;

    @SerializedName("image_name")
    private String image;

    @SerializedName("author_name")
    private String author;

    @SerializedName("intro_text")
    private String intro;

    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("cat_name")
    private String category;

    /**
     * Kept as a String, unlike the long cat_id in the news and program entries, so it must be
     * parsed before any numeric use.
     */
    @SerializedName("cat_id")
    private String categoryId;

    @SerializedName("cat_slug")
    private String categorySlug;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategorySlug() {
        return categorySlug;
    }
}
