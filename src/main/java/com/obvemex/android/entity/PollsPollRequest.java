/*
 * One poll entry with its id, content text, creation and owner strings, response count, closed
 * value and folder id, all read through getters.
 */
package com.obvemex.android.entity;

public class PollsPollRequest {

    private long id;
    private String content;
    /**
     * created is kept as a raw string, and no date parsing happens here.
     */
    private String created;
    private int responses;
    /**
     * closed is held as an int, not a boolean, and reads 0 when unset.
     */
    private int closed;
    private String owner;
    private long folderID;

    public PollsPollRequest(){

    }


    public long getFolderID() {
        return folderID;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public int getResponses() {
        return responses;
    }

    public String getOwner() {
        return owner;
    }

    public int getClosed() {
        return closed;
    }

}
