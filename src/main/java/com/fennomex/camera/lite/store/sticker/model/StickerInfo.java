/*
 * Holds one sticker's store metadata as a serializable value: its id and topic, author and text,
 * download and thumbnail URLs, its kind and price, plus fields for local state. Most fields are
 * fixed at construction, while isLocal, filePath, price and tag can change later through setters.
 * Equality and hashing cover every field except tag, so two records that differ only in tag
 * compare equal.
 */
package com.fennomex.camera.lite.store.sticker.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Default Java serialization writes every field, tag included, even though tag plays no part in
 * equals.
 */
public final class StickerInfo implements Serializable {
    private final String stickerId;
    private final int topicId;
    private final String topicName;
    private final int type;
    private final String author;
    private final String title;
    private final String description;
    private final String downloadUrl;
    private final String thumbnailUrl;
    /**
     * Changed through setLocal; it takes part in equals and hashCode, so flipping it changes both
     * results.
     */
    private boolean isLocal;
    /**
     * The constructor accepts null here, but setFilePath accepts only non-null values.
     */
    private String filePath;
    private final StickerType stickerType;
    private int price;

    /**
     * Not set by the constructor, so it starts null; equals, hashCode and toString all ignore it.
     */
    private String tag;

    /**
     * Arguments follow the field order; id fills stickerId and des fills description. No argument
     * is checked for null.
     */
    public StickerInfo(String id, int topicId, String topicName, int type, String author, String title, String des, String downloadUrl, String thumbnailUrl, boolean isLocal, String filePath, StickerType stickerType, int price) {
        super();
        stickerId = id;
        this.topicId = topicId;
        this.topicName = topicName;
        this.type = type;
        this.author = author;
        this.title = title;
        this.description = des;
        this.downloadUrl = downloadUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.isLocal = isLocal;
        this.filePath = filePath;
        this.stickerType = stickerType;
        this.price = price;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getDescription() {
        return description;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final String getStickerId() {
        return stickerId;
    }

    public final int getPrice() {
        return price;
    }

    public final StickerType getStickerType() {
        return stickerType;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final int getTopicId() {
        return topicId;
    }

    public final String getTopicName() {
        return topicName;
    }

    public final int getType() {
        return type;
    }

    public final boolean isLocal() {
        return isLocal;
    }

    public final String getTag() {
        return tag;
    }


    public final void setLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }


    public final void setFilePath(String filePath) {
        // Throws at once on a null argument, so a path set through here cannot be put back to
        // null; the string is the parameter name the exception reports.
        Intrinsics.checkParameterIsNotNull(filePath, "<set-?>");
        this.filePath = filePath;
    }

    public final void setPrice(int price) {
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference falls through to true at the bottom; otherwise the other object must
        // be a StickerInfo that matches field by field.
        if (this != o) {
            if (o instanceof StickerInfo) {
                StickerInfo other = (StickerInfo) o;
                // Intrinsics.areEqual is null-safe: two nulls count as equal, and one null against
                // a value counts as unequal.
                if (Intrinsics.areEqual((Object) stickerId, (Object) other.stickerId)) {
                    // Each ternary turns an int comparison into 1 or 0 and then tests for
                    // non-zero, which gives the same result as a plain equality test.
                    if ((topicId == other.topicId ? 1 : 0) != 0 && Intrinsics.areEqual((Object) topicName, (Object) other.topicName)) {
                        if ((type == other.type ? 1 : 0) != 0 && Intrinsics.areEqual((Object) author, (Object) other.author) && Intrinsics.areEqual((Object) title, (Object) other.title) && Intrinsics.areEqual((Object) description, (Object) other.description) && Intrinsics.areEqual((Object) downloadUrl, (Object) other.downloadUrl) && Intrinsics.areEqual((Object) thumbnailUrl, (Object) other.thumbnailUrl)) {
                            // For enum constants areEqual comes down to identity, so stickerType
                            // matches only when it is the same constant or both are null.
                            if ((isLocal == other.isLocal ? 1 : 0) != 0 && Intrinsics.areEqual((Object) filePath, (Object) other.filePath) && Intrinsics.areEqual(stickerType, other.stickerType)) {
                                if (price == other.price ? true : false) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        // Folds the same fields that equals compares, in the same order, multiplying by 31 after
        // each; a null string or a null stickerType adds 0, and int overflow simply wraps. Equal
        // records therefore hash alike.
        int result = ((stickerId != null ? stickerId.hashCode() : 0) * 31 + Integer.hashCode(topicId)) * 31;
        result = ((result + (topicName != null ? topicName.hashCode() : 0)) * 31 + Integer.hashCode(type)) * 31;
        result = (result + (author != null ? author.hashCode() : 0)) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (description != null ? description.hashCode() : 0)) * 31;
        result = (result + (downloadUrl != null ? downloadUrl.hashCode() : 0)) * 31;
        result = (result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0)) * 31;
        // true adds 1 and false adds 0; the if below leaves that value as it is.
        int local = isLocal ? 1 : 0;
        if (local != 0) {
            local = 1;
        }

        result = (result + local) * 31;
        result = (result + (filePath != null ? filePath.hashCode() : 0)) * 31;
        if (stickerType != null) {
            hashCode = stickerType.hashCode();
        }

        // Example: a record whose fields are all null, zero or false hashes to 0, because each
        // step adds 0 and 0 times 31 stays 0.
        return (result + hashCode) * 31 + Integer.hashCode(price);
    }

    @Override
    public String toString() {
        // Labels use the constructor's names (id, des) rather than the field names, and tag is
        // left out.
        return "StickerInfo(id=" + stickerId + ", topicId=" + topicId + ", topicName=" + topicName + ", type=" + type + ", author=" + author + ", title=" + title + ", des=" + description + ", downloadUrl=" + downloadUrl + ", thumbnailUrl=" + thumbnailUrl + ", isLocal=" + isLocal + ", filePath=" + filePath + ", stickerType=" + stickerType + ", price=" + price + ")";
    }
}
