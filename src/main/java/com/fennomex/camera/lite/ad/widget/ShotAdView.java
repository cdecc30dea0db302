/*
 * Binds a native ad into a compact card with title, icon and call-to-action button, or into a
 * plain banner container when the ad is a banner. Each constructor inflates the layout and looks
 * up the views once. bindAd reads the inherited nativeAd, sets the texts and passes a ViewBinder
 * of the card's ids to prepareView.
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

public class ShotAdView extends BaseAdView {
    private TextView titleView;
    private AdIconView iconView;
    private TextView footerButton;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public ShotAdView(Context context) {
        super(context);
        initViews(context);
    }

    public ShotAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShotAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_short_view_card, this);

        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        iconView = findViewById(R.id.rl_ad_ikon);
        adContainer = findViewById(R.id.pop_ad_root);

        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void bindAd() {
        // A null ad leaves the view untouched, including its current visibility.
        if (nativeAd != null) {
            setVisibility(VISIBLE);

            // Banner and card containers are toggled so that exactly one shows.
            int showBanner = nativeAd.isBanner() ? VISIBLE : GONE;
            int showNormal = nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(showBanner);
            adContainer.setVisibility(showNormal);

            if (nativeAd.isBanner()) {
                // A banner registers only its container as the ad-choices view and returns before
                // any text is set.
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);
                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                return;
            }

            String title = nativeAd.getTitle();
            // A null title keeps the layout text; an empty one still replaces it.
            if (title != null) {
                titleView.setText(title);
            }

            String cta = nativeAd.getCallToAction();
            // Null or empty call-to-action text falls back to the ad_more string.
            if (!TextUtils.isEmpty(cta)) {
                footerButton.setText(cta);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            // No media or description id is registered, so this card binds only the title, the
            // rl_ad_ikon view, ad choices and the button.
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
