/*
 * Serves as the common base for feed row holders, with no-op hooks for presenter, bind, source and
 * release that subclasses override. The presenter argument is not stored.
 */
package com.fennomex.camera.lite.feed.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.feed.loader.FeedActionHandler;

public class BaseFeedViewHolder<T> extends RecyclerView.ViewHolder implements org.uma.core.Releasable {

    public BaseFeedViewHolder(@NonNull View view, FeedActionHandler presenter) {
        super(view);
    }

    /**
     * Subclasses read this during bind, so it must hold the current row before bind runs.
     */
    public int position;

    public void setPresenter(FeedActionHandler presenter) {

    }

    public void bind(T item) {

    }

    public void bindSource(String from, String name) {

    }

    @Override
    public void release() {
    }
}
