/*
 * Presents a native ad in a sticker-panel card with title, icon and action button, and uses a
 * banner container for banner ads. Both constructors run initViews. bindAd chooses between the two
 * containers, fills the card texts from the inherited nativeAd and registers the card's view ids
 * through a ViewBinder.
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

public class StickerInternalAdView extends BaseAdView {
    private TextView titleView;
    private AdIconView iconView;
    private TextView actionButton;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public StickerInternalAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public StickerInternalAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_sticker_internal_view_card, this);

        iconView = findViewById(R.id.rl_ad_ikon);
        actionButton = findViewById(R.id.action_install);
        titleView = findViewById(R.id.card_title);
        adContainer = findViewById(R.id.pop_ad_root);
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void bindAd() {
        // A null ad leaves the view as it is.
        if (nativeAd != null) {
            setVisibility(VISIBLE);

            // Only one of the banner and the card can be visible at a time.
            int showBanner = nativeAd.isBanner() ? VISIBLE : GONE;
            int showNormal = nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(showBanner);
            adContainer.setVisibility(showNormal);

            if (nativeAd.isBanner()) {
                // A banner ad registers just its container for ad choices and skips the card
                // setup.
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);
                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                return;
            }

            String title = nativeAd.getTitle();
            // Both null and empty titles leave the layout's text in place.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String ctaText = nativeAd.getCallToAction();
            // Without call-to-action text, the button shows the ad_more string.
            if (!TextUtils.isEmpty(ctaText)) {
                actionButton.setText(ctaText);
            } else {
                actionButton.setText(R.string.ad_more);
            }

            ViewBinder.Builder builder = new ViewBinder.Builder(adContainer);
            builder.setTitleId(R.id.card_title);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setAdChoicesId(R.id.ad_choice_container);
            // The action_install button is the call-to-action target. card_summary is registered
            // as the description view, although no text is set on it here.
            builder.setCallToActionId(R.id.action_install);
            builder.setDescriptionId(R.id.card_summary);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);
        }
    }
}
