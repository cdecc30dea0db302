/*
 * Home screen that picks a feed or banner fragment and wires the bottom function bar. It defers
 * SDK start-up, promotion, ad and guide work through one shared Handler. onCreate refreshes credit
 * state before super.onCreate and then builds the fragment. onPostCreate queues makeup preparation
 * and a promotion dialog as Handler messages. onResume shows ads and guides after
 * MainApplication.defaultDelay and then sets that shared delay to zero, so later deferred work
 * runs without waiting. Back presses and activity results reach the current fragment first.
 * onDestroy drops all queued Handler work and disconnects billing.
 */
package com.fennomex.camera.lite.activites;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import bolts.Task;

import butterknife.BindView;

import com.bb.inapp.billing.manager.BillingManager;
import com.facebook.CallbackManager;
import com.zalrelin.guide.GuideManager;
import com.miralor.Nox;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.common.util.ActivityHelper;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.AdManager2;
import com.fennomex.camera.lite.ad.AdPlacement;
import com.fennomex.camera.lite.ad.AdPlacementIds;
import com.fennomex.camera.lite.ad.StarkPidStore;
import com.fennomex.camera.lite.album.cache.ScreenshotNotifier;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.credit.CreditAccount;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.CreditPlacement;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;
import com.fennomex.camera.lite.feed.config.FeedConfig;
import com.fennomex.camera.lite.home.HomeFunctionView;
import com.fennomex.camera.lite.home.fragment.HomeBannerFragment;
import com.fennomex.camera.lite.home.fragment.HomeFragment;
import com.fennomex.camera.lite.home.fragment.HomeFragmentCallback;
import com.fennomex.camera.lite.home.helper.HomeFunctionHelper;
import com.fennomex.camera.lite.makeup.MakeupProcessor;
import com.fennomex.camera.lite.notification.ToolsNotification;
import com.fennomex.camera.lite.sdk.OdinConfig;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.HomePromotionDialog;

import app.promotion.PromotionManager;

import org.teltabex.deviceid.DeviceIds;
import org.brizo.libbh.BrizoClient;
import org.dorravio.library.context.AccountKeys;
import org.ellalor.account.core.session.AccountSession;
import org.odin.OdinSdk;
import org.galvalor.stark.openapi.StarkSdk;
import org.uma.utils.DisplayUtils;

public class HomeActivity extends BaseActivity  {
    @BindView(R.id.home_bottom_function_view)
    HomeFunctionView mHomeFunctionView;
    @BindView(R.id.root_view)
    ViewGroup mRootView;

    /**
     * Activity results are forwarded to it only when it is non-null.
     */
    private  CallbackManager callbackManager=null;
    /**
     * Taken from the launching intent's from extra. It may be null and is passed to the page stats
     * and duration reports.
     */
    private String fromSource;
    private BillingManager billingManager;
    /**
     * Set on every resume. onPause reports the time elapsed since then as the page duration.
     */
    private long startTime;
    /**
     * Cleared only after the initial-coins grant runs, so the grant happens at most once per
     * activity instance. A first resume that does not qualify leaves it true for a later resume.
     */
    private boolean firstResume = true;
    /**
     * Interstitials are preloaded on every tap, including taps the throttle then drops. Only
     * accepted taps open the function and may show an interstitial.
     */
    private HomeFunctionView.IClickFunctionListener functionClickListener = (bean) -> {
        AdPlacementIds.preloadInterstitialAds(AccountKeys.getContext());
        if (!ThrottleUtils.shouldAccept(HomeFunctionHelper.getThrottleInterval())) {
            return;
        }
        HomeFunctionHelper.onFunctionClick(this, bean);
        showPendingAd(bean.functionId);
    };
    /**
     * Set by initHomeFragment during onCreate. Back presses, activity results, credit refreshes
     * and the page stats label all read it.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CreditManager.instance.openMemberCenter();
        refreshCreditState();
        super.onCreate(savedInstanceState);
        // initHomeFragment uses the bound function bar and root view, so it stays after
        // super.onCreate.
        initHomeFragment();
        mHomeFunctionView.setClickFunctionListener(functionClickListener);
        updateScreenRatio();

        mBackHandler.postDelayed(() -> {
            OdinSdk.init(getApplication(), OdinConfig.class);
            AccountState.getInstance(HomeActivity.this).refresh();
        }, MainApplication.defaultDelay);

        Intent intentFrom = getIntent();
        fromSource = intentFrom.getStringExtra("from");

        // The gotoCamera extra opens the camera right away, on top of the home screen that is
        // still setting itself up.
        if (intentFrom.getBooleanExtra("gotoCamera", false)) {
            Intent intent = new Intent(HomeActivity.this, CameraActivity.class);
            intent.putExtra("from_source","home_page");
            intent.putExtra("isFromHome",false);
            startActivity(intent);
        }
        //预加载星力FlowNative广告位
        StarkSdk.preloadPlacements(new String[]{StarkPidStore.getInstance(getApplicationContext()).getPlacementId("CCC-information-flow-Group-Native-0065")});

        // Promotion slots 0 and 3 are preloaded only when the feed is enabled and their bottom or
        // top flags are on. Slot 4 is always preloaded.
        if (FeedConfig.isFeedEnabled()) {
            if (FeedConfig.isBottomEnabled()) {
                PromotionManager.INSTANCE.preloadPromotion(0, this);
            }
            if (FeedConfig.isTopEnabled()) {
                PromotionManager.INSTANCE.preloadPromotion(3, this);
            }
        }
        PromotionManager.INSTANCE.preloadPromotion(4, this);

        // Runs only on API levels 26 and 27.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //Android 8.0、8.1
            ToolsNotification.update(this);
        }
    }

    /**
     * The feed flag chooses the layout. Feed mode uses HomeFragment, a compact bar with a 4 dp
     * bottom margin, and unclipped root children. Otherwise the screen uses HomeBannerFragment, an
     * expanded bar with a dimension-resource margin, and clipping on. commitAllowingStateLoss lets
     * the replace go through even after state has been saved.
     */
    private void initHomeFragment() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHomeFunctionView.getLayoutParams();
        if (FeedConfig.isFeedEnabled()) {
             currentFragment = new HomeFragment();
            layoutParams.bottomMargin = DisplayUtils.dpToPx(this, 4.0F);
            mRootView.setClipChildren(false);
            mHomeFunctionView.setCompactStyle();
        } else {
            currentFragment = new HomeBannerFragment();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.home_function_view_margin_bottom);
            mRootView.setClipChildren(true);
            mHomeFunctionView.setExpandedStyle();
        }
        mHomeFunctionView.setLayoutParams(layoutParams);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current fragment receives the result directly. Request code 1100 also posts an
        // EventCenter with code 4.
        currentFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100) {
            EventBusUtils.post(new EventBusUtils.EventCenter(4));
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_home;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posted on every onStart. The first onStart comes before onResume zeroes the delay, so
        // only that one waits the full default delay.
        mBackHandler.postDelayed(() -> {
            DeviceIds.sendStartBroadcast();
            Nox.stopUpdate();
            ScreenshotNotifier.getInstance().reportGalleryStats();
            BrizoClient.start(HomeActivity.this);
        }, MainApplication.defaultDelay);



    }

    /**
     * Messages are dropped once the activity is finishing or destroyed. what 1 starts makeup
     * preparation, and what 3 shows the home promotion dialog if eligible. Runnables posted to
     * this Handler bypass this callback, so the finishing check does not cover them.
     */
    private Handler mBackHandler = new Handler(message -> {
        if (isFinishing() || isDestroyed()) {
            return true;
        }
        switch (message.what) {
            case 1://prepare
                new MakeupProcessor(MainApplication.getAppContext()).prepareInBackground();
                break;
            case 3:
                HomePromotionDialog.showIfEligible(this);
                break;
            default:
                break;
        }
        return true;
    });

    @Override
    public void onBackPressed() {
        // A fragment that handles back itself returns true, which stops the exit. Otherwise the
        // exit is reported and event 3 is posted before the default back behavior.
        if (currentFragment instanceof HomeFragmentCallback) {
            boolean result = ((HomeFragmentCallback) currentFragment).onBackPressed();
            if (result) {
                return;
            }
        }
        StatsReporter.reportSource("back_system", "home_page");
        EventBusUtils.post(new EventBusUtils.EventCenter(3));
        super.onBackPressed();
    }

    /**
     * Requests a reward video ad and shows the initial-coins dialog, whose callback refreshes the
     * fragment's credit display. It also connects billing when subscriptions are available.
     */
    private void updateScreenRatio() {
        CreditManager2.requestRewardVideoAd(this, CreditPlacement.CREDIT_HOME_REWARD_VIDEO_AD, "home_page");
        CreditManager2.showInitCoinsDialog(this, "home_page", dialog -> {
            if (currentFragment instanceof HomeFragmentCallback) {
                ((HomeFragmentCallback) currentFragment).refreshCredit(0, CreditManager2.getCoinAmount(CreditManager2.ConsumeScene.INIT_SEND));
            }

        });

        // billingManager stays null when subscriptions are unavailable, and onDestroy checks for
        // that case.
        if (MemberManager.INSTANCE.isSubscriptionAvailable()) {
            billingManager = new BillingManager(this);
            billingManager.connect();
        }
    }

    private void showAd() {
        // The interstitial is shown only when at least one ad placement is enabled.
        if (AdManager2.isAnyEnabled()) {
            AdManager2.showInterstitial(this);
        }
    }

    private void refreshCreditState() {
        CreditAccount.companion.getInstance().refresh();
        MemberV6Helper.Companion.getInstance().clearEnableCache();
    }

    @Override
    protected void onDestroy() {

        ActivityHelper.release(this);

        CreditManager2.resetInitCoinsSent();
        // Passing null removes every pending runnable and message, so none of the deferred work
        // runs after destruction.
        mBackHandler.removeCallbacksAndMessages(null);

        if (billingManager != null) {
            billingManager.disconnect();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The duration is the current time minus the startTime set in the last onResume.
        StatsReporter.reportDuration("home_page_duration", fromSource, null, System.currentTimeMillis() - startTime);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the default delay, message 3 is sent at 1000 ms and message 1 at 1001 ms. The
        // promotion dialog check is therefore handled just before makeup preparation.
        mBackHandler.postDelayed(() -> {
            mBackHandler.sendEmptyMessageDelayed(1, 1000 + 1);
            mBackHandler.sendEmptyMessageDelayed(3, 1000);
        }, MainApplication.defaultDelay);
    }

    /**
     * Only function ids 105, 108 and 106 can show an interstitial, each gated by its own placement
     * flag: MAIN_EDIT, MAIN_CUTOUT and MAIN_CAMERA. Any other id shows nothing.
     */
    private void showPendingAd(int functionId) {
        if (functionId == 105
                && AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_EDIT)) {
            AdManager2.showInterstitial(this);
        } else if (functionId == 108
                && AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_CUTOUT)) {
            AdManager2.showInterstitial(this);
        } else if (functionId == 106
            && AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_CAMERA)) {
            AdManager2.showInterstitial(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Applies only while initial coins are pending and the user is logged out. The credit
        // refresh is scheduled first, the grant is made right after, and the refresh then runs 700
        // ms later on the UI thread.
        if (firstResume && CreditManager2.hasPendingInitCoins() && !AccountSession.isLoggedIn(this)) {
            Task.delay(700).continueWith(task -> {
                if (currentFragment instanceof HomeFragmentCallback) {
                    ((HomeFragmentCallback) currentFragment).refreshCredit(0, CreditManager2.getCoinAmount(CreditManager2.ConsumeScene.INIT_SEND));
                }
                return null;
            }, Task.UI_THREAD_EXECUTOR);
            CreditManager2.grantInitialCoins("home_page");
            firstResume = false;
        }

        AdManager.getInstance(getApplicationContext()).refresh();


        // The first resume waits the default delay. The runnable then sets the shared
        // MainApplication.defaultDelay to 0, so later posts here and in onStart run at once. Stats
        // label the page flow when HomeFragment is shown and original otherwise.
        mBackHandler.postDelayed(() -> {
            showAd();
            GuideManager.showGuide(this);
            StatsReporter.reportWithInterval("home_page", fromSource, currentFragment instanceof HomeFragment ? "flow" : "original");
            if (MainApplication.defaultDelay != 0) {
                MainApplication.defaultDelay = 0;
            }
        }, MainApplication.defaultDelay);

        // Reset on every resume for the duration reported in onPause.
        startTime = System.currentTimeMillis();
        CreditManager2.showCreditEntry();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
