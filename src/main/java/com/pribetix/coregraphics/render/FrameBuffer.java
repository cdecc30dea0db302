/*
 * Wraps one offscreen GL framebuffer whose colour target is an RGBA texture and whose depth target
 * is a renderbuffer, both fixed at the size given to the constructor. The constructor allocates at
 * once, so it needs a current GL context. render and clear bind the framebuffer, work on it and
 * then unbind it, so drawing that happens later goes to the default framebuffer again. getOutput
 * lazily wraps the colour texture as a GlTexture, and release deletes the three GL objects and
 * drops that wrapper.
 */
package com.pribetix.coregraphics.render;

import android.opengl.GLES20;
import android.util.Log;

import com.pribetix.coregraphics.BuildFlags;
import com.pribetix.coregraphics.geometry.Orientation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.nio.Buffer;

public final class FrameBuffer {
    /**
     * Each handle sits in a one-element array because the GLES20 gen and delete calls read and
     * write handles through an int array plus an offset.
     */
    @NotNull
    private final int[] framebufferId;
    private final int[] textureId;
    private final int[] renderbufferId;
    private int width;
    private int height;
    private GlTexture output;
    private int slot;

    public final void setSlot(int slot) {
        this.slot = slot;
    }

    public final int getTextureId() {
        return this.textureId[0];
    }

    public final int getRenderbufferId() {
        return this.renderbufferId[0];
    }

    @NotNull
    public final GlTexture getOutput() {
        // The wrapper is built on first use from the current texture id and size, with orientation
        // UP, and later calls return that same instance until release clears it.
        if (this.output == null) {
            TextureInfo info = new TextureInfo(this.width, this.height, Orientation.UP);
            this.output = new GlTexture(getTextureId(), info);
        }

        GlTexture texture = this.output;
        if (this.output == null) {
            Intrinsics.throwNpe();
        }

        return texture;
    }

    public final void allocate() {
        int offset = 0;
        int[] maxSize = new int[1];
        // 3379 = GL_MAX_TEXTURE_SIZE
        GLES20.glGetIntegerv(3379, maxSize, 0);
        if (BuildFlags.isDebug()) {
            Log.i("info", "max texture size: " + maxSize[0]);
        }

        // 34024 = GL_MAX_RENDERBUFFER_SIZE
        GLES20.glGetIntegerv(34024, maxSize, 0);
        if (BuildFlags.isDebug()) {
            Log.i("info", "max renderbuffer size: " + maxSize[0]);
        }

        // maxSize is reused, so this compares against the value from the second query. For
        // example, with 4096 a 4096×2048 buffer passes, while 4097×10 throws before any GL object
        // is generated.
        if (this.width <= maxSize[0] && this.height <= maxSize[0]) {
            GLES20.glGenFramebuffers(1, this.framebufferId, offset);
            GLES20.glGenRenderbuffers(1, this.renderbufferId, offset);
            // depth renderbuffer
            GLES20.glBindRenderbuffer(36161, this.getRenderbufferId());
            GLES20.glRenderbufferStorage(36161, 33189, this.width, this.height);
            GLES20.glBindRenderbuffer(36161, 0);
            // RGBA color texture
            GLES20.glGenTextures(1, this.textureId, 0);
            GLES20.glBindTexture(3553, this.getTextureId());
            // Null data only reserves storage, so the texture holds undefined contents until
            // something draws into it or clears it.
            GLES20.glTexImage2D(3553, 0, 6408, this.width, this.height, 0, 6408, 5121, (Buffer) null);
            GLES20.glTexParameterf(3553, 10241, 9728.0F);
            GLES20.glTexParameterf(3553, 10240, 9729.0F);
            GLES20.glTexParameterf(3553, 10242, 33071.0F);
            GLES20.glTexParameterf(3553, 10243, 33071.0F);
            // Attaches the colour texture and the depth renderbuffer, then unbinds so that later
            // calls are not left targeting this framebuffer.
            GLES20.glBindFramebuffer(36160, this.getFramebufferId());
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.getTextureId(), 0);
            GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.getRenderbufferId());
            GLES20.glBindFramebuffer(36160, 0);
        } else {
            String message = "GL_MAX_RENDERBUFFER_SIZE " + maxSize[0];
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Deletes the texture, renderbuffer and framebuffer, and clears the cached wrapper so that the
     * next getOutput builds a fresh one.
     */
    public final void release() {
        GLES20.glDeleteTextures(1, this.textureId, 0);
        GLES20.glDeleteRenderbuffers(1, this.renderbufferId, 0);
        GLES20.glDeleteFramebuffers(1, this.framebufferId, 0);
        this.output = null;
    }

    public final int getFramebufferId() {
        return this.framebufferId[0];
    }

    /**
     * Binds, clears to transparent black when clear is true, sets the viewport to the full size
     * and runs draw, so draw renders into the output texture. Blending stays enabled after return.
     */
    public final void render(boolean clear, @NotNull Function0<Unit> draw) {
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glBindFramebuffer(36160, this.getFramebufferId());
        if(clear) {
            GLES20.glColorMask(true, true, true, true);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GLES20.glClear(16640);
        }

        GLES20.glViewport(0, 0, this.width, this.height);
        draw.invoke();
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
    }

    /**
     * Does the same bind, clear and unbind as render(true, …) but uses the given colour and runs
     * no draw step. The viewport set here persists afterwards.
     */
    public final void clear(float r, float g, float b, float a) {
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glBindFramebuffer(36160, this.getFramebufferId());
        GLES20.glColorMask(true, true, true, true);
        GLES20.glClearColor(r, g, b, a);
        GLES20.glClear(16640);
        GLES20.glViewport(0, 0, this.width, this.height);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, 0);
    }

    public FrameBuffer(int w, int h) {
        this.width = w;
        this.height = h;
        this.framebufferId = new int[1];
        this.textureId = new int[1];
        this.renderbufferId = new int[1];
        this.allocate();
    }
}
