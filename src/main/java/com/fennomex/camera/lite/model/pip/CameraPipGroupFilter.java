package com.fennomex.camera.lite.model.pip;

import android.content.Context;
import android.graphics.PointF;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.base.ContextFilterNode;
import com.fennomex.camera.lite.model.effect.base.FilterChain;
import com.fennomex.camera.lite.model.effect.base.FilterProgram;
import com.fennomex.camera.lite.model.effect.adjust.ColorAdjustFilter;
import com.fennomex.camera.lite.model.effect.adjust.GlBlendFilter;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.overlay.model.OverlayModel;

/**
 * Chain of the user filter, colour, blend and overlay stages. The overlay stages are created once
 * by initPipStages.
 */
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
    private boolean paused = false;
    private boolean ready = false;
    private boolean dirty = false;
    private boolean enabled = false;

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
     * The previous filter is removed from the chain and destroyed before the new one is added. A
     * null result leaves no filter, but the chain is still refreshed.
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
            updateMergedFilters();
        }
        refreshFilters();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Ignored until initPipStages has created the pip stage.
     */
    public void forwardSourceTexture(int textureId) {
        if (this.pipStage != null) {
            this.pipStage.setSourceTexture(textureId);
        }
    }

    public void pause() {
        this.paused = true;
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Every child must be a BaseGlFilter, or the cast throws.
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

    public void ensureColorStage() {
        if (this.colorAdjustStage == null) {
            this.colorAdjustStage = new ColorAdjustFilter();
            addFilter(this.colorAdjustStage);
        }
        updateMergedFilters();
    }

    /**
     * The first call creates and adds the node; later calls only change its intensity.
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
     * Has no effect until ensureColorStage has created the stage.
     */
    public void setAdjustStrength(float strength) {
        if (this.colorAdjustStage != null) {
            this.colorAdjustStage.setStrength(strength);
        }
    }

    /**
     * Each stage is created at most once, so repeated calls keep the first listener. The overlays
     * are added in the order mask, pip, point, secondary.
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
        // Runs on every call, resetting the point stage to the frame centre.
        this.pointStage.setCenter(new PointF(0.5f, 0.5f), 0.0f);
    }
}
