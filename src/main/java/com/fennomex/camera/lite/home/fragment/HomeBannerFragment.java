/*
 * Home screen fragment holding a banner, a square view and a title bar. Each resume posts a
 * delayed task that queues two handler messages, which the handler callback turns into an ad load
 * and a banner update. A one-shot layout listener sets the square view's margin after the first
 * layout.
 */
package com.fennomex.camera.lite.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.NativeAdLoader;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.home.HomeBannerView;
import com.fennomex.camera.lite.home.HomeTitleBar;
import com.fennomex.camera.lite.home.view.HomeSquareView;

public class HomeBannerFragment extends Fragment implements HomeFragmentCallback {

    /**
     * Left package-private because the helper listener and handler classes in this package read
     * these fields directly.
     */
    View rootView;
    HomeBannerView bannerView;
    private HomeSquareView squareView;
    private HomeTitleBar titleBar;
    private NativeAdLoader adLoader;

    /**
     * Matches the message code that HomeDelayedMessageTask sends to load the ad.
     */
    private final int adMessageWhat = 1;
    private final int bannerMessageWhat = 2;

    Handler handler = new Handler(new HomeMessageHandlerCallback(HomeBannerFragment.this));

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying and clearing the loader means a later loadAd call builds a new loader instead
        // of reloading a destroyed one.
        if (adLoader != null) {
            adLoader.destroy();
            adLoader = null;
        }
        if (titleBar != null) {
            titleBar.clearCoinsAnimation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBar != null) {
            titleBar.markUninitialized();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after MainApplication.defaultDelay, so each return to this screen
        // reloads the ad and picks a banner again.
        handler.postDelayed(new HomeDelayedMessageTask(HomeBannerFragment.this),
                MainApplication.defaultDelay);
        squareView.refresh();
        if (titleBar != null) {
            titleBar.refreshMemberState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
        // Registered after initViews so that rootView is set by the time the listener fires on the
        // first layout pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new HomeSquareLayoutListener(HomeBannerFragment.this));
    }

    private void initViews(View view) {
        rootView = view.findViewById(R.id.fragment_root_view);
        bannerView = (HomeBannerView) view.findViewById(R.id.home_banner_layout);
        squareView = (HomeSquareView) view.findViewById(R.id.home_square_view);
        titleBar = (HomeTitleBar) view.findViewById(R.id.home_title_bar);
    }

    @Override
    public void refreshCredit(int packDiamond, int packCoin) {
        if (titleBar != null) {
            titleBar.updateCoins(0, CreditManager2.getCoinAmount(CreditManager2.ConsumeScene.INIT_SEND));
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Uses the space left below the square view. With root height 1600, banner bottom 600 and
     * square height 700, 300 pixels remain and the top margin becomes 120. A zero or negative
     * leftover leaves the layout untouched.
     */
    final void adjustSquareViewMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) squareView.getLayoutParams();
        int bottomMargin = rootView.getMeasuredHeight() - bannerView.getBottom()
                - squareView.getMeasuredHeight();
        if (bottomMargin > 0) {
            layoutParams.topMargin = (int) (0.4f * bottomMargin);
            squareView.setLayoutParams(layoutParams);
        }
    }

    final void loadAd() {
        // The first call builds the loader with a listener that shows the ad in bannerView; later
        // calls reuse that loader.
        if (adLoader == null) {
            adLoader = new NativeAdLoader(getContext(), 1, "CCC-Main-S-0001",
                    new HomeAdListener(HomeBannerFragment.this));
        } else {
            adLoader.reload();
        }
        // Drops any ad-load message still queued, so only the load just started runs.
        handler.removeMessages(adMessageWhat);
    }
}
