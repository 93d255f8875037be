/*
 * Mutable holder for a live event's embed string, image and live flag, filled through setters
 * rather than a constructor. The isLive flag starts false until setLive is called.
 */
package com.obvemex.android.entity;

public class LiveEvent {
    private String embed;
    private String image;
    private boolean isLive;

    public String getEmbed() {
        return embed;
    }

    public void setEmbed(String embed) {
        this.embed = embed;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
