/*
 * Rotates native ads inside one FrameLayout container for a given position. start checks the
 * configured show limit and request spacing, requests one ad and stores the request time. Later
 * reloads go through a main-looper Handler. Message 1 re-requests while the screen is live,
 * visible and not paused, and each reload counts against the configured carousel count. Message 2
 * removes a view once its exit animation has ended. showNativeAd wraps each ad in a view chosen by
 * CarouselAdType and swaps it in with animations, and release hands unused ads back to the SDK,
 * destroys the rest and nulls every reference.
 */
package com.fennomex.camera.lite.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.nortetro.R;
import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.pid.StarkPidManager;
import com.fennomex.camera.lite.ad.widget.BaseAdView;
import com.fennomex.camera.lite.ad.widget.LargeBADView;
import com.fennomex.camera.lite.ad.widget.ShotAdView;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.StarkSdk;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.NativeAdOptions2;
import org.galvalor.stark.openapi.AdEventListener3;

public class CarouselAdManager {
    /**
     * Set by pause() and cleared by resume() and start(); while true, the handler drops scheduled
     * reloads.
     */
    private boolean paused;
    /**
     * Reloads done since the last start(), compared with the configured carousel count in
     * hasLoadQuota.
     */
    private int loadCount;
    boolean enabled = true;
    private Context context;
    private FrameLayout container;

    private String adUnitId;
    private String placementId;
    int position;
    private CarouselAdType adType;
    Handler handler;
    /**
     * Ads that release() either returns to the SDK or destroys; null once released.
     */
    List<NativeAd2>adList;
    IAdLoadedListener adLoadedListener;
    public CarouselAdManager(
            @NonNull Context context,
            int position,
            @NonNull String placementId,
            @NonNull CarouselAdType adType,
            @NonNull FrameLayout container) {

        // The callback runs on the main thread. Message 1 is a timed reload, dropped if the screen
        // is finishing, the container is hidden or the manager is paused; message 2 removes the
        // view carried in obj.
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                if (!isDestroyed() && isContainerShown() && !isPaused()) {
                    // Counted before the request, so hasLoadQuota already sees this reload when
                    // the next one is scheduled.
                    loadCount++;
                    requestAd();
                }
            } else if (message.what == 2) {
                if (message.obj != null && (message.obj instanceof View) && !isDestroyed()) {
                    this.container.removeView((View)message.obj);
                }
            }
            // Returning false passes the message on to the Handler's own handleMessage, which does
            // nothing by default.
            return false;
        });

        this.context = context;
        this.placementId = placementId;
        this.adType = adType;
        this.position = position;
        this.container = container;
        // Resolved once here; the placement id and this ad unit id go to the loader on every
        // request.
        this.adUnitId = StarkPidManager.getInstance(context).resolvePid(placementId);
        this.adList = new ArrayList<>();
    }

    /**
     * True once release() has nulled context or container, or when the owning Activity is
     * finishing; the context itself is checked first, otherwise the container's context.
     */
    final boolean isDestroyed() {
        if (this.context == null || this.container == null) {
            return true;
        }

        if (this.context instanceof Activity) {
            return ((Activity) this.context).isFinishing();
        } else {
            if (this.container.getContext() instanceof Activity) {
                return ((Activity) this.container.getContext()).isFinishing();
            }
        }

        return false;
    }

    /**
     * Builds a new loader for every request. The position's strategy from AdConfig is set as the
     * options' placement id, while the loader gets the manager's placement id and ad unit id, and
     * results go to AdRequestListener.
     */
    private void requestAd() {
        String strategy = AdConfig.getInstance().getStrategy(this.position);

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(
                this.context.getApplicationContext(),
                this.placementId, this.adUnitId);

        NativeAdOptions2.Builder optionBuilder = new NativeAdOptions2.Builder();
        optionBuilder.setPlacementId(strategy);
        builder.setOptions(optionBuilder.build());

        NativeAdLoader loader = builder.build();
        loader.loadWithListener(new AdRequestListener(this));
        loader.load();
    }

    /**
     * Package-private so other classes in the package can queue the next rotation. Removing any
     * pending message 1 first keeps at most one reload queued.
     */
    final void scheduleNextLoad() {
        if (!hasLoadQuota()) {
            return;
        }

        if (this.handler != null) {
            this.handler.removeMessages(1);
            double interval = AdConfig.getInstance().getCarouselInterval(position);
            // The interval is a double and the cast drops any fraction, so 1500.9 becomes a 1500
            // ms delay.
            this.handler.sendEmptyMessageDelayed(1, (long)interval);
        }
    }

    // 可以请求广告的条件
    private boolean canLoadAd() {
        // Position 0 or an empty placement id never loads. Otherwise every check must pass:
        // strictly enabled, show limit not 0, stored show count below the limit, and at least the
        // request interval since the recorded time.
        boolean canLoad = true;

        if (this.position == 0 || TextUtils.isEmpty(this.placementId)) {
            canLoad = false;
        } else {
            AdConfig adConfig = AdConfig.getInstance();
            boolean enabled = adConfig.isEnabledStrict(this.position);
            if (!enabled) {
                return false;
            }

            int limit = adConfig.getShowLimit(this.position);
            if (limit == 0) {
                return false;
            }

            int count = AdRecordStore.getShowCount(
                    this.context, this.position + AdRecordStore.countKey);

            if (count >= limit) {
                return false;
            }

            long requestInterval = AdConfig.getInstance().getRequestIntervalMillis(this.position);
            long lastTime = AdRecordStore.getRecordLong(
                    this.context,
                    this.position + AdRecordStore.lastTimeKey,
                    0);

            // Example: with an interval of 60000 ms, a request 45000 ms ago fails and one 61000 ms
            // ago passes. Math.abs also lets a stored time that lies in the future by at least the
            // interval pass.
            if (Math.abs(System.currentTimeMillis() - lastTime) >= requestInterval) {
                return true;
            }

            return false;
        }

        return canLoad;
    }

    /**
     * Applies only to timed reloads; the first request made in start() is not counted.
     */
    private boolean hasLoadQuota() {
        if (this.isDestroyed()) {
            return false;
        }

        AdConfig adConfig = AdConfig.getInstance();
        boolean isCarouselEnabled = adConfig.isCarouselEnabled(this.position);
        if (!isCarouselEnabled) {
            return false;
        }

        int maxCount = adConfig.getCarouselCount(this.position);
        // With a carousel count of 3, the checks pass at loadCount 0, 1 and 2, so at most three
        // reloads are scheduled after start().
        return (this.loadCount < maxCount);
    }
    /**
     * Returns null for any other type, including the null adType left by release(); showNativeAd
     * then shows nothing.
     */
    private BaseAdView createAdView() {
        if (this.adType == CarouselAdType.SHOT) {
            ShotAdView adView = new ShotAdView(this.context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the full container width, and the
            // height of the ad content.
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            adView.setLayoutParams(params);
            return adView;
        } else if (this.adType == CarouselAdType.LARGE) {
            LargeBADView largeBADView = new LargeBADView(this.context);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            largeBADView.setLayoutParams(params);
            return largeBADView;
        }

        return null;
    }


    /**
     * isShown is false if the container or any ancestor is not visible or is detached, so a reload
     * that fires off-screen is dropped.
     */
    private boolean isContainerShown() {
        if (this.isDestroyed()) {
            return false;
        }

        return this.container.isShown();
    }

    private boolean isPaused() {
        return this.paused;
    }

    public void pause() {
        this.paused = true;
    }
    public void resume() {
        this.paused = false;
    }
    /**
     * Ads are handled before the list is dropped, and the handler is emptied so no pending reload
     * or view removal runs later. Nulling context and container then makes isDestroyed true for
     * any animation callback still in flight.
     */
    public void release() {
        if (this.adList != null) {
            for (NativeAd2 ad : this.adList) {
                if (ad != null) {
                    // An unused ad is passed to StarkSdk.canShow rather than destroyed; a shown,
                    // expired or destroyed ad has its listener detached before destroy.
                    if (isAdUsable(ad)) {
                        // ad is still usable: hand it to the SDK
                        StarkSdk.canShow(adUnitId, placementId, ad);
                    } else {
                        ad.setEventListener((AdEventListener3) null);
                        ad.destroy();
                    }
                }
            }
            this.adList.clear();
            this.adList = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler= null;
        }
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }

        this.loadCount = 0;

        this.context = null;
        this.placementId = null;
        this.adType = null;
    }

    /**
     * An ad is usable only if it is not destroyed, not expired and has no recorded impression.
     */
    private boolean isAdUsable(NativeAd2 ad) {
        boolean cannotUse = ad.isDestroyed()
            || ad.isExpired()
            || ad.isRecordedImpression();

        return !cannotUse;
    }

    /**
     * If a condition exists and reports allowed, or canLoadAd fails, this returns early. Otherwise
     * it unpauses, resets the reload count, requests one ad and stores now as the last request
     * time that canLoadAd compares against next time.
     */
    public void start() {
        if (AdConfigManager.getCondition() != null) {
            if (AdConfigManager.getCondition().isAllowed()) {
                return;
            }
        }

        if (!canLoadAd()) {
            return;
        }

        this.paused = false;
        this.loadCount = 0;
        requestAd();
        AdRecordStore.recordShowTime(
                this.context,
                this.position + AdRecordStore.lastTimeKey);
    }

    /**
     * Package-private delivery point for a loaded ad. The first ad goes straight into the empty
     * container; later ones replace the current view with animation.
     */
    void showNativeAd(NativeAd2 ad) {
        if (isDestroyed()) {
            return;
        }

        BaseAdView adView = createAdView();
        if (adView == null) {
            return;
        }

        adView.setNativeAd(ad);
        if (this.container.getChildCount() >= 1) {
            animateOutOldViews(this.container);
            animateInView(adView);
        } else {
            this.container.addView(adView);
        }
    }
    /**
     * Called before the new view is added. Extra children, such as one whose removal is still
     * pending, are removed without animation and only the last is kept; with 3 children, indices 0
     * and 1 are removed and the former index 2 animates out.
     */
    private void animateOutOldViews(ViewGroup oldViews) {
        int childCount = oldViews.getChildCount();
        if (childCount <= 0) {
            return;
        }
        if (childCount > 1) {
            oldViews.removeViews(0, childCount - 1);
        }

        // animate out old view
        View oldView = oldViews.getChildAt(0);
        // Its listener hides the view and asks the handler to remove it afterwards.
        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.btn_checkbox_to_unchecked_ikon_null_animation);
        animOut.setAnimationListener(new RemoveViewAnimationListener(this, oldView));
        oldView.startAnimation(animOut);
    }

    /**
     * The new view is added over the outgoing one, and its entry animation starts at once, so both
     * animations run together.
     */
    private void animateInView(View view) {
        this.container.addView(view);

        // animate in new view
        Animation scaleShow = AnimationUtils.loadAnimation(this.context, R.anim.btn_checkbox_to_unchecked_check_path_merged_animation);
        view.startAnimation(scaleShow);
    }

    /**
     * Selects the view class that createAdView builds.
     */
    public enum CarouselAdType {
        SHOT,
        LARGE
    }

    public interface IAdLoadedListener {
        void onAdLoaded();
    }
}
