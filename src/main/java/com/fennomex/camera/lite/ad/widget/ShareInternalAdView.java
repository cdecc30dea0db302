/*
 * Lays out a native ad card with title, body, call-to-action button and media area, or switches to
 * a bare banner container when the ad is a banner. initViews inflates the layout and keeps its
 * children. onMeasure sizes the media area before each measure pass. bindAd fills the texts from
 * the inherited nativeAd and hands a ViewBinder of the view ids to the ad through prepareView.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeAdContainer;
import org.galvalor.stark.openapi.NativeMediaView;

public class ShareInternalAdView extends BaseAdView {
    private TextView titleView;
    private TextView descriptionView;
    private AdIconView iconView;
    private TextView footerButton;
    private NativeMediaView mediaView;
    private NativeAdContainer adContainer;
    private FrameLayout bannerContainer;

    public ShareInternalAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShareInternalAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ad_share_internal_view, this);

        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        descriptionView = findViewById(R.id.card_des);
        iconView = findViewById(R.id.rl_ad_ikon);
        mediaView = findViewById(R.id.card_content_bg);
        adContainer = findViewById(R.id.pop_ad_root);

        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Keeps the media at 1.91:1 of the width minus twice the dimen_10dp margin. If that
        // dimension resolves to 30 px, a 1080 px width gives (1080 - 60) / 1.91 = 534 px. This
        // runs before super.onMeasure so the new height is the one measured.
        layoutParams.height = (int) ((width - getResources().getDimension(R.dimen.dimen_10dp) * 2) / 1.91d);
        mediaView.setLayoutParams(layoutParams);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void bindAd() {

        // With no ad the view is left as it is, visibility included.
        if (nativeAd != null) {
            setVisibility(VISIBLE);

            // Exactly one of the banner container and the card is visible.
            int showBanner = nativeAd.isBanner() ? VISIBLE : GONE;
            int showNormal = nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(showBanner);
            adContainer.setVisibility(showNormal);

            if (nativeAd.isBanner()) {
                // A banner registers only its own container as the ad-choices view and skips the
                // text setup.
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);
                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);
                return;
            }

            String title = nativeAd.getTitle();
            // Only null keeps the layout's own text; an empty title or body still replaces it.
            if (title != null) {
                titleView.setText(title);
            }
            String body = nativeAd.getBody();
            if (body != null) {
                descriptionView.setText(body);
            }

            String cta = nativeAd.getCallToAction();
            // Null or empty call-to-action text falls back to the ad_more string.
            if (!TextUtils.isEmpty(cta)) {
                footerButton.setText(cta);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            ViewBinder.Builder builder = new ViewBinder.Builder(adContainer);
            builder.setTitleId(R.id.card_title);
            builder.setDescriptionId(R.id.card_des);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setMediaId(R.id.card_content_bg);
            builder.setAdChoicesId(R.id.ad_choice_container);
            builder.setCallToActionId(R.id.card_footer_btn);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);
        }
    }
}
