/*
 * Full-width ad card whose height is derived from the width it is given. Both constructors end in
 * the three-argument one, which inflates the layout and caches its views. onMeasure sizes the
 * media view to width over 1.91 and measures the whole view at that height plus padding. bindAd
 * shows the banner container or the native card and binds the chosen one through a ViewBinder;
 * unlike the other cards shown, it leaves click listeners alone.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeAdContainer;
import org.galvalor.stark.openapi.NativeMediaView;

/**
 * @des main ad view
 */
public class FullStyleADView extends BaseAdView {

    public NativeMediaView mediaView;
    public AdIconView adIcon;
    public TextView titleView;
    public TextView footerButton;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public FullStyleADView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, the one that calls
        // initView.
        this(context, attrs, -1);
    }

    private void initView(Context context) {

        inflate(context, R.layout.ad_full_style_view, this);
        mediaView = findViewById(R.id.card_content_bg);
        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        adIcon = findViewById(R.id.rl_ad_ikon);
        adContainer = findViewById(R.id.pop_ad_root);
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Media height is the given width divided by 1.91; for example 1080 px gives 565 px. The
        // parent's height spec is discarded.
        int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        imageWidth = (int) (imageWidth / 1.91);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidth, MeasureSpec.EXACTLY);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        params.height = imageWidth;
        mediaView.setLayoutParams(params);
        // The spec passed up asks for an exact height of the media height plus twice padding_20dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec + (int) getResources().getDimension(R.dimen.padding_20dp) * 2);
    }

    public FullStyleADView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void bindAd() {

        // Without a stored ad, neither visibility nor content changes.
        if (nativeAd != null) {
            setVisibility(View.VISIBLE);

            int banner = View.GONE;
            int adContainer = View.GONE;

            if (nativeAd.isBanner()){
                banner = View.VISIBLE;
            } else {
                adContainer = View.VISIBLE;
            }
            bannerContainer.setVisibility(banner);
            this.adContainer.setVisibility(adContainer);

            // Banner ads register only the banner container, with its own id as the ad-choices id,
            // and skip the title and button.
            if(nativeAd.isBanner()) {
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);

                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);

                return ;
            }

            String title = nativeAd.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // Empty call-to-action text falls back to the ad_more string; an empty title keeps the
            // current text.
            String actionText = nativeAd.getCallToAction();
            if (!TextUtils.isEmpty(actionText)) {
                footerButton.setText(actionText);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            // Media, rating, title, call-to-action and ad-choices ids are given to a binder built
            // on the native card container.
            ViewBinder.Builder builder = new ViewBinder.Builder(this.adContainer);
            builder.setMediaId(R.id.card_content_bg);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setTitleId(R.id.card_title);


            builder.setCallToActionId(R.id.card_footer_btn);
            builder.setAdChoicesId(R.id.ad_choice_container);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);
        }


    }

}
