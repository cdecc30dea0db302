package com.fennomex.camera.lite.store.db;

/**
 * A sticker the user made from a picture (custom_sticker): its file, when it was made and the
 * media item it came from.
 */
public class CustomSticker {
    private Long id;
    private String path;
    private long createdTime;
    private long mediaId;

    public CustomSticker() {
    }

    public CustomSticker(Long id, String path, long createdTime, long mediaId) {
        this.id = id;
        this.path = path;
        this.createdTime = createdTime;
        this.mediaId = mediaId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getMediaId() {
        return mediaId;
    }
}
