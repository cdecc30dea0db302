/*
 * Draws one bitmap as a texture through a replaceable BaseGlFilter on a GLSurfaceView. Other
 * threads change state by queuing Runnables (SetImageTask, SetModelTask, DeleteTextureTask), and
 * the GL thread drains them at the start of each frame before drawing. updateBuffers rebuilds the
 * vertex and texture coordinates from the view size, image size and scale type, so the image
 * either fills the view (cropped) or fits inside it.
 */
package com.fennomex.camera.lite.gl;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Build;

import com.fennomex.camera.lite.module.CropTypeConstants;
import com.fennomex.camera.lite.model.DisplayRotation;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.utils.DebugLogger;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ImageRenderer implements GLSurfaceView.Renderer {

    /**
     * CENTER_CROP trims the texture coordinates. Any other value, including the default null,
     * shrinks the vertices instead.
     */
    public enum ScaleType {CENTER_INSIDE, CENTER_CROP}

    /**
     * A full-screen quad in x,y pairs: four vertices of two floats each.
     */
    static final float VERTICES[] = { -1.0f, -1.0f, 1.0f, -1.0f,
            -1.0f, 1.0f,1.0f, 1.0f, };
    /**
     * Filled by runOnDraw from any thread and drained on the GL thread at the start of each frame.
     */
    private final Queue<Runnable> runOnDrawQueue;
    private final Queue<Runnable> runOnDrawEndQueue;


    public final Object lock = new Object();
    /**
     * -1 means no texture. SetImageTask sets it and DeleteTextureTask resets it.
     */
    int textureId = -1;
    /**
     * The unpadded bitmap size recorded by SetImageTask, read by updateBuffers.
     */
    int imageWidth;
    int imageHeight;
    int widthPadding;
    int viewWidth;
    int viewHeight;
    private ScaleType scaleType = null;

    BaseGlFilter model;

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;

    public ImageRenderer(BaseGlFilter model) {
        this.model = model;
        runOnDrawQueue = new LinkedList<>();
        runOnDrawEndQueue = new LinkedList<>();

        // Direct, native-order buffers with 4 bytes per float; the position is reset to 0 so
        // drawing reads from the start.
        vertexBuffer = ByteBuffer
                .allocateDirect(VERTICES.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(VERTICES).position(0);
        textureBuffer = ByteBuffer.allocateDirect(CropTypeConstants.TEXTURE_COORDINATES.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(CropTypeConstants.TEXTURE_COORDINATES).position(0);
    }


    @Override
    public void onDrawFrame(final GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Pending tasks run before draw, so a newly set image or model is used in the same frame.
        runAll(runOnDrawQueue);

        model.draw(textureId, vertexBuffer, textureBuffer);
        runAll(runOnDrawEndQueue);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        DebugLogger.logMessage("EDIT IMAGE RENDERER", "onSurfaceChanged called");
        GLES20.glViewport(0, 0, width, height);
        viewWidth = width;
        viewHeight = height;
        // Coordinates are rebuilt for the new view size before the model hears of it.
        updateBuffers();

        model.onOutputSizeChanged(width, height);
        model.onDisplaySizeChanged(width, height);
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(0.1137f, 0.1176f, 0.1294f, 1);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        // The model initialises whenever a GL surface is created.
        model.init();
    }

    /**
     * r is the larger of the two view/image ratios, so the scaled image covers the view. For a
     * 1080×1920 view and a 1000×1000 image, r = 1.92, finalW = finalH = 1920, finalRatio ≈ 1.778
     * and finalYRatio = 1.
     */
    final void updateBuffers() {
        float displayWidth = viewWidth;
        float displayHeight = viewHeight;

        float wRatio = displayWidth / imageWidth;
        float hRatio = displayHeight / imageHeight;

        float r = Math.max(wRatio, hRatio);
        int finalW = Math.round(r * imageWidth);
        int finalH = Math.round(r * imageHeight);

        float finalRatio = finalW / displayWidth;
        float finalYRatio = finalH / displayHeight;

        float[] VERTICES_TEMP = CropTypeConstants.CROP_VERTICES;
        float[] TEXTURE_TEMP = DeviceUtils.getRotationMatrix(DisplayRotation.fromInt(0), false, false);

        // With the example numbers, offsetX = (1 - 0.5625) / 2 = 0.21875 and offsetY = 0, so the
        // texture spans 0.21875 to 0.78125 horizontally.
        if (scaleType == ScaleType.CENTER_CROP) {
            // crop the texture so the image fills the view
            float offsetX = (1.0f - 1.0f / finalRatio) / 2.0f;
            float offsetY = (1.0f - 1.0f / finalYRatio) / 2.0f;

            TEXTURE_TEMP = new float[] {
                    flipCoordinate(TEXTURE_TEMP[0], offsetX), flipCoordinate(TEXTURE_TEMP[1], offsetY),
                    flipCoordinate(TEXTURE_TEMP[2], offsetX), flipCoordinate(TEXTURE_TEMP[3], offsetY),
                    flipCoordinate(TEXTURE_TEMP[4], offsetX), flipCoordinate(TEXTURE_TEMP[5], offsetY),
                    flipCoordinate(TEXTURE_TEMP[6], offsetX), flipCoordinate(TEXTURE_TEMP[7], offsetY),
            };
        } else {
            // With the example numbers, x stays at ±1 and y becomes ±1/1.778 = ±0.5625: a square
            // 1080 pixels tall, centred in the view.
            VERTICES_TEMP = new float[] {
                VERTICES[0] / finalYRatio,
                    VERTICES[1] / finalRatio,
                    VERTICES[2] / finalYRatio,
                    VERTICES[3] / finalRatio,
                    VERTICES[4] / finalYRatio,
                    VERTICES[5] / finalRatio,
                    VERTICES[6] / finalYRatio,
                    VERTICES[7] / finalRatio,
            };
        }

        vertexBuffer.clear();
        vertexBuffer.put(VERTICES_TEMP).position(0);

        textureBuffer.clear();
        textureBuffer.put(TEXTURE_TEMP).position(0);

    }

    public BaseGlFilter getModel() {
        return model;
    }

    public void setModel(final BaseGlFilter model) {
        runOnDraw(new SetModelTask(this, model));
    }

    public void deleteTexture() {
        runOnDraw(new DeleteTextureTask(this));
    }

    private void runAll(Queue<Runnable> queue) {
        // The queue lock is held while tasks run, so runOnDraw calls from other threads wait until
        // the batch finishes.
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void setImage(final Bitmap bitmap, final boolean reuseTexture) {
        // The bitmap is checked only here, when the task is queued.
        if (bitmap == null || bitmap.isRecycled()) return;
        runOnDraw(new SetImageTask(this, bitmap, reuseTexture));
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.add(runnable);
        }
    }

    /**
     * Expects coordinates of 0 or 1: 0 maps to the offset and any other value to 1 - offset.
     */
    private float flipCoordinate(float coord, float offsetY) {
        return coord == 0 ? offsetY : 1 - offsetY;
    }

}
