/*
 * Shows an error row. A FeedErrorView built in code is the item view, the presenter becomes its
 * proxy, and bind hands the FeedErrorBean to it.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.bean.FeedErrorBean;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.feed.views.FeedErrorView;

public class ItemViewHolder extends BaseFeedViewHolder<FeedErrorBean> {

    /**
     * This private field shadows the inherited ViewHolder itemView and is typed as the error view,
     * so bind needs no cast.
     */
    private FeedErrorView itemView;

    private ItemViewHolder(@NonNull FeedErrorView view, FeedActionHandler presenter) {
        super(view, presenter);
        itemView = view;
        itemView.setProxy(presenter);
    }

    public static ItemViewHolder create(Context context, FeedActionHandler presenter) {
        FeedErrorView view = new FeedErrorView(context);
        ItemViewHolder holder = new ItemViewHolder(view, presenter);
        return holder;
    }

    public void bind(FeedErrorBean item) {
        super.bind(item);
        itemView.bind(item);
    }
}
