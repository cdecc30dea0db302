package com.fennomex.camera.lite.model.render.base;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * First pass of the camera preview: samples the camera's external (OES) texture through the
 * SurfaceTexture transform. It draws onto the screen, or, once updateSize has given it an
 * offscreen size, into its own framebuffer whose texture processTexture returns.
 */
public class CameraFilter extends BaseGlFilter {
    private static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "uniform mat4 textureTransform;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n"
            + "}";
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";
    private static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    private final float[] transformMatrix = new float[16];
    private int transformLocation;
    private final FloatBuffer cubeBuffer;
    private final FloatBuffer textureBuffer;
    private int viewWidth;
    private int viewHeight;
    private int frameWidth;
    private int frameHeight;
    private int frameBuffer = 0;
    private int frameTexture = NO_TEXTURE;

    public CameraFilter(Context context) {
        super("CameraFilter", VERTEX_SHADER, FRAGMENT_SHADER);
        this.context = context;
        android.opengl.Matrix.setIdentityM(transformMatrix, 0);
        cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        cubeBuffer.put(CUBE).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffer.put(TEXTURE).position(0);
    }

    public void setTransformMatrix(float[] matrix) {
        System.arraycopy(matrix, 0, transformMatrix, 0, 16);
    }

    @Override
    protected void onInitLocations() {
        transformLocation = GLES20.glGetUniformLocation(getProgram(), "textureTransform");
    }

    public void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        onDisplaySizeChanged(width, height);
    }

    /**
     * Back to drawing onto the screen at the view size; the offscreen target is freed.
     */
    public void resetDisplaySize() {
        destroyFrameBuffer();
        onOutputSizeChanged(viewWidth, viewHeight);
    }

    /**
     * Gives the pass an offscreen target of this size for processTexture.
     */
    public void updateSize(int width, int height) {
        if (frameBuffer != 0 && (frameWidth != width || frameHeight != height)) {
            destroyFrameBuffer();
        }
        frameWidth = width;
        frameHeight = height;
        onOutputSizeChanged(width, height);
        if (frameBuffer == 0 && width > 0 && height > 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
            GLES20.glGenTextures(1, ids, 0);
            frameTexture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, frameTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    private void destroyFrameBuffer() {
        if (frameTexture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{frameTexture}, 0);
            frameTexture = NO_TEXTURE;
        }
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            frameBuffer = 0;
        }
    }

    /**
     * Draws the camera texture into the offscreen target and returns that target's texture; with
     * no target yet it returns the input id.
     */
    public int processTexture(int textureId) {
        if (frameBuffer == 0) {
            return textureId;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, frameWidth, frameHeight);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(textureId, cubeBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        return frameTexture;
    }

    @Override
    public void draw(int textureId, FloatBuffer cube, FloatBuffer texture) {
        GLES20.glUseProgram(getProgram());
        runPendingOnDrawTasks();
        if (!isInitialized()) {
            return;
        }
        cube.position(0);
        GLES20.glVertexAttribPointer(getAttribPosition(), 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(getAttribPosition());
        texture.position(0);
        GLES20.glVertexAttribPointer(getAttribTextureCoordinate(), 2, GLES20.GL_FLOAT, false, 0, texture);
        GLES20.glEnableVertexAttribArray(getAttribTextureCoordinate());
        GLES20.glUniformMatrix4fv(transformLocation, 1, false, transformMatrix, 0);
        if (textureId != NO_TEXTURE) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glUniform1i(getUniformTexture(), 0);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(getAttribPosition());
        GLES20.glDisableVertexAttribArray(getAttribTextureCoordinate());
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    protected void onDestroy() {
        destroyFrameBuffer();
        super.onDestroy();
    }
}
