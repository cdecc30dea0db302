/*
 * Receives notifications when one TopicScrollListener scroll step passes its threshold in either
 * direction.
 */
package com.fennomex.camera.lite.store.scroll;

/**
 * Store页内向上/向下滑动接口
 */
public interface StoreScrollListener {
    void onScrollUp();

    void onScrollDown();
}
