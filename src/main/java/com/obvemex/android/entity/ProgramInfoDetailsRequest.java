/*
 * Gson model of a program's info block: title, type, images, colors, links, social handles,
 * synopsis, second screen settings, publish date and start time. @SerializedName maps snake_case
 * keys to fields whose names often differ, so a getter name does not always match its JSON key;
 * for example, prog_type is read by getType and fb_page_url by getFacebook.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class ProgramInfoDetailsRequest {
	
	private long id;
	
	 @SerializedName("title")
	private String title;
	
	 @SerializedName("poster_image")
	private String posterImage;
	
	 @SerializedName("header_image")
	private String headerImage;
	
	 @SerializedName("prog_type")
	private String type;
	
	 @SerializedName("background_image")
	private String backgroundImage;
	
	 @SerializedName("background_color")
	private String backgroundColor;
	
	 @SerializedName("link_custom")
	private String linkCustom;
	
	 @SerializedName("cat_slug")
	private String catSlug;
	
	 @SerializedName("fb_page_url")
	private String facebook;
	
	 @SerializedName("tw_username")
	private String twUsername;
	
	/**
	 * sinopsis has no annotation, so its JSON key is the field name exactly as spelled.
	 */
	private String sinopsis;
	
	 /**
	  * hasSecondScreen is a primitive boolean, so a missing has_secscreen key reads false; its
	  * getter is isHasSecondScreen.
	  */
	 @SerializedName("has_secscreen")
	private boolean hasSecondScreen;
	
	 @SerializedName("secscreen_slug")
	private String secondScreenSlug;
	
	 @SerializedName("app_header")
	private String appHeader;
	
	 @SerializedName("app_poster")
	private String appPoster;
	
	 @SerializedName("publish_date")
	private String publishDate;
	
	/**
	 * overlayer also has no annotation and uses its field name as the key.
	 */
	private String overlayer;
	
	 /**
	  * The time_start key is stored as time and returned raw by getTime.
	  */
	 @SerializedName("time_start")
	private String time;
	
	 public ProgramInfoDetailsRequest(){
		 
	 }
	

	public long getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public String getType() {
		return type;
	}
	
	public String getPosterImage() {
		return posterImage;
	}
	
	public String getHeaderImage() {
		return headerImage;
	}
	
	public String getBackgroundImage() {
		return backgroundImage;
	}



	public String getBackgroundColor() {
		return backgroundColor;
	}



	public String getLinkCustom() {
		return linkCustom;
	}



	public String getCatSlug() {
		return catSlug;
	}


	public String getFacebook() {
		return facebook;
	}

	public String getTwUsername() {
		return twUsername;
	}



	public String getSinopsis() {
		return sinopsis;
	}



	public boolean isHasSecondScreen() {
		return hasSecondScreen;
	}



	public String getSecondScreenSlug() {
		return secondScreenSlug;
	}



	public String getAppHeader() {
		return appHeader;
	}



	public String getAppPoster() {
		return appPoster;
	}



	public String getPublishDate() {
		return publishDate;
	}



	public String getOverlayer() {
		return overlayer;
	}



	public String getTime() {
		return time;
	}

}
