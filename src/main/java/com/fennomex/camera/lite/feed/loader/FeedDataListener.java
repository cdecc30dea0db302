package com.fennomex.camera.lite.feed.loader;

import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.bean.FeedErrorBean;

import java.util.List;

/**
 * Callback for data loading.
 */
public interface FeedDataListener {
    /**
     * Notify data is ready.
     *
     * @param feeds the loaded feeds, either home data or more
     * @param error the error info
     * @param hasMore the load state flag passed by the loader
     */
    void onDataLoaded(List<FeedBean> feeds, FeedErrorBean error, boolean hasMore);
}
