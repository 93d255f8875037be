/*
 * Full detail of one news item as deserialized by Gson. Each annotated field takes a snake_case
 * key, while title and id match by their own names. The class pairs the short intro with the full
 * text and carries several video sources, an audio clip and credits, all as plain strings with no
 * parsing or choosing done here. Getters are the only access, so everything arrives through
 * deserialization. Primitive categoryId, commentCount and id read as zero when their keys are
 * missing.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class NewsDetailsRequest {

    @SerializedName("audio_clip")
    private String audioClip;

    @SerializedName("author_name")
    private String author;

    @SerializedName("cat_name")
    private String category;

    @SerializedName("cat_id")
    private long categoryId;

    @SerializedName("cat_slug")
    private String categorySlug;

    @SerializedName("content_type")
    private String contentType;

    /**
     * Full body text, kept separate from intro_text; nothing here derives one from the other.
     */
    @SerializedName("full_text")
    private String fullText;

    @SerializedName("image_name")
    private String image;

    @SerializedName("intro_text")
    private String intro;

    /**
     * Three mobile video variants sit side by side with web_video; nothing here picks one, so
     * callers decide which to play.
     */
    @SerializedName("mobile_video")
    private String mobileVideo;

    @SerializedName("mobile_video_cdn")
    private String mobileVideoCdn;

    @SerializedName("mobile_video_cdn_android")
    private String mobileVideoCdnAndroid;

    @SerializedName("modified_date")
    private String modifiedDate;

    @SerializedName("photo_credit")
    private String photoCredit;

    @SerializedName("publish_date")
    private String publishDate;

    @SerializedName("summary_quote")
    private String summaryQuote;

    @SerializedName("link_url")
    private String url;

    @SerializedName("web_video")
    private String webVideo;

    /**
     * A primitive, so an absent count reads as zero rather than null.
     */
    @SerializedName("comment_count")
    private int commentCount;

    /**
     * These are unannotated and match the title and id keys by field name under Gson's default
     * naming.
     */
    private String title;
    private long id;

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

    public String getCategory() {
        return category;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public String getAudioClip() {
        return audioClip;
    }

    public String getSummaryQuote() {
        return summaryQuote;
    }

    public String getPhotoCredit() {
        return photoCredit;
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
