package com.fennomex.camera.lite.store.db;

/**
 * A store classify as kept in solid_category: id is the row id, childId the classify's id,
 * parentId its parent (the material type for a top classify), topicAuthor the author (topics),
 * updateTime when it was written.
 */
public class SolidCategoryBean {
    public Long id;
    public Long childId;
    public Long parentId;
    public String childName;
    public String iconUrl;
    public String bannerUrl;
    public String topicAuthor;
    public Long updateTime;

    public SolidCategoryBean() {
    }

    public SolidCategoryBean(Long id, Long childId, Long parentId, String childName, String iconUrl, String bannerUrl,
                             String topicAuthor, Long updateTime) {
        this.id = id;
        this.childId = childId;
        this.parentId = parentId;
        this.childName = childName;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.topicAuthor = topicAuthor;
        this.updateTime = updateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChildId() {
        return childId;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getChildName() {
        return childName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getTopicAuthor() {
        return topicAuthor;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
}
