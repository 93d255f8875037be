/*
 * One poll answer with an id, text, media type and media code, exposed by getters only. The
 * getters appear before the field declarations, which Java allows.
 */
package com.obvemex.android.entity;

public class PollAnswerRequest {
    private long id;

    public String getText() {
        return text;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaCode() {
        return mediaCode;
    }

    private String text;
    private int mediaType;
    private String mediaCode;


    public long getId() {
        return id;
    }


}
