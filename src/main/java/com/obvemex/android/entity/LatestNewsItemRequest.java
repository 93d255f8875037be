/*
 * One latest-news entry deserialized by Gson. Annotated fields map the server's snake_case keys to
 * camelCase names, and id, title, season and type match keys by their own names under default
 * naming. The class is read-only, with a getter per field, so values come only from
 * deserialization. Dates and the link stay as raw strings, and both season_name and a numeric
 * season are carried.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class LatestNewsItemRequest {

   @SerializedName("author_name")
    private String author;

    @SerializedName("cat_id")
    private long catId;

    @SerializedName("cat_name")
    private String catName;

    @SerializedName("cat_slug")
    private String catSlug;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("intro_text")
    private String intro;

    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("modified_date")
    private String modifiedDate;

    @SerializedName("image_name")
    private String image;

    @SerializedName("season_name")
    private String seasonName;

    @SerializedName("link_url")
    private String url;

    /**
     * Bound by annotation, so the getter is getCommentCount rather than a snake_case name.
     */
    @SerializedName("comment_count")
    private int commentCount;

    /**
     * The primitive id and season read as zero when their keys are absent; the string fields read
     * as null instead.
     */
    private long id;
    private String title;
    private int season;
    private String type;


    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImage() {
        return image;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getCatName() {
        return catName;
    }

    public long getCatId() {
        return catId;
    }

    public String getCatSlug() {
        return catSlug;
    }

    public String getType() {
        return type;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getSeason() {
        return season;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getUrl() {
        return url;
    }
}
