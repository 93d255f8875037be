package com.obvemex.android.entity;

/**
 * Gson model of a sponsor's media; every field binds to the JSON key of the same name.
 */
public class SponsorMediaRequest {

	/**
	 * Renaming a field changes which JSON key fills it.
	 */
	private long id;
	private String name;
	private String link;
	private String description;
	private String path;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLink() {
		return link;
	}

	public String getDescription() {
		return description;
	}

	public String getPath() {
		return path;
	}

}
