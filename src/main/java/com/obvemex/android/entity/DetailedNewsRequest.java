/*
 * Read-only pairing of one news item's details object with a related value kept as plain text.
 */
package com.obvemex.android.entity;

public class DetailedNewsRequest {

    private NewsDetailsRequest details;


    private String related;

    public NewsDetailsRequest getDetails() {
        return details;
    }

    public String getRelated() {
        return related;
    }
}
