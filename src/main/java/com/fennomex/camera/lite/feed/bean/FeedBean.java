/*
 * Holds one feed row as an int type plus an untyped payload. The type is fixed at construction,
 * setData can swap the payload in place, and toString prints both values.
 */
package com.fennomex.camera.lite.feed.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeedBean {

    public static final Companion companion = new Companion(null);

    private int type;

    public final int getType() {
        return type;
    }

    /**
     * Kept mutable so that setData can replace the payload later, and readers must cast it
     * according to the type.
     */
    private Object data;

    public final Object getData() {
        return this.data;
    }

    public FeedBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public String toString() {
        return "FeedBean(type=" + type + ", data=" + data + ")";
    }

    public void setData(Object data) {
        this.data = data;
    }

}
