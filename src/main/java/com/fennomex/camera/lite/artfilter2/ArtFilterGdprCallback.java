package com.fennomex.camera.lite.artfilter2;

import com.zalrelin.manager.api.ConsentFeature;
import com.fennomex.camera.lite.model.filter.helper.Filter;

import privacy.consent.callback.ConsentCallback;

import java.util.ArrayList;

/**
 * Carries a filter and its confirmed flag until the art filter's consent is answered: granted
 * applies that filter; denied reports the panel as applied without one.
 */
class ArtFilterGdprCallback extends ConsentCallback {

    @Override
    protected void onGranted(boolean supported, ArrayList<ConsentFeature> features) {
        tool.applyFilter(filter, autoApply);
    }

    @Override
    protected void onDenied(boolean declined, ArrayList<ConsentFeature> features) {
        if (tool.listener != null) {
            tool.listener.onApplied(tool.getPanelType());
        }
    }

    ArtFilterGdprCallback(ArtFilterTool tool, Filter filter, boolean autoApply) {
        this.tool = tool;
        this.filter = filter;
        this.autoApply = autoApply;
    }

    final ArtFilterTool tool;
    final Filter filter;
    final boolean autoApply;
}
