package com.pribetix.coregraphics.scene;

import com.pribetix.coregraphics.geometry.Matrix2D;
import com.pribetix.coregraphics.render.FrameBufferPair;
import com.pribetix.coregraphics.render.FrameProvider;

import kotlin.jvm.functions.Function0;

/**
 * A drawing surface of width x height pixels with offscreen frame buffers (FrameProviderKt:
 * current, first, second, flip). The view matrix maps scene pixels (y down) to clip space; offscreen
 * scenes put pixel row 0 at framebuffer row 0, so read-back pixels come out upright.
 */
public class Scene implements FrameProvider {

    private int width;
    private int height;
    private final boolean onScreen;
    private FrameBufferPair buffers;

    public Scene(int width, int height) {
        this(width, height, false);
    }

    protected Scene(int width, int height, boolean onScreen) {
        this.width = width;
        this.height = height;
        this.onScreen = onScreen;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Scene pixels to clip space: x 0..width to -1..1; y 0..height to -1..1 offscreen, or 1..-1 on
     * screen (row 0 at the top of the display).
     */
    public final Matrix2D getViewMatrix() {
        float w = Math.max(width, 1);
        float h = Math.max(height, 1);
        if (onScreen) {
            return new Matrix2D(2f / w, 0f, 0f, -2f / h, -1f, 1f);
        }
        return new Matrix2D(2f / w, 0f, 0f, 2f / h, -1f, -1f);
    }

    @Override
    public final FrameBufferPair getBuffers() {
        if (buffers == null) {
            buffers = new FrameBufferPair(Math.max(width, 1), Math.max(height, 1));
        }
        return buffers;
    }

    /**
     * Runs the drawing commands on the calling (GL) thread.
     */
    public void draw(Function0<?> commands) {
        commands.invoke();
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (buffers != null) {
            buffers.resize(Math.max(width, 1), Math.max(height, 1));
        }
    }

    public void release() {
        if (buffers != null) {
            buffers.releaseAll();
            buffers = null;
        }
    }
}
