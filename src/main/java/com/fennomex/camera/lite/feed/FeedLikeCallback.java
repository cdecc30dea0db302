/*
 * Handles the result of a like request started by FeedController.toggleLike. It always frees the
 * request's key so the item can be liked again. If the activity is still alive, success is
 * broadcast on the event bus, and failure puts the item's like display back.
 */
package com.fennomex.camera.lite.feed;

import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;
import com.fennomex.camera.lite.utils.EventBusUtils;

class FeedLikeCallback implements NetworkRequests.DataQueryCallback<Boolean> {

    final FeedController controller;
    final String key;
    final LikeableItem item;

    FeedLikeCallback(FeedController controller, String key, LikeableItem item) {
        this.controller = controller;
        this.key = key;
        this.item = item;
    }

    @Override
    public void onSuccess(Boolean success) {
        // The key is removed before the activity check, so a finished screen still frees it.
        controller.requests.remove(key);
        if (controller.activity.isFinishing() || controller.activity.isDestroyed()) {
            return;
        }
        if (item instanceof Artifact || item instanceof MaterialBean) {
            // Posts 7 for an Artifact or 8 for a MaterialBean with [id, 1 or 0], the flag taken
            // from the returned Boolean.
            EventBusUtils.post(new EventBusUtils.EventCenter(item instanceof Artifact ? 7
                    : 8, new Long[]{item.getId(), success ? 1L : 0L}));
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The requested state must be read before the key is removed. The view is then set to its
        // opposite, and a missing entry counts as false.
        Boolean oldState = controller.requests.get(key);
        controller.requests.remove(key);
        if (controller.activity.isFinishing() || controller.activity.isDestroyed()) {
            return;
        }

        controller.feedView.alterItemLike(item, oldState != null && !oldState, false);

    }
}
