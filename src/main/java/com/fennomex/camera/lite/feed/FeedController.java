/*
 * Coordinates the home feed by wiring a HomeFeedView, a FeedLoader and a flow ad manager, and by
 * keeping like and delete requests in step with the view. Like and delete calls go to a repository
 * with FeedLikeCallback or FeedDeleteCallback. Those callbacks post event-bus codes that come back
 * to onEventMainThread, which updates the view. A like made while logged out is parked in
 * likeStatus and settled once onResume notices that the session's login state differs from the
 * cached one. destroy releases the event-bus registration, the pending delete query, the dialog,
 * the ad manager and the loader data.
 */
package com.fennomex.camera.lite.feed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.fennomex.camera.account.AccountLoginDialogActivity;
import com.fennomex.camera.lite.ad.NativeAdCallback;
import com.fennomex.camera.lite.feed.ad.RecyclerFlowAdManager;
import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.loader.FeedDataListener;
import com.fennomex.camera.lite.feed.loader.FeedLoader;
import com.fennomex.camera.lite.feed.views.HomeFeedView;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.materialugc.network.UgcRepository;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.square.R;
import com.fennomex.camera.lite.square.api.ArtifactRepository;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.LikeStatus;
import com.fennomex.camera.lite.ugc.bean.LikeableItem;
import com.fennomex.camera.lite.ugc.bean.Identifiable;
import com.fennomex.camera.lite.ugc.repository.ItemLikeUpdater;
import com.fennomex.camera.lite.ugc.repository.ItemQuery;
import com.fennomex.camera.lite.utils.EventBusUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ellalor.account.core.util.DialogHelper;
import org.ellalor.account.core.session.AccountSession;
import org.uma.core.Disposable2;
import app.ui.dialog.LoadingDialog;

public class FeedController implements Disposable2, EventBusUtils.IEventReceiver {
    private RecyclerFlowAdManager adLoader;
    Activity activity;
    final HomeFeedView feedView;
    private final FeedLoader feedDataManager;
    /**
     * In-flight like requests keyed by "SimpleClassName:id", each holding the requested like
     * state, which FeedLikeCallback reads back on failure.
     */
    ArrayMap<String, Boolean> requests = new ArrayMap<>();
    /**
     * Cached login state, compared with the live session on each resume to detect a login or
     * logout.
     */
    private boolean loginState;

    private IFeedOperation operation;
    /**
     * Handle returned by the last delete query, kept only so destroy can cancel it; each delete
     * overwrites it.
     */
    private long deletePostId;
    private LoadingDialog loadingDialog;

    private LikeStatus<LikeableItem, Boolean> likeStatus; // 缓存未完成的点赞

    public interface IFeedOperation {
        void setEnabled(boolean enable);
    }

    /**
     * feedView must exist before createAdLoader, which reads its RecyclerView, and feedView.start
     * runs last so the ad loader is already set.
     */
    public FeedController(Activity activity, IFeedOperation feedOperation) {
        this.activity = activity;
        this.operation = feedOperation;

        feedView = new HomeFeedView(activity);
        feedDataManager = new FeedLoader(this);

        EventBusUtils.register(this);
        // 初始化登录状态
        loginState = AccountSession.isLoggedIn(activity);

        createAdLoader();
        feedView.start(this);
    }

    /**
     * The reference is cleared only after dismissing a dialog that is showing, so a created but
     * hidden dialog is kept for reuse.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }
        if (!loadingDialog.isShowing()) {
            return;
        }
        DialogHelper.dismiss(loadingDialog);
        loadingDialog = null;
    }

    private void createAdLoader() {
        adLoader = new RecyclerFlowAdManager(activity,
                45,
                "CCC-HPIF-Native-0075",
                new FeedAdListener(this),
                feedView.getRecyclerView());
    }

    public List<FeedBean> getFeedItems() {
        return feedDataManager.buildFeedList();
    }

    public Context getContext() {
        return activity;
    }

    public HomeFeedView getFeedView() {
        return feedView;
    }

    public NativeAdCallback getHomeBannerAdListener() {
        return feedView.getIHomeBannerAdListener();
    }

    public int getUserSeeCardsCount() {
        return feedView.getUserSeeCardsCount();
    }

    public void showErrorState() {
        feedView.onItemEvent(2, null);
    }

    public void onResume() {
        feedView.onItemEvent(1, null);

        // Catches login changes made while this screen was paused, for example after the login
        // dialog started by toggleLike returns.
        boolean nLogin = AccountSession.isLoggedIn(activity);
        if (nLogin != loginState) {
            onLoginStateChanged(nLogin);
        }
    }

    public void refreshData() {
        feedDataManager.releaseNativeAd();
    }

    public void showContent() {
        feedView.loadRefresh(true);
        feedView.clearAdapter();
    }

    public void onPause() {
        feedView.resetScrollState();
        feedView.resetUserSeeCards();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onEventMainThread(EventBusUtils.EventCenter eventCenter) {
        // Codes 5 and 9 are posted by FeedDeleteCallback (Artifact or MaterialBean id), and 7 and
        // 8 by FeedLikeCallback.
        switch (eventCenter.getCode()) {

            case 5:
                if (eventCenter.getData() instanceof Long) {
                    feedView.removeMaterialInfo(new Artifact((Long) eventCenter.getData()));
                }
                break;

            case 7:
                // The payload is [id, flag], where flag 1 means liked, so {42L, 1L} calls
                // alterItemLike on Artifact 42 with true.
                if (eventCenter.getData() instanceof Long[]) {
                    Long[] data = (Long[]) eventCenter.getData();
                    Artifact artifact = new Artifact(data[0]);
                    feedView.alterItemLike(artifact, data[1] == 1, true);
                }
                break;

            case 8:
                if (eventCenter.getData() instanceof Long[]) {
                    Long[] data = (Long[]) eventCenter.getData();
                    MaterialBean materialBean = new MaterialBean(data[0]);
                    feedView.alterItemLike(materialBean, data[1] == 1, true);
                }
                break;

            case 9:
                if (eventCenter.getData() instanceof Long) {
                    feedView.removeMaterialInfo(new MaterialBean((Long) eventCenter.getData()));
                }
                break;

        }
    }

    public void deleteArtifact(Artifact artifact) {
        deleteItem(ArtifactRepository.getInstance(), artifact);
    }


    /**
     * Unregistering here balances the register in the constructor; without it the bus would keep
     * delivering to this controller.
     */
    public void destroy() {
        feedView.reportFlowSlide();
        NetworkRequests.cancelQueries(new long[]{deletePostId});
        dismissLoadingDialog();
        EventBusUtils.unregister(this);
        adLoader.destroy();
        feedDataManager.releaseData();
    }

    public Activity getActivity() {
        return activity;
    }

    public RecyclerFlowAdManager getAdLoader() {
        return adLoader;
    }

    /**
     * If the dialog is already showing, the new message is ignored.
     */
    private void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }

        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.setMessage(message);
        DialogHelper.show(loadingDialog);
    }

    /**
     * 取消之前未完成的点赞请求
     */
    private void resolvePendingLike(boolean isLogin) {
        // State 1 is set only by toggleLike when logged out. If the user is still logged out, the
        // item is shown with the opposite of the requested state. The request is not resent after
        // login, and the parked like is dropped in every case.
        if (likeStatus != null && likeStatus.state == 1) {
            LikeableItem likeableItem = likeStatus.id;
            boolean isLike = likeStatus.liked;
            if (!isLogin) {
                feedView.alterItemLike(likeableItem, !isLike, false);
            }
        }
        likeStatus = null;
    }

    public void onLoginStateChanged(boolean isLogin) {
        resolvePendingLike(isLogin);

        // When called from onResume the states always differ, so the feed is reloaded; other
        // callers passing the cached state only settle the pending like.
        if (loginState != isLogin) {
            feedView.cleanAndLoadRefresh();
        }
        loginState = isLogin;
    }

    /**
     * A logged-out user gets the login dialog and the like is parked instead of sent. Otherwise a
     * second tap on the same item while its request is in flight is dropped: liking Artifact 42
     * twice yields the key "Artifact:42" both times, and the second call returns early.
     */
    private <T extends LikeableItem> void toggleLike(ItemLikeUpdater<T> repository, T post, boolean isLike) {

        if (!AccountSession.isLoggedIn(activity.getApplication())) {
            // 未登录则弹出登录框
            likeStatus = new LikeStatus<>(1, post, isLike);
            AccountLoginDialogActivity.startForResult(activity, 9100, "like");

            return;
        }

        String currentKey = post.getClass().getSimpleName() + ":" + post.getId();
        if (requests.indexOfKey(currentKey) >= 0) {
            return;
        }

        requests.put(currentKey, isLike);
        repository.updateLike(post, isLike, new FeedLikeCallback(this, currentKey, post));
    }

    /**
     * The loading dialog stays up until FeedDeleteCallback dismisses it, if the activity is still
     * alive.
     */
    private <T extends Identifiable> void deleteItem(ItemQuery<T> repository,
                                                                 T item) {
        showLoadingDialog(activity.getResources().getString(R.string.deleting));
        FeedDeleteCallback deleteCallback = new FeedDeleteCallback(this, item);
        deletePostId = repository.queryLike(item, deleteCallback);
    }

    public void likeArtifact(Artifact artifact, boolean isLike) {
        toggleLike(ArtifactRepository.getInstance(), artifact, isLike);
    }

    public void loadFeed(boolean refresh, FeedDataListener feedDataListener) {
        feedDataManager.loadFeed(refresh, feedDataListener);
        // Each feed load also refreshes the ad manager, so ads are placed again on the new list.
        adLoader.refresh();
    }

    public void setDataListener(FeedDataListener dataListener) {
        feedDataManager.loadMore(dataListener);
    }

    public void showProgress() {
        feedView.scrollToTop(true);
    }

    public void setViewStateListener(HomeFeedView.IViewStateChangeListener viewStateListener) {
        feedView.setViewStateListener(viewStateListener);
    }

    public void setFeedEnabled(boolean isEnable) {
        operation.setEnabled(isEnable);
    }

    public void likeMaterial(MaterialBean material, boolean isLike) {
        toggleLike(UgcRepository.getDefault(), material, isLike);
    }

    public void deleteMaterial(MaterialBean material) {
        deleteItem(UgcRepository.getDefault(), material);
    }
}
