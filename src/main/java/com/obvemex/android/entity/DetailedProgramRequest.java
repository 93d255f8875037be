/*
 * Read-only holder for one program's details; having no setter or constructor, its field can only
 * be filled reflectively.
 */
package com.obvemex.android.entity;

public class DetailedProgramRequest {
    private ProgramDetailsRequest details;

    public ProgramDetailsRequest getDetails() {
        return details;
    }


}
