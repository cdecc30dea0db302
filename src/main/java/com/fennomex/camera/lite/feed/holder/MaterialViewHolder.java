/*
 * Shows a material card row built in code, with the presenter set on the card. bind passes the
 * MaterialBean and then a card index derived from the row position, and bindSource passes the
 * source and container strings.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.config.FeedConfig;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.feed.views.MaterialCardView;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;

public class MaterialViewHolder extends BaseFeedViewHolder<MaterialBean> {

    private MaterialCardView cardView;

    private MaterialViewHolder(@NonNull MaterialCardView view, FeedActionHandler presenter) {
        super(view, presenter);
        cardView = view;
        cardView.setPresent(presenter);
    }

    /**
     * Returns the base type, so callers see only the BaseFeedViewHolder hooks.
     */
    public  static BaseFeedViewHolder create(Context context, FeedActionHandler presenter) {
        MaterialCardView view = new MaterialCardView(context);
        MaterialViewHolder holder = new MaterialViewHolder(view, presenter);
        return holder;
    }

    @Override
    public void bind(MaterialBean item) {
        super.bind(item);
        cardView.bindMaterial(item);
        // skip the rows of the enabled header sections
        int mark = position;
        // The flags are read again on every bind. With both on, row 5 becomes index 3, with only
        // one on it becomes 4, and with neither it stays 5.
        if(FeedConfig.isBottomEnabled()) {
            mark--;
        }
        if(FeedConfig.isTopEnabled()) {
            mark--;
        }
        cardView.setPosition(mark);
    }

    @Override
    public void bindSource(String from, String name) {
        super.bindSource(from, name);
        // Source is set from the source argument and container from the name argument.
        cardView.setFromSource(from);
        cardView.setContainer(name);
    }
}
