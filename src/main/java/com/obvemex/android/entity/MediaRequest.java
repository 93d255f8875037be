/*
 * A media record read from JSON by Gson. Timestamps, path and link stay as raw strings, and the
 * annotated keys land in camelCase fields. The class exposes only getters, and its primitive long
 * ids read as zero when absent.
 */
package com.obvemex.android.entity;

import com.google.gson.annotations.SerializedName;

public class MediaRequest {

    private long id;

    private String name;

    private String path;

    private String description;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    private String link;

    /**
     * The media_type key lands in a field named type, so getType returns the media type.
     */
    @SerializedName("media_type")
    private String type;

    /**
     * Two ids are kept apart: objectId and mediaId, each separate from the record's own id.
     */
    @SerializedName("object_id")
    private long objectId;

    @SerializedName("media_id")
    private long mediaId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public long getMediaId() {
        return mediaId;
    }

    public long getObjectId() {
        return objectId;
    }
}
