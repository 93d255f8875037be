/*
 * Wraps a program's info details, which stay null until deserialized.
 */
package com.obvemex.android.entity;

public class ProgramInfoRequest {
	
	private ProgramInfoDetailsRequest details;
	
	public ProgramInfoRequest(){
		
	}

	public ProgramInfoDetailsRequest getDetails() {
		return details;
	}

}
