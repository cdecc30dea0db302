/*
 * Drives per-frame OpenGL ES drawing from GLSurfaceView callbacks. Each frame it clears the
 * screen, sets premultiplied-alpha blending, runs the queued pre-draw tasks, renders the scene if
 * there is one, and then runs the queued post-draw tasks. Other threads pass work to the GL thread
 * by adding Runnables to these queues, and both bitmap loading and frame capture go through them.
 * The surface size is stored and forwarded to the scene, and reset drops pending tasks and
 * releases the scene.
 */
package com.pribetix.coregraphics.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.pribetix.coregraphics.BuildFlags;
import com.pribetix.coregraphics.geometry.FitConfig;
import com.pribetix.coregraphics.geometry.Orientation;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 渲染的顶级类，实现GLSurfaceView.Renderer，由安卓opengl回调驱动绘制
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
    /**
     * Null until getScene creates it and again after reset, so onDrawFrame checks it before
     * rendering.
     */
    private Scene scene;
    /**
     * Holds the last size from onSurfaceChanged and stays zero before the first call, so a scene
     * created earlier starts at 0x0.
     */
    private int width;
    private int height;


    /**
     * Each queue is locked on the list itself, and tasks run first-in, first-out.
     */
    private LinkedList<Runnable> postDrawTasks = new LinkedList<>();
    private LinkedList<Runnable> preDrawTasks = new LinkedList<>();

    public static final int getHeight(GlRenderer renderer) {
        return renderer.height;
    }

    public static final int getWidth(GlRenderer renderer) {
        return renderer.width;
    }

    /**
     * 清除绘制任务队列，并释放scene占用的opengl资源
     */
    public final void reset() {
        synchronized (postDrawTasks) {
            postDrawTasks.clear();
        }
        synchronized (preDrawTasks) {
            preDrawTasks.clear();
        }
        // Uses a local copy so release is called on the same instance that passed the null check.
        Scene scene = this.scene;
        if (scene != null) {
            scene.release();
        }
        this.scene = null;
    }

    /**
     * 将需要在opengl绘制指令后执行的函数加入队列
     * @param runnable 需要执行的函数
     */
    public final void queuePostDraw(@NotNull Runnable runnable) {
        synchronized (postDrawTasks) {
            postDrawTasks.addLast(runnable);
        }
    }

    /**
     * 将需要在opengl绘制指令前执行的函数加入队列
     * @param runnable 需要执行的函数
     */
    public final void queuePreDraw(@NotNull Runnable runnable) {
        synchronized (preDrawTasks) {
            preDrawTasks.addLast(runnable);
        }
    }

    /**
     * 依次执行并清空绘制前的任务队列
     */
    private final void drainPreDrawTasks() {
        while (true) {
            Runnable runnable;
            // The lock is held only while a task is removed, and the task runs outside it. A task
            // that queues another task does not deadlock, and the new task runs in the same drain
            // because the loop checks the queue again.
            synchronized (preDrawTasks) {
                if (preDrawTasks.isEmpty()) {
                    break;
                }
                runnable = preDrawTasks.removeFirst();
            }
            runnable.run();
        }
    }

    /**
     * 依次执行并清空绘制后的任务队列
     */
    private final void drainPostDrawTasks() {
        while (true) {
            Runnable runnable;
            synchronized (postDrawTasks) {
                if (postDrawTasks.isEmpty()) {
                    break;
                }
                runnable = postDrawTasks.removeFirst();
            }
            runnable.run();
        }
    }

    @Override
    public void onDrawFrame(@NotNull GL10 gl) {
        // 清屏，并开启预乘alpha的混合方式
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colours are taken as already multiplied by alpha. For example, red at half alpha
        // (0.5,0,0,0.5) over white (1,1,1,1) gives red 0.5+1*0.5=1.0 and green 0+1*0.5=0.5.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        // Runs after the blend setup and before render, so a bitmap queued by loadBitmap is drawn
        // in this same frame.
        drainPreDrawTasks();
        if (scene != null) {
            scene.render();
        }
        // Runs after render, so captureFrame reads the pixels of this frame.
        drainPostDrawTasks();
    }

    @Override
    public void onSurfaceChanged(@NotNull GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        // Creates the scene if it does not exist yet, so a resize that comes before any load still
        // gives a scene sized to the surface.
        getScene().resize(width, height);
    }

    @Override
    public void onSurfaceCreated(@NotNull GL10 gl, @NotNull EGLConfig config) {
        // set the background frame color
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
        GlHelper.INSTANCE.getMaxTextureSize();
        if (BuildFlags.Companion.isDebug()) {
            Log.i("info", "maxTextureSize: " + GlHelper.INSTANCE.getMaxTextureSize());
        }
    }

    @NotNull
    public final Scene getScene() {
        if (scene == null) {
            scene = new Scene(width, height);
        }
        //noinspection ConstantConditions
        return scene;
    }

    public final void queuePreDraw$placeholder() {
    }

    /**
     * Sets the scene's background on the GL thread before the next frame; callback (may be null)
     * runs there afterwards. orientation and layout may be null for upright and fit inside.
     */
    public final void loadBitmap(@NotNull Bitmap bitmap, @Nullable Orientation orientation, @Nullable FitConfig layout, @Nullable Function0<Unit> callback) {
        queuePreDraw(new BitmapDrawTask(this, bitmap, orientation, layout, callback));
    }

    /**
     * Reads the next drawn frame into a bitmap on the GL thread and passes it to callback.
     */
    public final void captureFrame(@NotNull Function1<Bitmap, Unit> callback) {
        queuePostDraw(new ReadPixelsTask(this, callback));
    }
}
