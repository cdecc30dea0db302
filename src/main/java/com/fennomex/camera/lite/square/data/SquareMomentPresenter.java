/*
 * Carries out the feed item actions for SquareMainActivity (share, report, like and delete) and
 * the feed loading it hands to a SquareFeedLoader. Views reach it through Proxy, which holds it
 * only weakly and drops each call once it has been collected. A like needs a session: without one,
 * the attempt is parked in pendingLike and the login screen opens, and onLoginResult then handles
 * it. Likes in flight are tracked in likeStates, so repeated taps on one artifact are ignored
 * until the request finishes; release cancels the feed and delete requests.
 */
package com.fennomex.camera.lite.square.data;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.activity.MomentReportActivity;
import com.fennomex.camera.lite.square.activity.SquareMainActivity;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.util.ShareHelper;
import com.fennomex.camera.lite.utils.EventBusUtils;

import org.ellalor.account.core.session.AccountSession;

import java.lang.ref.WeakReference;

public class SquareMomentPresenter {
    /**
     * Package-visible so that ArtifactDeleteCallback can toast, hide the dialog and update the
     * list.
     */
    SquareMainActivity activity;
    private SquareFeedLoader feedLoader;
    private long deleteRequestId;
    private Proxy proxy;
    private LikeStatus<Long, Boolean> pendingLike;
    /**
     * Artifact id to the like value sent; an entry means a like request for that id is still in
     * flight.
     */
    private LongSparseArray<Boolean> likeStates = new LongSparseArray<>();

    public SquareMomentPresenter(SquareMainActivity activity) {
        this.activity = activity;
        feedLoader = new SquareFeedLoader();
        proxy = new Proxy(this);
    }

    public void shareArtifact(Artifact artifact) {
        ShareHelper.shareArtifact(activity, artifact);
    }

    public void reportArtifact(Artifact artifact) {
        // An artifact with no mission is reported with mission id -1.
        MomentReportActivity.companion.start(activity, artifact.id, artifact.mission == null ? -1 : artifact.mission.id);
    }

    public Proxy getProxy() {
        return proxy;
    }

    private void loadAll(SquareFeedLoader.RequestAllCallback callback, boolean showLoading) {
        feedLoader.loadAll(callback, showLoading);
    }

    private void loadMoments(SquareFeedLoader.RequestMomentCallback callback) {
        feedLoader.loadMoments(callback);
    }

    private void openLogin(String fromUnique) {
        // Starts login for a result with request code 1001, tagged with the source string.
        AccountLoginDialogActivity.startForResult(activity, 1001, fromUnique);
    }

    public void likeArtifact(@NonNull Artifact artifact, boolean like) {
        if (!AccountSession.isLoggedIn(activity.getApplication())) {
            // Only the latest attempt is kept; another tap while logged out replaces it.
            pendingLike = new LikeStatus<>(1, artifact.id, like);
            openLogin("like");
            return;
        }
        // A second tap on the same artifact while its request runs is dropped, so at most one like
        // request per artifact is in flight.
        if (likeStates.indexOfKey(artifact.id) >= 0) {
            return;
        }
        likeStates.put(artifact.id, like);
        ArtifactRepository.getInstance().updateLike(artifact, like, new OnLikeRequestCallbackExecutor(this, artifact.id));
    }

    public void deleteArtifact(Artifact artifact) {
        // The loading dialog stays up until ArtifactDeleteCallback dismisses it.
        activity.showLoadingDialog(activity.getResources().getString(R.string.deleting));
        deleteRequestId = ArtifactRepository.getInstance().queryLike(artifact, new ArtifactDeleteCallback(this, artifact));
    }

    /**
     * Holds the presenter weakly, so a late response does not keep the presenter or its activity
     * reachable.
     */
    private static class OnLikeRequestCallbackExecutor implements NetworkRequests.DataQueryCallback<Boolean> {
        private WeakReference<SquareMomentPresenter> presenterRef;
        private long artifactId;

        @Override
        public void onSuccess(Boolean data) {
            // The event is posted before any presenter checks, so other listeners hear of a
            // successful like even after this screen is gone.
            EventBusUtils.post(new EventBusUtils.EventCenter(7, new Long[]{artifactId, data ? 1L : 0L}));
            SquareMomentPresenter presenter = null;
            if (presenterRef != null && presenterRef.get() != null) {
                presenter = presenterRef.get();
            }
            if (presenter == null) {
                return;
            }
            if (presenter.activity.isFinishing() || presenter.activity.isDestroyed()) {
                return;
            }
            // Clearing the entry lets the next tap on this artifact send a request.
            presenter.likeStates.remove(artifactId);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            SquareMomentPresenter presenter = null;
            if (presenterRef != null && presenterRef.get() != null) {
                presenter = presenterRef.get();
            }
            if (presenter == null) {
                return;
            }
            if (presenter.activity.isFinishing() || presenter.activity.isDestroyed()) {
                return;
            }
            Boolean liked = presenter.likeStates.get(artifactId);
            presenter.likeStates.remove(artifactId);
            // Works out the state to show again: a failed like (true) gives false and a failed
            // unlike (false) gives true; a missing entry also gives false.
            boolean nowLiked = liked != null && !liked;
            presenter.activity.getBrightFragment().updateMission(artifactId, nowLiked, false);
        }

        private OnLikeRequestCallbackExecutor(SquareMomentPresenter presenter, long artifactId) {
            presenterRef = new WeakReference<>(presenter);
            this.artifactId = artifactId;
        }
    }

    public void onLoginResult(boolean successful, boolean loggedIn) {
        applyPendingLike(loggedIn);
    }

    private void applyPendingLike(boolean loggedIn) {
        if (pendingLike != null) {
            // State 1 marks a like attempt. When login did not succeed, the item is switched back
            // to the opposite of the requested value, so a like of true shows as not liked again;
            // the pending entry is cleared in every case.
            if (pendingLike.state == 1) {
                long artifactId = pendingLike.id;
                boolean like = pendingLike.liked;
                if (!loggedIn) {
                    activity.getBrightFragment().updateMission(artifactId, !like, false);
                }

            }
        }
        pendingLike = null;
    }

    public void release() {
        if (feedLoader != null) {
            feedLoader.cancelRequests();
        }
        // Cancels the feed requests and the last delete request; like callbacks guard themselves
        // through their activity state checks.
        NetworkRequests.cancelQueries(deleteRequestId);
    }

    /**
     * Listener handed to the feed views; each method forwards to the presenter while it is still
     * reachable and otherwise does nothing.
     */
    public static class Proxy extends AbstractArtifactActions {
        private WeakReference<SquareMomentPresenter> presenterRef;

        private Proxy(SquareMomentPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void like(Artifact artifact, boolean like) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().likeArtifact(artifact, like);
            }
        }

        @Override
        public void share(Artifact artifact) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().shareArtifact(artifact);
            }
        }

        @Override
        public void report(Artifact artifact) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().reportArtifact(artifact);
            }
        }

        @Override
        public void delete(Artifact artifact) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().deleteArtifact(artifact);
            }
        }

        public void openLoginFromHome() {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().openLogin("home_login_button");
            }
        }

        public void loadAll(SquareFeedLoader.RequestAllCallback callback, boolean showLoading) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().loadAll(callback, showLoading);
            }
        }

        public void loadMoments(SquareFeedLoader.RequestMomentCallback callback) {
            if (presenterRef != null && presenterRef.get() != null) {
                presenterRef.get().loadMoments(callback);
            }
        }

        @Nullable
        public SquareMomentPresenter getPresenter() {
            // Null once the presenter has been garbage collected.
            return presenterRef.get();
        }
    }
}
