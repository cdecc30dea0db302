/*
 * Shows one native ad row. create inflates the ad item layout, the constructor finds its
 * FlowAdBADView, and bind passes each NativeAd2 to that view.
 */
package com.fennomex.camera.lite.feed.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.ad.widget.FlowAdBADView;
import com.fennomex.camera.lite.feed.R;
import com.fennomex.camera.lite.feed.loader.FeedActionHandler;

import org.galvalor.stark.openapi.NativeAd2;

public class AdViewHolder extends BaseFeedViewHolder<NativeAd2> {

    private FlowAdBADView adView;

    private AdViewHolder(@NonNull View view, FeedActionHandler presenter) {
        super(view, presenter);
        adView = view.findViewById(R.id.fv_ad_view);
    }

    public static AdViewHolder create(Context context, ViewGroup parent, FeedActionHandler presenter) {
        // attachToRoot must be false because RecyclerView attaches item views itself, and the
        // parent is passed only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.feed_item_ad_view, parent, false);
        AdViewHolder holder = new AdViewHolder(view, presenter);
        return holder;
    }

    @Override
    public void bind(NativeAd2 item) {
        super.bind(item);
        adView.setNativeAd(item);
    }
}
