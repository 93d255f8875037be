package com.obvemex.android.entity;

import java.util.List;

/**
 * Gson model of a second-screen sponsor; every field binds to the JSON key of the same name.
 */
public class SponsorRequest {

	private long id;
	private String name;
	private String link;
	/**
	 * Gson leaves fields with no matching key at their defaults, so this is null when the JSON has
	 * no medias.
	 */
	private List<SponsorMediaRequest> medias;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public List<SponsorMediaRequest> getMedias() {
		return medias;
	}

}
