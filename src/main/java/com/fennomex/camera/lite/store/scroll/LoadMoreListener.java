/*
 * Receives load-more requests plus visible-topic and items-per-screen reports from
 * TopicScrollListener.
 */
package com.fennomex.camera.lite.store.scroll;

public interface LoadMoreListener {
    void onLoadMore();

    void reportVisibleTopicPosition(Integer num);

    void reportItemsPerScreen(Integer num);
}
