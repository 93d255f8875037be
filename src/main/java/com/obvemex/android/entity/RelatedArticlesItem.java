/*
 * Gson model of one related article: title, intro, image, author, dates, category, type, content
 * type, comment count and link. RelatedArticlesRequest holds a list of these articles. Its keys
 * match those of ProgramListItemRequest, except that it has no season keys and stores intro_text
 * in introText.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class RelatedArticlesItem {

    /**
     * id has no annotation, so its key is id, and a missing value reads 0.
     */
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("intro_text")
    private String introText;
    @SerializedName("image_name")
    private String image;
    @SerializedName("author_name")
    private String author;
    @SerializedName("publish_date")
    private String publishDate;
    @SerializedName("modified_date")
    private String modifiedDate;
    @SerializedName("cat_name")
    private String catName;
    @SerializedName("cat_id")
    private long catId;
    @SerializedName("cat_slug")
    private String catSlug;
    @SerializedName("type")
    private String type;
    @SerializedName("content_type")
    private String contentType;
    /**
     * comment_count is a primitive int and reads 0 when absent.
     */
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * link_url maps to url and is read through getUrl.
     */
    @SerializedName("link_url")
    private String url;


    public RelatedArticlesItem() {

    }

    public long getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }


    public String getIntroText() {
        return introText;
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
