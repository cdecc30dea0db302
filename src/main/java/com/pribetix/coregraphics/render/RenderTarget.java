package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.pribetix.coregraphics.scene.Scene;
import com.pribetix.coregraphics.scene.SceneRenderer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An offscreen renderer of width x height pixels with its own GL thread and EGL context (a 1x1
 * pbuffer; drawing goes to the scene's frame buffers). release() ends the thread.
 */
public class RenderTarget extends SceneRenderer {

    private final int width;
    private final int height;
    private final HandlerThread thread;
    private final Handler handler;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;
    private Scene scene;

    public RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
        this.thread = new HandlerThread("RenderTarget");
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    private void makeCurrent() {
        if (context != EGL14.EGL_NO_CONTEXT) {
            return;
        }
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            throw new IllegalStateException("eglInitialize failed");
        }
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("no EGL config");
        }
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE }, 0);
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[] { EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE }, 0);
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            throw new IllegalStateException("eglMakeCurrent failed");
        }
    }

    @Override
    public void render(final Function1<? super Scene, Unit> builder, final Function1<? super Bitmap, Unit> onBitmap) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                makeCurrent();
                if (scene == null) {
                    scene = new Scene(width, height);
                }
                builder.invoke(scene);
                FrameBuffer current = FrameProviderKt.getCurrent(scene);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, current.getFramebufferId());
                Bitmap bitmap = GlHelper.INSTANCE.readPixels(width, height, false);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                onBitmap.invoke(bitmap);
            }
        });
    }

    @Override
    public void release() {
        Runnable teardown = new Runnable() {
            @Override
            public void run() {
                if (scene != null) {
                    scene.release();
                    scene = null;
                }
                if (display != EGL14.EGL_NO_DISPLAY) {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                    EGL14.eglDestroySurface(display, surface);
                    EGL14.eglDestroyContext(display, context);
                    EGL14.eglTerminate(display);
                }
                display = EGL14.EGL_NO_DISPLAY;
                context = EGL14.EGL_NO_CONTEXT;
                surface = EGL14.EGL_NO_SURFACE;
                thread.quitSafely();
            }
        };
        if (Looper.myLooper() == thread.getLooper()) {
            teardown.run();
        } else {
            handler.post(teardown);
        }
    }
}
