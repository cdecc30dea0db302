package com.fennomex.camera.lite.store.db;

/**
 * A store material as kept in solid_material once listed or downloaded: a = row id, b = the
 * material's id, c = title, d = material type, e = description, f = author, g = preview,
 * h = banner, i = pack (origin) address, j = sticker type, k = where the pack was unpacked,
 * l = topic id, m = topic name, n = when it was written, o = unlocked.
 * extraText is not stored: a caller sets it on rows it marks (VIP text) while they are in memory.
 */
public class MaterialDbBean {
    public Long a;
    public String b;
    public String c;
    public Long d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public int j;
    public String k;
    public Long l;
    public String m;
    public Long n;
    public Boolean o;
    public String extraText;

    public MaterialDbBean() {
    }

    public MaterialDbBean(Long autoId, String resourceId, String name, Long type, String desc, String author,
                          String previewUrl, String bannerUrl, String originalUrl, int stickerType, String localPath,
                          Long topicId, String topicName, Long updateTime, Boolean isUnLock) {
        this.a = autoId;
        this.b = resourceId;
        this.c = name;
        this.d = type;
        this.e = desc;
        this.f = author;
        this.g = previewUrl;
        this.h = bannerUrl;
        this.i = originalUrl;
        this.j = stickerType;
        this.k = localPath;
        this.l = topicId;
        this.m = topicName;
        this.n = updateTime;
        this.o = isUnLock;
    }

    public Long getAutoId() {
        return a;
    }

    public void setAutoId(Long autoId) {
        this.a = autoId;
    }

    public String getResourceId() {
        return b;
    }

    public String getName() {
        return c;
    }

    public Long getType() {
        return d;
    }

    public String getDesc() {
        return e;
    }

    public String getAuthor() {
        return f;
    }

    public String getPreviewUrl() {
        return g;
    }

    public String getBannerUrl() {
        return h;
    }

    public String getOriginalUrl() {
        return i;
    }

    public int getStickerType() {
        return j;
    }

    public String getLocalPath() {
        return k;
    }

    public Long getTopicId() {
        return l;
    }

    public String getTopicName() {
        return m;
    }

    public Long getUpdateTime() {
        return n;
    }

    /** Unlocked; an unknown value counts as locked. */
    public boolean isUnLock() {
        return o != null && o;
    }
}
