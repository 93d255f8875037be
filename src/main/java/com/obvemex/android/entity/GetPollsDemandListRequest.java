/*
 * List options of a GetPolls demand. Total is a boxed Integer, so it can stay null, and folderId
 * is bound to the folder_id key by annotation.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class GetPollsDemandListRequest {
    private Integer total;
    @SerializedName("folder_id")
    private String folderId;

    public GetPollsDemandListRequest(Integer total, String folderId) {
        this.total = total;
        this.folderId = folderId;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
