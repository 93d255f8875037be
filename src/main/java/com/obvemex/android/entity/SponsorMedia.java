/*
 * Write-only holder for one media record. Its five fields are stored through setters exactly as
 * passed, with no checks.
 */
package com.obvemex.android.entity;

/**
 * A sponsor's media record as BaseTask copies it.
 */
public class SponsorMedia {
    private long id;
    private String name;
    private String link;
    private String description;
    private String path;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
