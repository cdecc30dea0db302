/*
 * Value object pairing a sticker with its list position and a download progress figure; progress
 * is the only field that can change after construction, and equality and hash cover all three
 * fields.
 */
package com.fennomex.camera.lite.store;

import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import kotlin.jvm.internal.Intrinsics;

public final class DownResourceInfo {
    private int position;
    private StickerInfo stickerInfo;
    private int progress;

    /**
     * Rejects a null sticker with an exception; position and progress are stored without any range
     * check.
     */
    public DownResourceInfo(int position, StickerInfo stickerInfo, int progress) {
        Intrinsics.checkParameterIsNotNull(stickerInfo, "stickerInfo");
        this.position = position;
        this.stickerInfo = stickerInfo;
        this.progress = progress;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final StickerInfo getStickerInfo() {
        return this.stickerInfo;
    }

    /**
     * Changing progress changes both equals and hashCode, so an instance used as a hash-map key or
     * set element has to be taken out before this call and put back after it, or later lookups
     * will miss it.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DownResourceInfo) {
                DownResourceInfo other = (DownResourceInfo) o;
                if (this.position == other.position && Intrinsics.areEqual(this.stickerInfo, other.stickerInfo) && this.progress == other.progress) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.position);
        StickerInfo info = this.stickerInfo;
        // Uses the usual 31-multiplier combination: position 2, a sticker hash of 5 and progress
        // 40 give (2*31+5)*31+40 = 2117.
        return (result * 31 + (info != null ? info.hashCode() : 0)) * 31 + Integer.hashCode(this.progress);
    }

    @Override
    public String toString() {
        return "DownResourceInfo(position=" + this.position + ", stickerInfo=" + this.stickerInfo + ", progress=" + this.progress + ")";
    }
}
