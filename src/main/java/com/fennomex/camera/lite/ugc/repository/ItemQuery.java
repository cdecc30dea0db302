/*
 * Declares one operation that queries the like state of an identifiable item and delivers a
 * Boolean answer through the network callback.
 */
package com.fennomex.camera.lite.ugc.repository;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.ugc.bean.Identifiable;

public interface ItemQuery<T extends Identifiable> {
    long queryLike(T item, NetworkRequests.DataQueryCallback<Boolean> callback);
}
