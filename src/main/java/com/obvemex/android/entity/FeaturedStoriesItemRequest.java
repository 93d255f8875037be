/*
 * One featured-story entry deserialized by Gson. Annotated fields take the server's snake_case
 * keys, and id, title and type match keys by their own names. Only getters are exposed, so the
 * object is filled solely by deserialization. Dates stay as raw strings.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class FeaturedStoriesItemRequest {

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

    /**
     * Here comment_count is bound by annotation to a camelCase field, and this entry has no season
     * fields.
     */
    @SerializedName("comment_count")
    private int commentCount;

    @SerializedName("link_url")
    private String url;

    /**
     * As a primitive, id reads as zero when the key is missing, so a real zero and an absent id
     * look the same.
     */
    private long id;
    private String title;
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


    public int getCommentCount() {
        return commentCount;
    }

    public String getUrl() {
        return url;
    }
}
