/*
 * Presenter for the home content area, which shows either a mission thumbnail or a trimmed list of
 * store topic materials through HomeContentView. start picks the source: with the square feature
 * on it loads a thumbnail, and ThumbnailCallbackImpl falls back on failure; with the puzzle gate
 * on it shows an empty thumbnail; otherwise it loads topics. missionTaskId and loading are shared
 * with MissionQueryCallback and TopicMoreCallback, which reset them when a request ends, so no
 * second request starts while one is in flight.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.puzzle.PuzzleConfig;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.square.api.MissionRepository;
import com.fennomex.camera.lite.square.bean.Mission;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.home.config.HomeStoreConfig;

import org.dorravio.library.RemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter implements BasePresenter {

    HomeContentView view;

    private Context context;
    private UseCaseHandler dataManager;
    private TopicMoreRepository topicRepository;

    /**
     * -1 means no mission request is pending; a positive value is the running query's id, which
     * onDestroy cancels.
     */
    long missionTaskId = -1;
    boolean loading;

    public HomePresenter(@NonNull Context context, @NonNull HomeContentView view) {
        this.view = view;
        this.context = context;

        dataManager = UseCaseHandler.getSharedInstance();
        topicRepository = new TopicMoreRepository(context);
    }

    @Override
    public void onDestroy() {
        // Only a pending mission query is cancelled here; the loading flag and any topic request
        // are not touched.
        if (missionTaskId > 0) {
            NetworkRequests.cancelQueries(new long[]{missionTaskId});
        }
    }

    @Override
    public void start() {
        if (SquareManager.isFeatureEnabled()) {
            loadThumbnail(new ThumbnailCallbackImpl(this));
        } else if (PuzzleConfig.gate.isEnabled()) {
            view.showThumbnail(null);
        } else {
            loadTopics();
        }
    }

    private void requestMission(final HomePresenter.Callback callback) {
        // While another mission request is pending, this returns without ever calling this
        // callback.
        if (missionTaskId > 0) {
            return;
        }

        MissionRepository repository = MissionRepository.getInstance();
        NetworkRequests.DataQueryCallback<List<Mission>> wrapper = new MissionQueryCallback(this, callback);
        missionTaskId = repository.getMissions(false, wrapper);
    }

    private void loadThumbnail(final Callback callback) {
        long lastSyncTime = SquareManager.getLastSyncTime();
        long now = System.currentTimeMillis();
        // Goes to the network when nothing is pending and the stored sync time lies ahead of now,
        // or when more than the request interval has passed. For example, with a 3600000 ms
        // interval, a sync two hours ago refetches, while a sync ten minutes ago reads the cache.
        if ((missionTaskId <= 0 && (lastSyncTime > now)) || (now - lastSyncTime > SquareManager.getRequestInterval())) {
            requestMission(callback);
        } else {
            MissionRepository repository = MissionRepository.getInstance();
            List<Mission> missionList = repository.getCachedMissions();
            // Only the first cached mission's thumbnail is used, and an empty or missing cache
            // counts as a failure.
            if (missionList != null && !missionList.isEmpty()) {
                Mission mission = missionList.get(0);
                callback.onThumbnailLoaded(mission.thumbnailUrl);
            } else {
                callback.onFailed();
            }
        }
    }

    final void loadTopics() {
        // Prevents overlapping topic loads; TopicMoreCallback clears the flag on success and on
        // failure.
        if (loading) {
            return;
        }

        TopicMoreRepository.TopicMoreRequestValue requestValue = new TopicMoreRepository.TopicMoreRequestValue(
                800000,
                HomeStoreConfig.getTileCacheInterval(),
                HomeStoreConfig.getThumbCacheInterval(),
                1, -1);
        requestValue.setUseCache(true);
        ExtendDownloader extendDownloader = new ExtendDownloader(context);
        // Set before dispatch so the flag is already true when any callback from execute clears
        // it.
        loading = true;
        dataManager.execute(topicRepository, requestValue, extendDownloader, new TopicMoreCallback(this));
    }

    final void showTopics(String topicName, ArrayList<StoreMaterial> materials) {
        if (materials == null || materials.isEmpty()) {
            view.showEmpty();
            return;
        }

        // A non-zero remote value reserves one slot for a "more" entry. With a max of 6, the view
        // gets at most 5 materials and hasMore is true. A max below 2 would leave no room, so the
        // empty state is shown instead.
        boolean more = RemoteConfig.getInt("kKnEH0", 1) != 0;
        int maxCount = HomeStoreConfig.getMaxPhotoSize();
        if (more) {
            if (maxCount < 2) {
                view.showEmpty();
                return;
            }
            maxCount--;
        }
        // The list is copied before trimming so the caller's list is untouched; removal from the
        // end keeps the first maxCount items in order.
        List<StoreMaterial> newsMaterials = new ArrayList<>(materials);
        while (newsMaterials.size() > maxCount) {
            newsMaterials.remove(newsMaterials.size() - 1);
        }
        view.showTopics(newsMaterials, topicName, more);
    }

    /**
     * Thumbnail outcome: each request that runs ends in exactly one of these two methods.
     */
    interface Callback {

        void onThumbnailLoaded(String thumbnailUrl);

        void onFailed();

    }

}
