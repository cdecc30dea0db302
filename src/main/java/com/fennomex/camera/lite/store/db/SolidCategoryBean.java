package com.fennomex.camera.lite.store.db;

/**
 * A store classify as kept in solid_category: a = row id, b = the classify's id, c = its parent
 * (the material type for a top classify), d = name, e = icon, f = banner, g = author (topics),
 * h = when it was written.
 */
public class SolidCategoryBean {
    public Long a;
    public Long b;
    public Long c;
    public String d;
    public String e;
    public String f;
    public String g;
    public Long h;

    public SolidCategoryBean() {
    }

    public SolidCategoryBean(Long id, Long childId, Long parentId, String childName, String iconUrl, String bannerUrl,
                             String topicAuthor, Long updateTime) {
        this.a = id;
        this.b = childId;
        this.c = parentId;
        this.d = childName;
        this.e = iconUrl;
        this.f = bannerUrl;
        this.g = topicAuthor;
        this.h = updateTime;
    }

    public Long getId() {
        return a;
    }

    public void setId(Long id) {
        this.a = id;
    }

    public Long getChildId() {
        return b;
    }

    public Long getParentId() {
        return c;
    }

    public String getChildName() {
        return d;
    }

    public String getIconUrl() {
        return e;
    }

    public String getBannerUrl() {
        return f;
    }

    public String getTopicAuthor() {
        return g;
    }

    public Long getUpdateTime() {
        return h;
    }
}
