/*
 * Keeps fetched missions in memory by id and merges concurrent fetches, so each mission id has at
 * most one request in flight, recorded in pendingRequests, while the callers waiting on it queue
 * in pendingCallbacks. MissionFetchCallback stores the result, fires and drops the queued
 * callbacks, then clears the pending entry. A failed fetch fires them with whatever is cached,
 * which is null for an id never loaded. The full mission list is fetched on its own request, whose
 * id is kept in listRequestId so clear can cancel it.
 */
package com.fennomex.camera.lite.square.data;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.square.bean.Mission;

import java.util.ArrayList;
import java.util.List;

// this class handles concurrent requests:
//   assume there is request for missionA, and another 2 comes later,
//   one for missionA and another for missionB,
//   it ensures only 2 requests are sent, not 3
public class MissionCache {
    /**
     * -1 while no list request is outstanding; MissionListFetchCallback resets it on either
     * outcome.
     */
    long listRequestId = -1;
    List<Mission> missionList;
    LongSparseArray<Mission> missions = new LongSparseArray<>();
    private LongSparseArray<List<MissionCache.RequestCallback>> pendingCallbacks = new LongSparseArray<>();
    /**
     * Maps a mission id to its network request id; only a positive value counts as in flight.
     */
    LongSparseArray<Long> pendingRequests = new LongSparseArray<>();

    private Long requestMission(long missionId) {
        return MissionRepository.getInstance().getMission(missionId, new MissionFetchCallback(this, missionId));
    }

    final void notifyCallbacks(long missionId) {
        // Loops over a copy, so callbacks added while the loop runs do not change the iteration.
        List<MissionCache.RequestCallback> callbacks = copyCallbacks(missionId);
        for (MissionCache.RequestCallback callback : callbacks) {
            // After a failed fetch this passes null unless the mission was cached earlier.
            callback.onLoaded(missions.get(missionId));
        }
        pendingCallbacks.remove(missionId);
    }

    @NonNull
    private List<MissionCache.RequestCallback> copyCallbacks(long missionId) {
        List<MissionCache.RequestCallback> callbacks = pendingCallbacks.get(missionId);
        List<MissionCache.RequestCallback> result = new ArrayList<>();
        if (callbacks != null) {
            result.addAll(callbacks);
        }
        return result;
    }

    public void prefetch(long missionId) {
        if (!SquareManager.isFeatureEnabled()) {
            return;
        }
        // A cached mission is not fetched again.
        Mission cachedMission = getCachedMission(missionId);
        if (cachedMission != null) {
            return;
        }
        Long requestId = pendingRequests.get(missionId);
        if (requestId != null && requestId > 0) {
            // request is pending, skip
            return;
        }
        requestId = requestMission(missionId);
        pendingRequests.put(missionId, requestId);
    }

    public void getMission(long missionId, RequestCallback callback) {
        if (!SquareManager.isFeatureEnabled()) {
            return;
        }
        Mission cachedMission = getCachedMission(missionId);
        // A cache hit calls back synchronously, before getMission returns, and queues nothing.
        if (cachedMission != null) {
            if (callback != null) {
                callback.onLoaded(cachedMission);
            }
            return;
        }
        if (callback != null) {
            // The callback is queued before the pending check, so a second caller for an id
            // already in flight is still notified when that single request completes; the same
            // instance is queued at most once.
            addCallback(missionId, callback);
        }
        Long requestId = pendingRequests.get(missionId);
        if (requestId != null && requestId > 0) {
            // request is pending, skip
            return;
        }
        requestId = requestMission(missionId);
        pendingRequests.put(missionId, requestId);
    }

    private void addCallback(long missionId, RequestCallback callback) {
        List<RequestCallback> callbacks = pendingCallbacks.get(missionId);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            pendingCallbacks.put(missionId, callbacks);
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Returns null for any id that has never been fetched successfully.
     */
    public Mission getCachedMission(long missionId) {
        return missions.get(missionId);
    }

    /**
     * Cancels the pending mission requests and the list request and drops every queued callback,
     * which then never fires; cached missions and the mission list are kept.
     */
    public void clear() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            long key = pendingRequests.keyAt(i);
            Long missionId = pendingRequests.get(key);
            if (missionId != null) {
                NetworkRequests.cancelQueries(missionId);
            }
        }
        pendingRequests.clear();
        for (int i = 0; i < pendingCallbacks.size(); i++) {
            long key = pendingCallbacks.keyAt(i);
            List<RequestCallback> callbacks = pendingCallbacks.get(key);
            callbacks.clear();
        }
        pendingCallbacks.clear();
        pendingRequests.clear();

        NetworkRequests.cancelQueries(listRequestId);
    }

    public List<Mission> getMissionList() {
        return missionList;
    }

    public void loadMissionList(RequestListCallback callback) {
        if (!SquareManager.isFeatureEnabled()) {
            return;
        }
        // Each call starts a new request and overwrites listRequestId; the callback gets the list
        // only on success.
        listRequestId = MissionRepository.getInstance().getMissions(false, new MissionListFetchCallback(this, callback));
    }

    public interface RequestCallback {
        @Nullable
        void onLoaded(Mission mission);
    }

    public interface RequestListCallback {
        @Nullable
        void onMissionListLoaded(List<Mission> missions);
    }
}
