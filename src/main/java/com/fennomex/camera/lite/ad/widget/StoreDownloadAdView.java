/*
 * Shows a native ad as a store-style card with media, title and call-to-action button, or as a
 * bare banner, and exposes a shared placeholder drawable. Each instance inflates its layout once
 * and keeps the child views. bindAd picks the container from the ad's banner flag, sets the texts
 * from the inherited nativeAd, and registers the media, title, button and ad-choices ids through
 * prepareView.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeAdContainer;
import org.galvalor.stark.openapi.NativeMediaView;

public class StoreDownloadAdView extends BaseAdView {
    /**
     * Created once when the class loads, using the context from ContextProvider. It is shared by
     * every instance and by any caller that reads the public field.
     */
    public static Drawable defaultPlaceholder = new PlaceholderDrawable(ContextProvider.getContext());

    private TextView titleView;
    private NativeMediaView mediaView;
    private Button footerButton;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public StoreDownloadAdView(Context context, AttributeSet attrs) {
        // Delegates with a defStyleAttr of -1, so initViews runs only once, in the three-argument
        // constructor.
        this(context, attrs, -1);
    }

    public StoreDownloadAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_store_download_view, this);

        mediaView = findViewById(R.id.card_content_bg);
        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        adContainer = findViewById(R.id.pop_ad_root);

        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void bindAd() {
        // With no ad, the view keeps its current state and visibility.
        if (nativeAd != null) {
            setVisibility(VISIBLE);

            int showBanner = nativeAd.isBanner() ? VISIBLE : GONE;
            int showNormal = nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(showBanner);
            adContainer.setVisibility(showNormal);

            // Ad banner style
            if (nativeAd.isBanner()) {
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);
                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                return;
            }

            // Custom ad style
            String title = nativeAd.getTitle();
            // Null and empty titles both keep the layout text.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String ctaText = nativeAd.getCallToAction();
            // Falls back to the ad_more string when the call-to-action is null or empty.
            if (!TextUtils.isEmpty(ctaText)) {
                footerButton.setText(ctaText);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            ViewBinder.Builder builder = new ViewBinder.Builder(adContainer);
            builder.setMediaId(R.id.card_content_bg);
            builder.setTitleId(R.id.card_title);
            builder.setCallToActionId(R.id.card_footer_btn);
            builder.setAdChoicesId(R.id.ad_choice_container);
            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);

        }
    }
}
