/*
 * Uses a BannerListView as the whole row and routes data into it. bind hands over the AdFeedBean
 * list and then the holder's position, bindSource passes the query, and addAd and updateAd insert
 * or replace a native ad at an index inside the banner. The presenter goes to the view as its
 * proxy.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.feed.bean.AdFeedBean;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;
import com.fennomex.camera.lite.feed.views.BannerListView;

import java.util.List;

import org.galvalor.stark.openapi.NativeAd2;

public class FeedListViewHolder extends BaseFeedViewHolder<List<AdFeedBean>> {

    private BannerListView feedView;

    private FeedListViewHolder(@NonNull BannerListView view, FeedActionHandler presenter) {
        super(view, presenter);
        feedView = view;
        feedView.setProxy(presenter);
    }

    public static BaseFeedViewHolder create(Context context, FeedActionHandler presenter) {
        BannerListView view = new BannerListView(context);
        FeedListViewHolder holder = new FeedListViewHolder(view, presenter);
        return holder;
    }

    public void addAd(int position, NativeAd2 ad) {
        feedView.insertItem(position, ad);
    }

    public void updateAd(int position, NativeAd2 ad) {
        feedView.replaceItem(position, ad);
    }

    @Override
    public void bind(List<AdFeedBean> item) {
        super.bind(item);
        feedView.setItems(item);
        // The position is pushed after the items and uses the raw row index, with no header
        // adjustment.
        feedView.setPosition(this.position);
    }

    @Override
    public void bindSource(String from, String name) {
        super.bindSource(from, name);
        feedView.setQuery(from, name);
    }
}
