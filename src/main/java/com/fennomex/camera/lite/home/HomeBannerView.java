/*
 * Home-screen banner strip that appends one full-width card, either a native ad or a BannerBean,
 * to a horizontal scroll container and animates the scroll by one card width. Sizes are computed
 * once in init from the screen width and dimension resources, and onMeasure pins the view's height
 * to the card height plus a fixed top area. showNativeAd and setBannerData add a card only while
 * adShown is false. Each call adds a new LargeBADView rather than replacing the previous one, and
 * currentAdView points at the last one added.
 */
package com.fennomex.camera.lite.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.widget.LargeBADView;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.utils.DeviceUtils;

import org.galvalor.stark.openapi.NativeAd2;

public class HomeBannerView extends FrameLayout {
    @BindView(R.id.container)
    LinearLayout container;
    LargeBADView currentAdView;
    @BindView(R.id.ad_default_banner)
    LargeBADView mLargeBADView;
    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;
    private BannerBean bannerBean;
    int cardHeight;
    private int cardWidth;
    boolean adShown;
    int viewHeight;
    int screenWidth;
    private ValueAnimator scrollAnimator;


    public HomeBannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public HomeBannerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.home_top_ad_layout, this);
        ButterKnife.bind(this);
        // cardWidth is the full screen width; screenWidth below is that width minus the banner
        // padding on both sides and is used only to derive the card height.
        cardWidth = (int) DeviceUtils.getScreenWidth(getContext());
        screenWidth = cardWidth
                - 2 * ((int) getResources().getDimension(R.dimen.dimen_store_banner_padding));
        // Height is a 1.91:1 image area plus the bottom and ad-choice strips; for example,
        // screenWidth 1048 gives 1048 / 1.91 = 548 after truncation, and the two dimensions are
        // added to that.
        cardHeight = ((int) (screenWidth / 1.91))
                + ((int) getResources().getDimension(R.dimen.ad_banner_bottom_size))
                + ((int) getResources().getDimension(R.dimen.ad_choice_size));

        viewHeight = (int) getResources().getDimension(R.dimen.home_top_view_height);
        // The layout's default banner is made invisible but still takes up its space in the
        // layout.
        mLargeBADView.setVisibility(View.INVISIBLE);
        // Animates the scroll offset from 0 to cardWidth, so after a card is appended the scroll
        // view ends at offset cardWidth; every start call reuses this one animator.
        scrollAnimator = ValueAnimator.ofInt(0, cardWidth);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(valueAnimator -> {
            int targetW = (int) valueAnimator.getAnimatedValue();
            mScrollView.scrollTo(targetW, 0);
        });
        scrollAnimator.addListener(new BannerAnimatorListener(this));
        scrollAnimator.setDuration(800L);
    }

    public boolean showNativeAd(NativeAd2 nativeAd2) {
        if (!adShown) {
            // Clearing the stored bean means a later setBannerData with any bean passes the
            // reference check.
            bannerBean = null;
            LargeBADView largeBADView = new LargeBADView(getContext());
            largeBADView.setNativeAd(nativeAd2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth,
                    cardHeight);
            largeBADView.setLayoutParams(layoutParams);
            container.addView(largeBADView);
            currentAdView = largeBADView;
            scrollAnimator.start();
            return true;
        }
        return false;
    }

    public void setBannerData(BannerBean bannerBean) {
        // Proceeds only when the stored bean or the new one is null, or they differ by reference,
        // and only while the host, if it is an Activity, is neither finishing nor destroyed.
        if ((this.bannerBean == null
                || bannerBean == null
                || this.bannerBean != bannerBean)
                && (!(getContext() instanceof Activity)
                || (!((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()))) {
            if (!adShown) {
                this.bannerBean = bannerBean;
                LargeBADView largeBADView = new LargeBADView(getContext());
                largeBADView.setHomeBannerBean(bannerBean);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(cardWidth,
                        cardHeight);
                largeBADView.setLayoutParams(layoutParams);
                container.addView(largeBADView);
                currentAdView = largeBADView;
                scrollAnimator.start();
                // Reports the banner name, or "0" when the name is empty.
                StatsReporter.reportOptionalFlag("banner_card", "home_page",
                        TextUtils.isEmpty(bannerBean.name) ? "0" : bannerBean.name);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's height constraint and always measures exactly cardHeight +
        // viewHeight; the width is measured normally.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cardHeight + viewHeight, MeasureSpec.EXACTLY));
    }
}
