/*
 * Gson-filled content record read from the capsula envelope. It holds an id, title, intro and full
 * text, author, image name, four video fields, publish and modified dates, category name, id and
 * slug, an audio clip, quote, photo credit, content type, comment count and link. Getters only
 * return the stored values.
 */
package com.obvemex.android.entity;

public class WeatherCapsuleResponse {

	/**
	 * The only numeric field, which reads as 0 when the key is absent.
	 */
	private long id;
	private String title;
	/**
	 * Field names are the JSON keys themselves, snake_case included, because none carries a
	 * SerializedName annotation, so renaming a field breaks its mapping.
	 */
	private String intro_text;
	private String full_text;
	private String author_name;
	private String image_name;
	private String web_video;
	private String mobile_video;
	private String mobile_video_cdn;
	private String mobile_video_cdn_android;
	private String publish_date;
	private String modified_date;
	private String cat_name;
	private String cat_id;
	private String cat_slug;
	private String audio_clip;
	private String summary_quote;
	private String photo_credit;
	private String content_type;
	/**
	 * Kept as a String like the dates and category id, so callers must convert it themselves.
	 */
	private String comment_count;
	private String link_url;

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getIntro_text() {
		return intro_text;
	}

	public String getFull_text() {
		return full_text;
	}

	public String getAuthor_name() {
		return author_name;
	}

	public String getImage_name() {
		return image_name;
	}

	public String getWeb_video() {
		return web_video;
	}

	public String getMobile_video() {
		return mobile_video;
	}

	public String getMobile_video_cdn() {
		return mobile_video_cdn;
	}

	public String getMobile_video_cdn_android() {
		return mobile_video_cdn_android;
	}

	public String getPublish_date() {
		return publish_date;
	}

	public String getModified_date() {
		return modified_date;
	}

	public String getCat_name() {
		return cat_name;
	}

	public String getCat_id() {
		return cat_id;
	}

	public String getCat_slug() {
		return cat_slug;
	}

	public String getAudio_clip() {
		return audio_clip;
	}

	public String getSummary_quote() {
		return summary_quote;
	}

	public String getPhoto_credit() {
		return photo_credit;
	}

	public String getContent_type() {
		return content_type;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getLink_url() {
		return link_url;
	}

}
