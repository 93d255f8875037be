/*
 * Holds a second-screen media record. Every field has a setter and none has a getter, so no code
 * shown here reads it back.
 */
package com.obvemex.android.entity;

/**
 * A second-screen media record as BaseTask copies it.
 */
public class Media {
    private long id;
    private String name;
    private String path;
    private String description;
    private String link;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
