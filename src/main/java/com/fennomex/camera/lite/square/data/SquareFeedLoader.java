/*
 * Loads the square feed. loadAll fires the mission list request and the first artifact page in
 * parallel and reports both together through one RequestAllCallback, while loadMoments pages
 * further artifacts from momentsCursor through a RequestMomentCallback. The result callbacks in
 * this package write its package-private fields directly and call notifyCallback, which waits
 * until both loading flags are false. Each start replaces the stored callbacks.
 */
package com.fennomex.camera.lite.square.data;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.bean.ErrorInfo;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.square.config.SquareConfig;

import java.util.List;

public class SquareFeedLoader {
    private long allRequestId;
    private long artifactsRequestId;
    ErrorInfo allMissionsError;
    ErrorInfo momentsError;
    List<Mission> missions;
    List<Artifact> artifacts;
    /**
     * Set while the loadAll mission request runs; MissionListCallback clears it.
     */
    boolean artifactsLoading;

    /**
     * Set by both the first artifact page and later pages; it gates loadMoments and feeds
     * isLoading.
     */
    boolean momentsLoading;
    boolean momentsEnded;
    /**
     * Cursor sent with the next loadMoments request, taken from the last page received.
     */
    long momentsCursor;
    private long momentsRequestId;

    private SquareFeedLoader.RequestAllCallback allCallback;
    SquareFeedLoader.RequestMomentCallback momentCallback;

    public void cancelRequests() {
        NetworkRequests.cancelQueries(allRequestId);
        NetworkRequests.cancelQueries(artifactsRequestId);
        NetworkRequests.cancelQueries(momentsRequestId);
    }

    private void clearCallbacks() {
        allCallback = null;
        momentCallback = null;
    }

    public void loadAll(SquareFeedLoader.RequestAllCallback callback, boolean showLoading) {
        loadAll(SquareConfig.getPreloadBeforeCount(), callback, showLoading);
    }

    public void loadAll(int momentCount, SquareFeedLoader.RequestAllCallback callback, boolean showLoading) {
        // Ignored while any request runs, so the callback that is waiting is not replaced
        // mid-flight.
        if (isLoading()) {
            return;
        }
        clearCallbacks();
        allCallback = callback;

        allMissionsError = null;
        momentsError = null;
        // A refresh reopens paging, so loadMoments works again after the feed had ended.
        momentsEnded = false;
        momentCallback = null;

        artifactsLoading = true;
        allRequestId = MissionRepository.getInstance().getMissions(showLoading, new MissionListCallback(this));

        momentsLoading = true;
        // The first page always starts at cursor 0; the cursor it returns becomes momentsCursor.
        artifactsRequestId = ArtifactRepository.getInstance().getArtifacts(showLoading,
                0, momentCount, new ArtifactPageCallback(this));
    }

    public boolean isLoading() {
        return artifactsLoading || momentsLoading;
    }

    public void loadMoments(SquareFeedLoader.RequestMomentCallback callback) {
        loadMoments(SquareConfig.getPreloadBeforeCount(), callback);
    }

    public void loadMoments(int momentCount, SquareFeedLoader.RequestMomentCallback callback) {
        if (momentsLoading) {
            return;
        }
        // Once the feed has ended, the callback gets onLoadEnd synchronously and no request is
        // sent.
        if (momentsEnded) {
            if (callback != null) {
                callback.onLoadEnd();
            }
            return;
        }
        clearCallbacks();
        momentCallback = callback;
        momentsLoading = true;
        momentsRequestId = ArtifactRepository.getInstance().getArtifacts(false,
                momentsCursor, momentCount, new MomentPageCallback(this));
    }

    final void notifyCallback() {
        // Returns early until both requests have reported, so allCallback fires once with both
        // results; an error on either side turns the whole result into onFailure carrying both
        // error slots.
        if (isLoading()) {
            return;
        }
        if (momentsError != null || allMissionsError != null) {
            if (allCallback != null) {
                allCallback.onFailure(allMissionsError, momentsError);
            }
            allCallback = null;
        } else {
            if (allCallback != null) {
                allCallback.onSuccess(missions, artifacts);
            }
            allCallback = null;
        }
    }

    public interface RequestAllCallback {
        void onSuccess(List<Mission> missions, List<Artifact> artifacts);

        void onFailure(ErrorInfo missionsError, ErrorInfo artifactsError);
    }

    public interface RequestMomentCallback {
        void onSuccess(List<Artifact> artifacts);

        void onFailure(ErrorInfo errorInfo);

        void onLoadEnd();
    }
}
