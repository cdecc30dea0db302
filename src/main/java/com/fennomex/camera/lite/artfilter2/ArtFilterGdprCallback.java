package com.fennomex.camera.lite.artfilter2;

import com.zalrelin.manager.api.h_2;
import com.fennomex.camera.lite.model.filter.helper.Filter;

import d.g.a.e_2;

import java.util.ArrayList;

/**
 * Carries a filter and its confirmed flag until a deferred decision arrives. a applies that
 * filter; b reports the panel as applied without one.
 */
class ArtFilterGdprCallback extends e_2 {

    @Override
    protected void a(boolean z, ArrayList<h_2> arrayList) {
        tool.applyFilter(filter, autoApply);
    }

    @Override
    protected void b(boolean z, ArrayList<h_2> arrayList) {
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
