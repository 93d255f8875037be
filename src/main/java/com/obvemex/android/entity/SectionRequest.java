/*
 * Gson-filled labelled group of SectionItemRequest entries, with items null when the key is
 * absent.
 */
package com.obvemex.android.entity;

import java.util.List;

public class SectionRequest {

	private String label;
	private List<SectionItemRequest> items;

	public String getLabel() {
		return label;
	}

	public List<SectionItemRequest> getItems() {
		return items;
	}

}
