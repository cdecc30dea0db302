/*
 * Shows an Artifact as a moment card built in code, with the presenter as its proxy and tags
 * capped at two lines. bind passes the artifact and a card index that subtracts one for each
 * enabled header section, and bindSource passes the source and container.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.config.FeedConfig;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.views.MomentCardView;

public class MomentViewHolder extends BaseFeedViewHolder<Artifact> {

    private MomentCardView momentCardView;

    private MomentViewHolder(@NonNull MomentCardView view, FeedActionHandler presenter) {
        super(view, presenter);
        momentCardView = view;
        momentCardView.setProxy(presenter);
        // Set once per view, so recycled rows keep the two-line cap.
        momentCardView.setMaxTagLines(2);
    }

    public static BaseFeedViewHolder create(Context context, FeedActionHandler presenter) {
        MomentCardView view = new MomentCardView(context);
        MomentViewHolder holder = new MomentViewHolder(view, presenter);
        return holder;
    }

    @Override
    public void bind(Artifact item) {
        super.bind(item);
        momentCardView.bind(item);
        // skip the rows of the enabled header sections
        int mark = position;
        // Row 7 with only the top flag on gives index 6, and with both flags on it gives 5.
        if(FeedConfig.isBottomEnabled()) {
            mark--;
        }
        if(FeedConfig.isTopEnabled()) {
            mark--;
        }
        momentCardView.setPosition(mark);
    }

    @Override
    public void bindSource(String from, String name) {
        super.bindSource(from, name);
        momentCardView.setFromSource(from);
        momentCardView.setContainer(name);
    }
}
