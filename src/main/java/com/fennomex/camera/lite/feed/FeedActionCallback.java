/*
 * Callback invoked for an action on a store material in the feed.
 */
package com.fennomex.camera.lite.feed;

import android.content.Context;

import com.fennomex.camera.lite.store.material.StoreMaterial;

public interface FeedActionCallback {
    void onFeedAction(Context context, StoreMaterial storeMaterial, int position, String source);
}
