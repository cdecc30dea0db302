/*
 * Routes feed card actions (likes, deletes, shares, reports, apply buttons, refresh and loading)
 * to a FeedController that is held only through a weak reference. Each method that needs the
 * controller fetches it first and returns quietly, or returns null, once the reference has been
 * cleared. Promotion clicks, material apply and material share work only with the passed Context,
 * opening activities or interstitial ads directly. The weak reference is the only state, and no
 * call order is required.
 */
package com.fennomex.camera.lite.feed.loader;

import android.content.Context;

import com.fennomex.camera.lite.ad.AdManager2;
import com.fennomex.camera.lite.ad.AdPlacement;
import com.fennomex.camera.lite.feed.FeedController;
import com.fennomex.camera.lite.feed.ad.RecyclerFlowAdManager;
import com.fennomex.camera.lite.feed.action.ApplyListener;
import com.fennomex.camera.lite.feed.action.MaterialFeedPresenter;
import com.fennomex.camera.lite.feed.action.Refreshable;
import com.fennomex.camera.lite.feed.action.ShareListener;
import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.util.FeedUtils;
import com.fennomex.camera.lite.materialugc.activities.MaterialReportActivity;
import com.fennomex.camera.lite.materialugc.bean.MaterialBean;
import com.fennomex.camera.lite.socialshare.common.ShareDialogActivity;
import com.fennomex.camera.lite.square.activity.MissionDetailActivity;
import com.fennomex.camera.lite.square.activity.MomentReportActivity;
import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.ArtifactActionListener;
import com.fennomex.camera.lite.square.util.ShareHelper;
import com.fennomex.camera.lite.store.activity.StoreResDetailActivity;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import app.promotion.PromotionInfo;
import org.ellalor.account.core.session.AccountSession;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * For sub presenters.
 */
public class FeedActionHandler implements ArtifactActionListener, ApplyListener, ShareListener, MaterialFeedPresenter, Refreshable {

    /**
     * The handler's only link to the controller; once it is cleared, every method that goes
     * through getController does nothing.
     */
    private WeakReference<FeedController> controllerRef;
    private int position;

    public FeedActionHandler(FeedController controller) {
        controllerRef = new WeakReference<>(controller);
    }

    /**
     * Returns null after the controller has been collected, so each caller checks before use.
     */
    public FeedController getController() {
        return controllerRef.get();
    }

    @Override
    public void setLikeState(MaterialBean materialBean, boolean shouldLike) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.likeMaterial(materialBean, shouldLike);
    }

    @Override
    public void likeMaterial(MaterialBean materialBean) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.deleteMaterial(materialBean);
    }

    /**
     * If the controller is gone the listener is never called, so callers get no data and no error
     * for this request.
     */
    public void loadFeed(boolean isRefresh, FeedDataListener listener) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.loadFeed(isRefresh, listener);
    }

    /**
     * Only registers the listener through setDataListener; this method itself starts no request.
     */
    public void loadMore(FeedDataListener listener) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }

        controller.setDataListener(listener);
    }

    /**
     * Both values go to the controller's RecyclerFlowAdManager, which is read fresh on each call.
     */
    public void updateFeedLayout(int offset, int footerCount) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }

        RecyclerFlowAdManager adLoader = controller.getAdLoader();
        adLoader.setOffset(offset);
        adLoader.setFooterCount(footerCount);
    }

    public void setFeedFlag(boolean isVisible) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }

        controller.setFeedEnabled(isVisible);
    }

    /**
     * Yields null rather than an empty list when the controller is gone.
     */
    public List<FeedBean> getFeedItems() {
        FeedController controller = getController();
        if (null == controller) {
            return null;
        }

        return controller.getFeedItems();
    }

    /**
     * The click is recorded under the tag "tag", and an interstitial is shown only when the
     * main-feed operation-card placement allows it; promotionInfo must be non-null.
     */
    @Override
    public void onShare(Context context, PromotionInfo promotionInfo) {
        promotionInfo.handleClick(context, "tag");
        if (AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_FEED_OPERATION_CARD)) {
            AdManager2.showInterstitial(context);
        }
    }

    /**
     * Same flow as the promotion share, but recorded as "banner" and gated on the main banner
     * placement.
     */
    @Override
    public void onApply(Context context, PromotionInfo promotionInfo) {
        promotionInfo.handleClick(context, "banner");
        if (AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_BANNER)) {
            AdManager2.showInterstitial(context);
        }
    }

    /**
     * Login state is read through the application context of the given context.
     */
    @Override
    public boolean isLoggedIn(Context context) {
        return AccountSession.isLoggedIn(context.getApplicationContext());
    }

    /**
     * Only asks the controller to show its content; no data is reloaded here.
     */
    @Override
    public void refresh() {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.showContent();
    }

    /**
     * Material type id 1100000 opens the store resource detail page, passing the second
     * classification name and whether the material is the user's own; any other type goes through
     * FeedUtils.openFromFeed. Both paths use the source "flow_apply_btn".
     */
    @Override
    public void onApply(Context context, MaterialBean materialBean) {
        StoreMaterial storeMaterial = materialBean.toStoreBean();
        if (storeMaterial.getMaterialTypeId() == 1100000) {
            StoreResDetailActivity.launchWithOwner(context, "flow_apply_btn",
                    materialBean.getClassifyTwoName(), storeMaterial, materialBean.isMine());
        } else {
            FeedUtils.INSTANCE.openFromFeed(context, materialBean, "flow_apply_btn");
        }
    }

    /**
     * A null material is ignored; otherwise the share dialog gets the material id as its log
     * message and the preview URL as its image.
     */
    @Override
    public void onShare(Context context, MaterialBean materialBean) {
        if (materialBean != null) {
            ShareDialogActivity.Builder builder = ShareDialogActivity.Builder.create("feed_material_card");
            builder.setLogMessage(String.valueOf(materialBean.getId()));
            builder.setImagePath(materialBean.getPreviewUrl());
            builder.launch(context);
        }
    }

    /**
     * The report screen is started from the controller's activity, not the passed context, so
     * nothing opens once the controller is gone.
     */
    @Override
    public void reportMaterial(Context context, MaterialBean materialBean) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        MaterialReportActivity.start(controller.getActivity(), materialBean.getId(), "home_feed");
    }

    @Override
    public void openMissionDetail(Context context, long missionId, String source) {
        MissionDetailActivity.launch(context, missionId, source);
    }

    @Override
    public void openMomentDetail(Context context, long momentId, String source) {

    }

    @Override
    public void share(Artifact artifact) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        ShareHelper.shareArtifact(controller.getContext(), artifact);
    }

    @Override
    public void report(Artifact artifact) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        // Needs both the artifact id and its mission's id, so artifact.mission must be non-null.
        MomentReportActivity.companion.start(controller.getActivity(), artifact.id, artifact.mission.id);

    }

    @Override
    public void delete(Artifact artifact) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.deleteArtifact(artifact);
    }

    @Override
    public void like(Artifact artifact, boolean shouldLike) {
        FeedController controller = getController();
        if (null == controller) {
            return;
        }
        controller.likeArtifact(artifact, shouldLike);
    }

    public int getPosition() {
        return position;
    }
}
