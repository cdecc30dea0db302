/*
 * Holds up to four FrameBuffers of one shared size, each created lazily on first access, which
 * therefore needs a current GL context. primary and secondary take turns through index for
 * ping-pong passes, while first and second are fixed extra buffers. resize drops all four when the
 * size changes, and they are rebuilt at the new size on next access. reset only rewinds index and
 * keeps the buffers.
 */
package com.pribetix.coregraphics.render;

import kotlin.jvm.internal.Intrinsics;

public final class FrameBufferPair {
    /**
     * Either 0 or 1, and it selects which ping-pong buffer flip and getCurrent return.
     */
    private int index;
    private int width;
    private int height;
    private FrameBuffer primary;
    private FrameBuffer secondary;
    private FrameBuffer first;
    private FrameBuffer second;

    /**
     * Created on demand and tagged with slot 0, and secondary is tagged with slot 1, while first
     * and second get no slot.
     */
    private FrameBuffer getPrimary() {
        if (this.primary == null) {
            this.primary = new FrameBuffer(this.width, this.height);
            if (this.primary != null) {
                this.primary.setSlot(0);
            }
        }

        FrameBuffer buffer = this.primary;
        if (this.primary == null) {
            Intrinsics.throwNpe();
        }

        return buffer;
    }

    private FrameBuffer getSecondary() {
        if (this.secondary == null) {
            this.secondary = new FrameBuffer(this.width, this.height);
            if (this.secondary != null) {
                this.secondary.setSlot(1);
            }
        }

        FrameBuffer buffer = this.secondary;
        if (this.secondary == null) {
            Intrinsics.throwNpe();
        }

        return buffer;
    }

    // returns the buffer that the last flip() did not hand out
    public final FrameBuffer getCurrent() {
        // With index 0 this gives secondary and with 1 it gives primary. So starting from index 0,
        // flip sets 1 and returns primary, and getCurrent then also returns primary.
        return this.index == 0 ? this.getSecondary() : this.getPrimary();
    }

    public final FrameBuffer getFirst() {
        if (this.first == null) {
            this.first = new FrameBuffer(this.width, this.height);
        }

        FrameBuffer buffer = this.first;
        if (this.first == null) {
            Intrinsics.throwNpe();
        }

        return buffer;
    }

    public final FrameBuffer getSecond() {
        if (this.second == null) {
            this.second = new FrameBuffer(this.width, this.height);
        }

        FrameBuffer buffer = this.second;
        if (this.second == null) {
            Intrinsics.throwNpe();
        }

        return buffer;
    }

    /**
     * Alternates on each call: from index 0 it returns primary, then secondary, then primary
     * again.
     */
    public final FrameBuffer flip() {
        if (this.index == 0) {
            this.index = 1;
            return this.getPrimary();
        } else {
            this.index = 0;
            return this.getSecondary();
        }
    }

    /**
     * Releases each buffer that exists and nulls it, so a second call finds nothing left to
     * release.
     */
    public final void releaseAll() {
        if (this.first != null) {
            this.first.release();
        }

        this.first = (FrameBuffer)null;
        if (this.second != null) {
            this.second.release();
        }

        this.second = (FrameBuffer)null;
        if (this.primary != null) {
            this.primary.release();
        }

        this.primary = (FrameBuffer)null;
        if (this.secondary != null) {
            this.secondary.release();
        }

        this.secondary = (FrameBuffer)null;
    }

    public final void reset() {
        this.index = 0;
    }

    /**
     * Matching dimensions keep the existing buffers, while any change releases all four without
     * touching index.
     */
    public final void resize(int w, int h) {
        if (w != this.width || h != this.height) {
            this.width = w;
            this.height = h;
            this.releaseAll();
        }

    }

    /**
     * No GL work happens here; the buffers are created only when a getter first asks for them.
     */
    public FrameBufferPair(int w, int h) {
        super();
        this.width = w;
        this.height = h;
    }
}
