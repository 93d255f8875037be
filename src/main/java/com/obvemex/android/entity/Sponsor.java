/*
 * Write-only holder. Each field is filled through its setter and stored as given, with the medias
 * list kept by reference.
 */
package com.obvemex.android.entity;

import java.util.List;

/**
 * A second-screen sponsor as BaseTask copies it.
 */
public class Sponsor {
    private long id;
    private String name;
    private String link;
    private List<SponsorMedia> medias;

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMedias(List<SponsorMedia> medias) {
        this.medias = medias;
    }
}
