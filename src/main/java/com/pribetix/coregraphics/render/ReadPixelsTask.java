/*
 * Reads the renderer's full width×height area from whichever framebuffer is bound when run()
 * executes, and needs a current GL context for that. It copies the RGBA bytes into a new ARGB_8888
 * bitmap and hands that bitmap to the callback. For example, 1080×1920 allocates 1080·1920·4 =
 * 8,294,400 bytes.
 */
package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class ReadPixelsTask implements Runnable {

    final GlRenderer owner;
    final Function1<Bitmap, Unit> callback;

    @Override
    public final void run() {
        // The buffer holds 4 bytes per pixel to match the byte-per-channel RGBA read below.
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(GlRenderer.getWidth(owner) * GlRenderer.getHeight(owner) * 4);
        java.nio.Buffer pixels = (java.nio.Buffer)buf;
        GLES20.glReadPixels(0, 0, GlRenderer.getWidth(owner), GlRenderer.getHeight(owner), 6408, 5121, pixels);
        Bitmap bitmap = Bitmap.createBitmap(GlRenderer.getWidth(owner), GlRenderer.getHeight(owner), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        callback.invoke(bitmap);
    }

    ReadPixelsTask(GlRenderer owner, Function1 callback) {
        this.owner = owner;
        this.callback = callback;
    }
}
