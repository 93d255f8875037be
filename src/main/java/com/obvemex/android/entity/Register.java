/*
 * Empty class with only a no-arg constructor, holding no fields or data.
 */
package com.obvemex.android.entity;

public class Register {
	
	public Register(){
		
	}

}
