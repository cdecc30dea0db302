/*
 * Assembles and runs the camera effect chain; stages draw in list order. The FilterHelper filter
 * is moved to the front, and every other stage (colour adjust, blend, mask, pip, point and a plain
 * BaseGlFilter) is appended when first created. Setters create each stage at most once and call
 * updateMergedFilters. refreshFilters then initialises new stages and reapplies the output size
 * once the chain itself is initialised. setViewSize sizes the chain for on-screen drawing, while
 * setOutputSize plus process render into a framebuffer texture the chain owns, which reset and
 * onDestroy free.
 */
package com.fennomex.camera.lite.model.pip;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.base.ContextFilterNode;
import com.fennomex.camera.lite.model.effect.base.FilterChain;
import com.fennomex.camera.lite.model.effect.base.FilterProgram;
import com.fennomex.camera.lite.model.effect.adjust.ColorAdjustFilter;
import com.fennomex.camera.lite.model.effect.filter.GlBlendFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.overlay.model.OverlayModel;

public class CameraPipGroupFilter extends FilterChain {
    private FilterProgram mainGroup = null;

    private BaseGlFilter lutFilter = null;
    private CameraPipFilter pipStage = null;
    private CameraMaskFilter maskStage = null;
    private BaseGlFilter secondaryFilter = null;
    private ColorAdjustFilter colorAdjustStage = null;
    private ContextFilterNode blendFilter = null;
    private GlBlendFilter adjustFilter = null;

    private PassthroughGroupFilter passthroughStage = null;
    private PointPipStage pointStage = null;
    private BaseCameraFilterGroup groupStage = null;
    /**
     * paused, dirty and enabled are flags for callers; nothing in this class skips or changes
     * drawing because of them.
     */
    private boolean paused = false;
    /**
     * Set only by refreshFilters once the chain is initialised: true when at least one stage
     * exists.
     */
    private boolean ready = false;
    private boolean dirty = false;
    private boolean enabled = false;
    /**
     * 0 means no offscreen target, in which case process hands its input back.
     */
    private int outputFrameBuffer = 0;
    private int outputTexture = NO_TEXTURE;
    private int outputFrameWidth;
    private int outputFrameHeight;

    public CameraPipGroupFilter() {
        super(null);
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean isPaused() {
        return this.paused;
    }

    /**
     * Replaces the previous FilterHelper filter: it is removed from the list and destroyed, then
     * the new one is appended by addFilter and moved to index 0 so it draws first. A null from
     * createFilter leaves the chain without one; refreshFilters runs in both cases.
     */
    public void setFilter(Context context, Filter filter) {
        if (this.lutFilter != null) {
            if (!getFilters().isEmpty() && getFilters().size() > 0) {
                getFilters().remove(this.lutFilter);
            }
            this.lutFilter.destroy();
        }
        this.lutFilter = null;
        this.lutFilter = FilterHelper.createFilter(context, filter);
        if (this.lutFilter != null) {
            addFilter(this.lutFilter);
            getFilters().remove(this.lutFilter);
            getFilters().add(0, this.lutFilter);
            updateMergedFilters();
        }
        refreshFilters();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void forwardSourceTexture(int textureId) {
        if (this.pipStage != null) {
            this.pipStage.setSourceTexture(textureId);
        }
    }

    public void pause() {
        this.paused = true;
    }

    /**
     * Forwards the size only to the stages and does not call super; the chain's own size handling
     * runs through the direct super calls in refreshFilters and setViewSize.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        for (int i = 0; i < getFilters().size(); i++) {
            ((BaseGlFilter) getFilters().get(i)).onOutputSizeChanged(width, height);
        }
    }

    public void markDirty() {
        this.dirty = true;
    }

    public void resume() {
        this.paused = false;
    }

    /**
     * Creates the colour stage only once, appended at the current end of the list;
     * updateMergedFilters runs on every call.
     */
    public void ensureColorStage() {
        if (this.colorAdjustStage == null) {
            this.colorAdjustStage = new ColorAdjustFilter();
            addFilter(this.colorAdjustStage);
        }
        updateMergedFilters();
    }

    /**
     * The first call builds the blend stage with this context and appends it; later calls only
     * change its intensity and ignore the context.
     */
    public void setBlendIntensity(Context context, int value) {
        if (this.blendFilter == null) {
            this.blendFilter = new ContextFilterNode(context);
            this.blendFilter.setIntensity(value);
            addFilter(this.blendFilter);
            updateMergedFilters();
            return;
        }
        this.blendFilter.setIntensity(value);
    }

    /**
     * Does nothing until ensureColorStage has created the colour stage.
     */
    public void setAdjustStrength(float strength) {
        if (this.colorAdjustStage != null) {
            this.colorAdjustStage.setStrength(strength);
        }
    }

    /**
     * Each stage is created once and appended in a fixed order (mask, pip, point, plain filter),
     * so the mask draws before the pip. The listener goes only to stages created here; existing
     * ones keep theirs. The point stage is set back to (0.5, 0.5) on every call.
     */
    public void initPipStages(Context context, OverlayModel listener) {
        if (this.maskStage == null) {
            this.maskStage = new CameraMaskFilter();
            this.maskStage.setListener(listener);
            addOverlayFilter(this.maskStage);
        }
        if (this.pipStage == null) {
            this.pipStage = new CameraPipFilter(context);
            this.pipStage.setListener(listener);
            addOverlayFilter(this.pipStage);
        }
        if (this.pointStage == null) {
            this.pointStage = new PointPipStage();
            addOverlayFilter(this.pointStage);
        }
        if (this.secondaryFilter == null) {
            this.secondaryFilter = new BaseGlFilter(1);
            addOverlayFilter(this.secondaryFilter);
        }
        updateMergedFilters();
        this.pointStage.setCenter(new PointF(0.5f, 0.5f), 0.0f);
    }

    /**
     * Overlay stages go after the filter and colour stages already in the chain.
     */
    public void addOverlayFilter(BaseGlFilter filter) {
        addFilter(filter);
    }

    /**
     * After the chain changed on the GL thread: new stages are initialised and get the current
     * sizes.
     */
    public void refreshFilters() {
        // Merging runs even before initialisation so the list stays consistent; the GL setup then
        // waits for setViewSize, which initialises the chain and every stage.
        updateMergedFilters();
        if (!isInitialized()) {
            return;
        }
        for (BaseGlFilter filter : getFilters()) {
            filter.ifNeedInit();
        }
        // Calls super, not this class's override, so the chain-level size handling also covers new
        // stages; skipped while either dimension is 0 or less.
        if (getOutputWidth() > 0 && getOutputHeight() > 0) {
            super.onOutputSizeChanged(getOutputWidth(), getOutputHeight());
        }
        this.ready = !getFilters().isEmpty();
    }

    /**
     * The size the chain draws at; builds the framebuffers between its passes.
     */
    public void setViewSize(int width, int height) {
        // Initialises the chain and every stage before any size is applied, so stages added before
        // the GL context existed are set up here.
        ifNeedInit();
        for (BaseGlFilter filter : getFilters()) {
            filter.ifNeedInit();
        }
        onDisplaySizeChanged(width, height);
        super.onOutputSizeChanged(width, height);
    }

    /**
     * The mask and pip stages derive their imageRange band from this input size.
     */
    public void setImageSize(int width, int height) {
        for (BaseGlFilter filter : getFilters()) {
            filter.onInputSizeChanged(width, height);
        }
    }

    /**
     * Gives the chain its own offscreen target of this size, for process.
     */
    public void setOutputSize(int width, int height) {
        // A size change frees the old target, while an unchanged size keeps it. For example, 1080
        // x 1920 allocates, the same call again does nothing, 720 x 1280 frees and reallocates,
        // and 0 x 0 frees and leaves no target.
        if (outputFrameBuffer != 0 && (outputFrameWidth != width || outputFrameHeight != height)) {
            releaseOutput();
        }
        outputFrameWidth = width;
        outputFrameHeight = height;
        if (outputFrameBuffer == 0 && width > 0 && height > 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            outputFrameBuffer = ids[0];
            // The ids array is reused for the texture once the framebuffer id has been stored.
            GLES20.glGenTextures(1, ids, 0);
            outputTexture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
            // Allocates RGBA storage with no pixel data; the chain's draw fills it.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameBuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, outputTexture, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Unbinding both leaves the default framebuffer and no texture bound for whatever
            // draws next.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    private void releaseOutput() {
        if (outputTexture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
            outputTexture = NO_TEXTURE;
        }
        if (outputFrameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{outputFrameBuffer}, 0);
            outputFrameBuffer = 0;
        }
    }

    /**
     * Runs the chain into its offscreen target and returns that texture; without a target (no
     * setOutputSize yet) the input comes back unchanged.
     */
    public int process(int textureId) {
        if (outputFrameBuffer == 0) {
            return textureId;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameBuffer);
        // Clears to transparent black so areas the chain does not cover do not keep the previous
        // frame.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // The pip stage gets the same texture as its source image, bound at draw time on unit 5.
        forwardSourceTexture(textureId);
        draw(textureId, glCubeBuffer, glTextureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return outputTexture;
    }

    /**
     * Empties the chain: every stage is destroyed and forgotten, so the next calls build them
     * anew. The paused flag is the caller's and stays.
     */
    public void reset() {
        for (BaseGlFilter filter : getFilters()) {
            // Destroy before clear, since after clearing the stages can no longer be reached.
            filter.destroy();
        }
        getFilters().clear();
        updateMergedFilters();
        releaseOutput();
        this.mainGroup = null;
        this.lutFilter = null;
        this.pipStage = null;
        this.maskStage = null;
        this.secondaryFilter = null;
        this.colorAdjustStage = null;
        this.blendFilter = null;
        this.adjustFilter = null;
        this.passthroughStage = null;
        this.pointStage = null;
        this.groupStage = null;
        this.ready = false;
        this.dirty = false;
        this.enabled = false;
    }

    /**
     * Turns on an effect stage: type 2 the skin-smoothing blend, any other type the colour stage.
     */
    public void setEffectType(Context context, int type) {
        // enabled is cleared only by reset.
        this.enabled = true;
        if (type == 2) {
            setBlendIntensity(context, ContextFilterNode.DEFAULT_INTENSITY);
        } else {
            ensureColorStage();
        }
        refreshFilters();
    }

    /**
     * Installs the overlay on the mask and pip stages (creating them on first use).
     */
    public void applyOverlay(Context context, OverlayModel model) {
        if (this.maskStage != null) {
            this.maskStage.setListener(model);
        }
        if (this.pipStage != null) {
            this.pipStage.setListener(model);
        }
        // Existing stages got the model above, and missing ones are created here with it, so both
        // paths end with the model on the mask and pip stages.
        initPipStages(context, model);
        this.dirty = false;
        refreshFilters();
    }

    @Override
    protected void onDestroy() {
        // The offscreen target belongs to this class, so it is freed before the base chain's
        // teardown.
        releaseOutput();
        super.onDestroy();
    }
}
