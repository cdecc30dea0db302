/*
 * Shows a row of promotion tags in a TagListView built in code, with the presenter as its proxy.
 * bind sets the tags and then the raw row position, and bindSource passes the query.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.feed.views.TagListView;

import app.promotion.PromotionInfo;

import java.util.List;

public class TagViewHolder extends BaseFeedViewHolder<List<PromotionInfo>> {

    private TagListView tagListView;

    private TagViewHolder(@NonNull TagListView view, FeedActionHandler presenter) {
        super(view, presenter);
        tagListView = view;
        tagListView.setProxy(presenter);
    }

    public static BaseFeedViewHolder create(Context context, FeedActionHandler presenter) {
        TagListView view = new TagListView(context);
        TagViewHolder holder = new TagViewHolder(view, presenter);
        return holder;
    }

    @Override
    public void bind(List<PromotionInfo> item) {
        super.bind(item);
        tagListView.setTags(item);
        // Unlike the moment and material rows, this passes the position without adjusting it for
        // header sections.
        tagListView.setPosition(position);
    }

    @Override
    public void bindSource(String from, String name) {
        super.bindSource(from, name);
        tagListView.setQuery(from, name);
    }
}
