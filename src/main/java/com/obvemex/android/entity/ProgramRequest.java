/*
 * Wraps a list of program entries, which is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class ProgramRequest {

	private List<ProgramItemRequest> items;
	
	public ProgramRequest(){
		
	}

	public List<ProgramItemRequest> getItems() {
		return items;
	}
	
	
	
}
