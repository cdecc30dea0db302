/*
 * Shows a native ad on a card built from the ad_shot_view_card_white layout, with title, icon view
 * and call-to-action button. When the ad reports itself as a banner, it uses a banner container
 * instead. Both constructors inflate the layout and look up the children. bindAd fills the card
 * from the inherited nativeAd and registers the views through a ViewBinder and prepareView.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeAdContainer;

public class ShotWhiteAdView extends BaseAdView {
    private TextView titleView;
    private AdIconView iconView;
    private TextView footerButton;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public ShotWhiteAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShotWhiteAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_shot_view_card_white, this);

        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        iconView = findViewById(R.id.rl_ad_ikon);
        adContainer = findViewById(R.id.pop_ad_root);

        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void bindAd() {
        // Nothing happens without an ad, so the view keeps whatever visibility it had.
        if (nativeAd != null) {
            setVisibility(VISIBLE);

            // The two containers always get opposite visibilities.
            int showBanner = nativeAd.isBanner() ? VISIBLE : GONE;
            int showNormal = nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(showBanner);
            adContainer.setVisibility(showNormal);

            if (nativeAd.isBanner()) {
                // For a banner, only the container itself is registered, as the ad-choices view,
                // and the card's texts are left untouched.
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);
                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                return;
            }

            String title = nativeAd.getTitle();
            // A null title keeps the layout's text; an empty string overwrites it.
            if (title != null) {
                titleView.setText(title);
            }

            String cta = nativeAd.getCallToAction();
            // An absent or empty call-to-action shows the ad_more string instead.
            if (!TextUtils.isEmpty(cta)) {
                footerButton.setText(cta);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            // The binder maps the title, the rl_ad_ikon view as rating, ad choices and the button
            // ids inside the card container.
            ViewBinder.Builder builder = new ViewBinder.Builder(adContainer);
            builder.setTitleId(R.id.card_title);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setAdChoicesId(R.id.ad_choice_container);
            builder.setCallToActionId(R.id.card_footer_btn);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);
        }
    }
}
