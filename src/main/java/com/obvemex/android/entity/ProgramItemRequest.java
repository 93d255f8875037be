/*
 * Gson model of one program entry: id, title, type, poster images, category slug, publish date,
 * overlayer, and start and end times, all held as strings.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class ProgramItemRequest {
	
	/**
	 * id is a String here, unlike the long ids in the other program models, and a missing key
	 * leaves it null.
	 */
	private String id;
	
    @SerializedName("title")
    private String title;
	
	@SerializedName("prog_type")
	private String programType;
	
	/**
	 * poster_image maps to image and app_poster maps to appImage, so the two posters are kept
	 * apart.
	 */
	@SerializedName("poster_image")
	private String image;
	
	@SerializedName("app_poster")
	private String appImage;
	
	@SerializedName("cat_slug")
	private String catSlug;
	
	@SerializedName("publish_date")
	private String publishDate;
	
	@SerializedName("overlayer")
	private String overlayer;
    @SerializedName("time_start")
    private String timeStart;
    @SerializedName("time_end")
	private String timeEnd;
	public ProgramItemRequest(){
		
		
	}


	public String getId() {
		return id;
	}


	public String getTitle() {
		return title;
	}


	public String getProgramType() {
		return programType;
	}


	public String getImage() {
		return image;
	}


	public String getAppImage() {
		return appImage;
	}


	public String getCatSlug() {
		return catSlug;
	}


	public String getPublishDate() {
		return publishDate;
	}


	public String getOverlayer() {
		return overlayer;
	}

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
