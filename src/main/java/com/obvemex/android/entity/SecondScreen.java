/*
 * Holds the second screen's background, logo and sponsor images, each kept as a URL string
 * alongside an Android Bitmap, with a getter and setter for every field.
 */
package com.obvemex.android.entity;

import android.graphics.Bitmap;

public class SecondScreen {
	
	/**
	 * No constructor is declared, so the default one leaves all six fields null.
	 */
	private String backgroundImageUrl;
	
	/**
	 * Each Bitmap is set separately from its URL; setting a URL neither loads nor clears the
	 * matching Bitmap.
	 */
	private Bitmap backgroundImage;
	
	private String logoImageUrl;
	
	private Bitmap logoImage;
	
	private String sponsorImageUrl;
	
	private Bitmap sponsorImage;

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public void setBackgroundImageUrl(String backgroundImageUrl) {
		this.backgroundImageUrl = backgroundImageUrl;
	}

	public Bitmap getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(Bitmap backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getLogoImageUrl() {
		return logoImageUrl;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}

	public Bitmap getLogoImage() {
		return logoImage;
	}

	public void setLogoImage(Bitmap logoImage) {
		this.logoImage = logoImage;
	}

	public String getSponsorImageUrl() {
		return sponsorImageUrl;
	}

	public void setSponsorImageUrl(String sponsorImageUrl) {
		this.sponsorImageUrl = sponsorImageUrl;
	}

	public Bitmap getSponsorImage() {
		return sponsorImage;
	}

	public void setSponsorImage(Bitmap sponsorImage) {
		this.sponsorImage = sponsorImage;
	}
	
	
	

}
