/*
 * Holds a database row id, a picture id, a picture path and a face flag, with accessors and an
 * equality that looks only at the picture id and path.
 */
package com.fennomex.camera.lite.portrait.detect;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class PortraitBean {

    public Long id;

    public long pictureId;

    public String picturePath;

    public boolean hasExistFace;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public long getPictureId() {
        return this.pictureId;
    }

    public String getPicturePath() {
        return this.picturePath;
    }

    /**
     * Two beans are equal when pictureId and picturePath match, whatever their id or face flag;
     * TextUtils.equals treats two null paths as equal. For example, (1, 5, "/a", true) and (null,
     * 5, "/a", false) are equal. Any object that is not a PortraitBean falls back to identity
     * comparison.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof PortraitBean) {
            return (((PortraitBean) obj).pictureId == pictureId && TextUtils.equals(((PortraitBean) obj).picturePath, picturePath));
        }
        return super.equals(obj);
    }

    @Override
    public String toString() {
        return "PortraitBean{" +
                "id=" + id +
                ", pictureId=" + pictureId +
                ", picturePath='" + picturePath + '\'' +
                ", hasExistFace=" + hasExistFace +
                '}';
    }

    public PortraitBean(Long id, long pictureId, String picturePath,
            boolean hasExistFace) {
        this.id = id;
        this.pictureId = pictureId;
        this.picturePath = picturePath;
        this.hasExistFace = hasExistFace;
    }

    public void setPictureId(long pictureId) {
        this.pictureId = pictureId;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public boolean isHasExistFace() {
        return this.hasExistFace;
    }

    public void setHasExistFace(boolean hasExistFace) {
        this.hasExistFace = hasExistFace;
    }

    /**
     * Lets a bean be created empty and then filled through the setters.
     */
    public PortraitBean() {
    }
}
