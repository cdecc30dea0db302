package com.fennomex.camera.lite.model.effect.base;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Several passes run one after another: each pass but the last draws into its own framebuffer,
 * whose texture feeds the next pass; the last draws onto the caller's target. Nested chains are
 * flattened into the merged list.
 */
public class FilterChain extends BaseGlFilter {

    private static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_NO_ROTATION = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] TEXTURE_FLIPPED = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    protected List<BaseGlFilter> filters;
    protected List<BaseGlFilter> mergedFilters;
    private int[] frameBuffers;
    private int[] frameBufferTextures;

    protected final FloatBuffer glCubeBuffer;
    protected final FloatBuffer glTextureBuffer;
    private final FloatBuffer glTextureFlipBuffer;

    public FilterChain() {
        this(null);
    }

    public FilterChain(List<BaseGlFilter> filters) {
        this.filters = filters != null ? filters : new ArrayList<BaseGlFilter>();
        updateMergedFilters();
        glCubeBuffer = toBuffer(CUBE);
        glTextureBuffer = toBuffer(TEXTURE_NO_ROTATION);
        glTextureFlipBuffer = toBuffer(TEXTURE_FLIPPED);
    }

    private static FloatBuffer toBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void addFilter(BaseGlFilter filter) {
        if (filter == null) {
            return;
        }
        filters.add(filter);
        updateMergedFilters();
    }

    public List<BaseGlFilter> getFilters() {
        return filters;
    }

    public List<BaseGlFilter> getMergedFilters() {
        return mergedFilters;
    }

    /**
     * Rebuilds the flat list of passes from the filters, opening nested chains.
     */
    public void updateMergedFilters() {
        if (filters == null) {
            return;
        }
        if (mergedFilters == null) {
            mergedFilters = new ArrayList<>();
        } else {
            mergedFilters.clear();
        }
        for (BaseGlFilter filter : filters) {
            if (filter instanceof FilterChain) {
                FilterChain chain = (FilterChain) filter;
                chain.updateMergedFilters();
                List<BaseGlFilter> inner = chain.getMergedFilters();
                if (inner != null && !inner.isEmpty()) {
                    mergedFilters.addAll(inner);
                }
            } else {
                mergedFilters.add(filter);
            }
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        for (BaseGlFilter filter : filters) {
            filter.init();
        }
    }

    @Override
    protected void onDestroy() {
        destroyFramebuffers();
        for (BaseGlFilter filter : filters) {
            filter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void release() {
        super.release();
        for (BaseGlFilter filter : filters) {
            filter.release();
        }
    }

    private void destroyFramebuffers() {
        if (frameBufferTextures != null) {
            GLES20.glDeleteTextures(frameBufferTextures.length, frameBufferTextures, 0);
            frameBufferTextures = null;
        }
        if (frameBuffers != null) {
            GLES20.glDeleteFramebuffers(frameBuffers.length, frameBuffers, 0);
            frameBuffers = null;
        }
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (frameBuffers != null) {
            destroyFramebuffers();
        }
        for (BaseGlFilter filter : filters) {
            filter.onOutputSizeChanged(width, height);
        }
        if (mergedFilters != null && mergedFilters.size() > 0) {
            int size = mergedFilters.size() - 1;
            frameBuffers = new int[size];
            frameBufferTextures = new int[size];
            for (int i = 0; i < size; i++) {
                GLES20.glGenFramebuffers(1, frameBuffers, i);
                GLES20.glGenTextures(1, frameBufferTextures, i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameBufferTextures[i]);
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                        GLES20.GL_TEXTURE_2D, frameBufferTextures[i], 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
    }

    @Override
    public void draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        runPendingOnDrawTasks();
        if (!isInitialized() || frameBuffers == null || frameBufferTextures == null || mergedFilters == null) {
            return;
        }
        int size = mergedFilters.size();
        int previousTexture = textureId;
        for (int i = 0; i < size; i++) {
            BaseGlFilter filter = mergedFilters.get(i);
            boolean isNotLast = i < size - 1;
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
                GLES20.glClearColor(0, 0, 0, 0);
            }
            if (i == 0) {
                filter.draw(previousTexture, cubeBuffer, textureBuffer);
            } else if (i == size - 1) {
                filter.draw(previousTexture, glCubeBuffer, (size % 2 == 0) ? glTextureFlipBuffer : glTextureBuffer);
            } else {
                filter.draw(previousTexture, glCubeBuffer, glTextureBuffer);
            }
            if (isNotLast) {
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                previousTexture = frameBufferTextures[i];
            }
        }
    }
}
