/*
 * Wraps the program menu's section list, which is null until filled.
 */
package com.obvemex.android.entity;

import java.util.List;

public class ProgramMenuRequest {
	
	private List<SectionRequest> sections;
	
	public ProgramMenuRequest(){
		
	}

	public List<SectionRequest> getSections() {
		return sections;
	}

}
