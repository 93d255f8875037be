/*
 * Gson model of one entry in a program video list: title, intro, image, author, dates, category,
 * type and content type, season, comment count and link. ProgramListRequest holds a list of these
 * entries. Each @SerializedName ties a JSON key to a field, and several keys differ from their
 * field names, such as intro_text for intro, image_name for image and link_url for url.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Program video list item. The season is an int here, so a non-numeric season in the JSON fails to
 * parse. The id has no annotation and uses its field name as the key. The primitive fields read 0
 * when their keys are missing.
 */
public class ProgramListItemRequest {

    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("intro_text")
    private String intro;
    @SerializedName("image_name")
    private String image;
    @SerializedName("author_name")
    private String author;
    @SerializedName("publish_date")
    private String publishDate;
    /**
     * Both dates are stored as raw strings and are not parsed.
     */
    @SerializedName("modified_date")
    private String modifiedDate;
    @SerializedName("cat_name")
    private String catName;
    /**
     * cat_id is numeric, while cat_name and cat_slug hold strings for the same category.
     */
    @SerializedName("cat_id")
    private long catId;
    @SerializedName("cat_slug")
    private String catSlug;
    /**
     * type and content_type are separate keys kept in separate fields, and neither is checked
     * against a set of values.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("content_type")
    private String contentType;
    /**
     * season_name and season are separate keys: the name is a free string, while the season is a
     * number.
     */
    @SerializedName("season_name")
    private String seasonName;
    @SerializedName("season")
    private int season;
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("link_url")
    private String url;

    public ProgramListItemRequest() {


    }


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
