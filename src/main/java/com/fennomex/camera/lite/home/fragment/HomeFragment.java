/*
 * Home feed fragment: it places the FeedController's feed view under the AppBarLayout and shows a
 * back-to-top button once the reported item position exceeds 5. It also switches the title bar
 * icons by feature flags. Between onStart and onStop it times each visit and records how the visit
 * began and ended. In onStop it reports the duration, both sources and the seen-card count, then
 * clears the sources.
 */
package com.fennomex.camera.lite.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrelin.guide.activity.HomeKeyReceiverHolder;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.AdManager2;
import com.fennomex.camera.lite.ad.AdPlacement;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.feed.FeedController;
import com.fennomex.camera.lite.feed.views.AppBarScrollController;
import com.fennomex.camera.lite.feed.views.HomeFeedView;
import com.fennomex.camera.lite.home.HomeTitleBar;
import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig;
import com.fennomex.camera.lite.square.SquareManager;
import com.fennomex.camera.lite.usercenter.UserCenterActivity;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.analytics.StatsReporter;
import org.dorravio.library.context.AccountKeys;

public class HomeFragment extends Fragment implements HomeFragmentCallback, View.OnClickListener,
        HomeFeedView.IViewStateChangeListener, FeedController.IFeedOperation,
        HomeKeyReceiverHolder.OnHomePressedListener {

    private FeedController feedController;
    private HomeTitleBar titleBar;
    private View launcherIcon;
    private View profileIcon;
    private AppBarLayout appBarLayout;
    private AppBarScrollController appBarHelper;

    /**
     * Scaled between 0 and 1 by the two animator sets; a scale of exactly 0 or 1 marks the fully
     * hidden or fully shown state.
     */
    private View backToTopView;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;

    private HomeKeyReceiverHolder guideHelper;

    /**
     * Set to startup in onCreate; onStop clears it, so any later onStart sets back_to_home
     * instead.
     */
    private String enterSource;
    // 进入后台/退出应用时记录页面源
    private String exitSource;
    /**
     * Elapsed realtime taken at onStart, so changes to the wall clock do not affect the visit
     * duration.
     */
    private long startTime;

    private void hideBackToTopButton() {
        // At zero scale there is nothing to animate, so the view is simply removed from the
        // layout.
        if (backToTopView.getScaleX() == 0) {
            backToTopView.setVisibility(View.GONE);
            return;
        }
        // A running hide is left alone, and a running show is cancelled, so the two never fight
        // over the scale.
        if (hideAnimator != null && hideAnimator.isStarted()) {
            return;
        }
        if (showAnimator != null && showAnimator.isStarted()) {
            showAnimator.cancel();
        }

        // Starting from the current scale lets a hide that interrupts a half-finished show shrink
        // smoothly from where it stopped.
        ObjectAnimator animX = ObjectAnimator.ofFloat(backToTopView, "scaleX",
                backToTopView.getScaleX(), 0);
        ObjectAnimator animY = ObjectAnimator.ofFloat(backToTopView, "scaleY",
                backToTopView.getScaleY(), 0);
        hideAnimator = new AnimatorSet();
        hideAnimator.setInterpolator(new DecelerateInterpolator());
        hideAnimator.playTogether(animX, animY);
        hideAnimator.setDuration(480);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an AnimatorSet also calls onAnimationEnd; the scale check stops a
                // hide that a new show cancelled from hiding the view.
                if (backToTopView.getScaleX() == 0) {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });
        hideAnimator.start();
    }

    private void showBackToTopButton() {
        // Made visible before the early returns, so a view left at full scale but gone still
        // reappears.
        backToTopView.setVisibility(View.VISIBLE);
        if (backToTopView.getScaleX() == 1) {
            return;
        }
        if (showAnimator != null && showAnimator.isStarted()) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isStarted()) {
            hideAnimator.cancel();
        }

        ObjectAnimator animX = ObjectAnimator.ofFloat(backToTopView, "scaleX",
                backToTopView.getScaleX(), 1);
        ObjectAnimator animY = ObjectAnimator.ofFloat(backToTopView, "scaleY",
                backToTopView.getScaleY(), 1);
        showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(new OvershootInterpolator());
        showAnimator.playTogether(animX, animY);
        showAnimator.setDuration(480);
        showAnimator.start();
    }

    private void initViews(View rootView) {
        final CoordinatorLayout layout = rootView.findViewById(R.id.fragment_root_view);
        // The ScrollingViewBehavior ties the feed view's position to the AppBarLayout as the feed
        // scrolls.
        final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        titleBar = (HomeTitleBar) rootView.findViewById(R.id.home_title_bar);
        launcherIcon = rootView.findViewById(R.id.launcher_ikon);
        profileIcon = rootView.findViewById(R.id.profile_ikon);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        appBarHelper = new AppBarScrollController(appBarLayout);

        backToTopView = rootView.findViewById(R.id.back_to_above);
        // Taps rejected by ThrottleUtils do nothing. Zeroing the scale at once means a later show
        // animates the button in from nothing, and a later hide just sets it gone.
        backToTopView.setOnClickListener(v -> {
            if (!ThrottleUtils.shouldAcceptTap()) {
                return;
            }
            backToTopView.setScaleX(0);
            backToTopView.setScaleY(0);
            feedController.showProgress();
            StatsReporter.reportOptionalNameText(
                    "home_page_function",
                    null,
                    "back_top");
        });
        profileIcon.setOnClickListener(this);
        feedController = new FeedController(getActivity(), this);
        final HomeFeedView feedView = feedController.getFeedView();
        feedView.setContainer("home");
        // Inserted at index 1 so the feed sits after the first existing child of the coordinator
        // layout.
        layout.addView(feedView, 1, params);

        feedController.setViewStateListener(this);
        // The receiver is registered only in onStart and unregistered in onStop, so home key
        // events arrive only while the fragment is started.
        guideHelper = new HomeKeyReceiverHolder(AccountKeys.getContext());
        guideHelper.setOnHomePressedListener(this);
    }

    @Override
    public void refreshCredit(int packDiamond, int packCoin) {
        // The coin count is read from CreditManager2, and 0 is passed as the first updateCoins
        // argument.
        if (titleBar != null) {
            titleBar.updateCoins(0,
                    CreditManager2.getCoinAmount(CreditManager2.ConsumeScene.INIT_SEND));
        }
    }

    @Override
    public void onStateChanged(int itemPos, int iconResId) {
        // Position 6 shows the back-to-top button; position 5 or less hides it.
        if (itemPos > 5) {
            showBackToTopButton();
        } else {
            hideBackToTopButton();
        }
    }

    @Override
    public void onLongHomePressed() {
        // Marks the visit as ended by the home key, for the report sent in onStop.
        exitSource = "home";
    }

    @Override
    public void setEnabled(boolean enabled) {
        appBarHelper.setScrollEnabled(enabled);
    }

    @Override
    public void onHomePressed() {
        exitSource = "home";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9100 is handled; the feed is told true when the result code equals
        // 1001 and false otherwise.
        if (requestCode == 9100) {
            feedController.onLoginStateChanged(resultCode == 1001);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A home press after this overwrites the back source before onStop, and the reverse also
        // holds; the last press wins.
        exitSource = "back";
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.profile_ikon) {
            UserCenterActivity.start(view.getContext(), "home_page");
            // The user center is started first; the interstitial follows only when AdManager2
            // enables it for the personal page placement.
            if (AdManager2.isEnableInterstitialAd(AdPlacement.MAIN_PERSONAL_PAGE)) {
                AdManager2.showInterstitial(getContext());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enterSource = "startup";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feed_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        feedController.destroy();
        if (titleBar != null) {
            titleBar.clearCoinsAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        feedController.showErrorState();
        if (titleBar != null) {
            titleBar.markUninitialized();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        feedController.onResume();
        if (titleBar != null) {
            titleBar.refreshMemberState();
        }
        // The launcher icon replaces the profile icon only when both the square feature and
        // material UGC are off.
        if (!SquareManager.isFeatureEnabled() && !MaterialUgcConfig.isEnabled()) {
            launcherIcon.setVisibility(View.VISIBLE);
            profileIcon.setVisibility(View.GONE);
        } else {
            launcherIcon.setVisibility(View.GONE);
            profileIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        feedController.refreshData();
        guideHelper.register();

        // Empty here means onStop already cleared the source, so this start is a return rather
        // than the first launch.
        if (TextUtils.isEmpty(enterSource)) {
            enterSource = "back_to_home";
        }
        startTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onStop() {
        super.onStop();
        long duration = SystemClock.elapsedRealtime() - startTime;
        // Durations outside 0 to 600000 ms are reported as 0: a 700000 ms visit becomes 0, while a
        // 90000 ms visit is kept.
        if (duration < 0 || duration > 600000) {
            duration = 0;
        }
        // With no home or back press during this visit, the exit is reported as bypass.
        if (TextUtils.isEmpty(exitSource)) {
            exitSource = "bypass";
        }
        StatsReporter.reportDurationSource("flow_browse",
                enterSource,
                String.valueOf(feedController.getUserSeeCardsCount()),
                exitSource,
                duration);
        // The report reads the seen-card count before the controller is paused.
        feedController.onPause();
        // Both sources are cleared so the next onStart and onStop record fresh values.
        enterSource = null;
        exitSource = null;
        guideHelper.unregister();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onScrolledToTop() {
        // Only an AppBarLayout.Behavior exposes the offset; resetting it to 0 puts the app bar
        // back at its unscrolled position.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() != 0) {
                appBarLayoutBehavior.setTopAndBottomOffset(0);
            }
        }
    }
}
