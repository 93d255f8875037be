/*
 * Read-only Gson-filled item with a label, type, image and id, each null or 0 when absent.
 */
package com.obvemex.android.entity;

public class SectionItemRequest {

	private String label;
	private String type;
	private String image;
	private long id;

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public String getImage() {
		return image;
	}

	public long getId() {
		return id;
	}

}
