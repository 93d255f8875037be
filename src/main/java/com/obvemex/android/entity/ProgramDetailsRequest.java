/*
 * Gson model of one program's detail record: text, author, image, video sources, dates, category,
 * season and comment count, all read through getters with no setters. Each @SerializedName maps a
 * snake_case JSON key to a camelCase field, so a field can be renamed without changing the JSON it
 * reads, but editing an annotation string changes which key is read.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class ProgramDetailsRequest {
    /**
     * id has no annotation, so Gson reads it from the key named id, and a missing key leaves it at
     * 0.
     */
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("intro_text")
    private String intro;
    @SerializedName("full_text")
    private String fullText;
    @SerializedName("author_name")
    private String author;
    @SerializedName("image_name")
    private String image;
    @SerializedName("web_video")
    private String webVideo;
    /**
     * The plain, CDN and Android CDN mobile videos come from three separate keys; this class
     * stores all three and does not choose among them.
     */
    @SerializedName("mobile_video")
    private String mobileVideo;
    @SerializedName("mobile_video_cdn")
    private String mobileVideoCdn;
    @SerializedName("mobile_video_cdn_android")
    private String mobileVideoCdnAndroid;
    /**
     * The publish and modified dates stay raw strings, and no date format is parsed here.
     */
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
    /**
     * season is a String here, unlike ProgramListItemRequest, where the same key is read into an
     * int.
     */
    @SerializedName("season")
    private String season;
    @SerializedName("season_name")
    private String seasonName;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("comment_count")
    private int commentCount;
    /**
     * The link_url key maps to url, so its getter is getUrl, not getLinkUrl.
     */
    @SerializedName("link_url")
    private String url;

    public ProgramDetailsRequest() {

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

    public String getFullText() {
        return fullText;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }

    public String getWebVideo() {
        return webVideo;
    }

    public String getMobileVideo() {
        return mobileVideo;
    }

    public String getMobileVideoCdn() {
        return mobileVideoCdn;
    }

    public String getMobileVideoCdnAndroid() {
        return mobileVideoCdnAndroid;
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
    public String getSeason() {
        return season;
    }

    public String getSeasonName() {
        return seasonName;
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
