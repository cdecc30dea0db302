/*
 * Groups one topic's id, classify name, author, icon and banner with the StickerInfo records that
 * belong to it. Every field is final and set only through the constructor, and each getter returns
 * its value as stored. The sticker list is kept by reference, so changes the caller makes to that
 * list show through getStickers.
 */
package com.fennomex.camera.lite.store.sticker.model;

import java.util.List;

public final class TopicInfo {
    private final int id;
    private final String classifyName;
    private final String author;
    private final String icon;
    private final String banner;
    private final List<StickerInfo> stickers;

    public TopicInfo(int id, String classifyName, String author, String icon, String banner, List<StickerInfo> stickers) {
        super();
        this.id = id;
        this.classifyName = classifyName;
        this.author = author;
        this.icon = icon;
        this.banner = banner;
        this.stickers = stickers;
    }

    public final String getAuthor() {
        return author;
    }

    public final String getBanner() {
        return banner;
    }

    public final int getId() {
        return id;
    }

    public final String getClassifyName() {
        return classifyName;
    }

    public final String getIcon() {
        return icon;
    }

    public final List<StickerInfo> getStickers() {
        return stickers;
    }
}
