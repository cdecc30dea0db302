/*
 * Wraps either a promotion or a native ad as one feed entry tagged with an int type, so that a
 * single list can carry both. The promotion constructor tags the entry 0 and the native ad
 * constructor tags it 16, and readers cast getData according to that tag.
 */
package com.fennomex.camera.lite.feed.bean;

import app.promotion.PromotionInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.galvalor.stark.openapi.NativeAd2;

public final class AdFeedBean {

    public static final Companion companion = new Companion(null);

    public AdFeedBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    private int type;

    public final int getType() {
        return type;
    }

    private Object data;

    public final Object getData() {
        return data;
    }

    public static final class Companion {
        private Companion() {    }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AdFeedBean(PromotionInfo infoBean) {
        this(0, infoBean);
    }

    public AdFeedBean(NativeAd2 nativeAd) {
        this(16, nativeAd);
    }
}
