/*
 * One featured-program entry as read from JSON by Gson. The @SerializedName annotations bind the
 * snake_case keys to camelCase fields, and the unannotated fields match keys by their own names
 * under Gson's default naming. There are only getters, with no setters or constructor, so values
 * arrive only through deserialization. Publish and modified dates stay as unparsed strings.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class FeaturedProgramsItemRequest {

    @SerializedName("author_name")
    private String author;

    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves them at zero rather
     * than null.
     */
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

    private long id;
    private String title;
    private int season;
    private String type;
    /**
     * Unannotated and written in snake_case, so it binds to a comment_count key by its own name;
     * the getter keeps the underscore.
     */
    private int comment_count;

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

    public int getComment_count() {
        return comment_count;
    }

    public String getUrl() {
        return url;
    }
}
