/*
 * Declares one operation that sets or clears a like on a likeable item and reports a Boolean
 * outcome through the network callback.
 */
package com.fennomex.camera.lite.ugc.repository;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;

public interface ItemLikeUpdater<T extends LikeableItem> {
    long updateLike(T item, boolean like, NetworkRequests.DataQueryCallback<Boolean> callback);
}
