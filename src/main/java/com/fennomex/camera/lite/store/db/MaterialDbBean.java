package com.fennomex.camera.lite.store.db;

/**
 * A store material as kept in solid_material once listed or downloaded: autoId is the row id,
 * resourceId the material's id, originalUrl the pack's address, localPath where the pack was
 * unpacked, updateTime when it was written.
 * extraText is not stored: a caller sets it on rows it marks (VIP text) while they are in memory.
 */
public class MaterialDbBean {
    public Long autoId;
    public String resourceId;
    public String name;
    public Long type;
    public String desc;
    public String author;
    public String previewUrl;
    public String bannerUrl;
    public String originalUrl;
    public int stickerType;
    public String localPath;
    public Long topicId;
    public String topicName;
    public Long updateTime;
    public Boolean isUnLock;
    public String extraText;

    public MaterialDbBean() {
    }

    public MaterialDbBean(Long autoId, String resourceId, String name, Long type, String desc, String author,
                          String previewUrl, String bannerUrl, String originalUrl, int stickerType, String localPath,
                          Long topicId, String topicName, Long updateTime, Boolean isUnLock) {
        this.autoId = autoId;
        this.resourceId = resourceId;
        this.name = name;
        this.type = type;
        this.desc = desc;
        this.author = author;
        this.previewUrl = previewUrl;
        this.bannerUrl = bannerUrl;
        this.originalUrl = originalUrl;
        this.stickerType = stickerType;
        this.localPath = localPath;
        this.topicId = topicId;
        this.topicName = topicName;
        this.updateTime = updateTime;
        this.isUnLock = isUnLock;
    }

    public Long getAutoId() {
        return autoId;
    }

    public void setAutoId(Long autoId) {
        this.autoId = autoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getName() {
        return name;
    }

    public Long getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public int getStickerType() {
        return stickerType;
    }

    public String getLocalPath() {
        return localPath;
    }

    public Long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /** Unlocked; an unknown value counts as locked. */
    public boolean isUnLock() {
        return isUnLock != null && isUnLock;
    }
}
