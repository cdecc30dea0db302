/*
 * Feed-item ad whose height follows its width. The height is the media height at a 1.91
 * width-to-height ratio plus three fixed dimensions. initView seeds width and height from the
 * display, and onMeasure replaces them whenever the parent gives an exact width. bindAd shows
 * either the banner container or the native card, fills the title and button text, and binds the
 * card through a ViewBinder; after that it clears this view's click listener whether or not an ad
 * was bound.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.ViewBinder;

public class FlowAdBADView extends BaseAdView {

    private ImageView imageView;
    private FrameLayout bannerContainer;
    private ImageView defaultBanner;

    private View topLayout;
    private TextView titleView;
    private TextView footerButton;

    private View adContainer;

    /**
     * Start as display width and the height derived from it; onMeasure recomputes both only for an
     * exact width spec.
     */
    private int screenWidth;
    private int viewHeight;

    public FlowAdBADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ad_flow_ad_item, this);
        titleView = findViewById(R.id.card_title);
        footerButton = findViewById(R.id.card_footer_btn);
        imageView = findViewById(R.id.iv_image);
        topLayout = findViewById(R.id.top_layout);
        adContainer = findViewById(R.id.pop_ad_root);
        defaultBanner = findViewById(R.id.iv_default_banner);
        // screenWidth must be set before getViewHeight, which reads it.
        screenWidth = (int) getScreenWidth(getContext());
        viewHeight = getViewHeight();
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    /**
     * Each term is cast to int on its own; for example a 1080 px width gives (int)(1080 / 1.91) =
     * 565 px of media, and the 40 dp, ad-choice and 10 dp dimensions are added to that.
     */
    private int getViewHeight() {
        return (int) (screenWidth / 1.91f) + (int) getResources().getDimension(R.dimen.dimen_40dp) +
                (int) getResources().getDimension(R.dimen.ad_choice_size) + (int) getResources().getDimension(R.dimen.dimen_10dp);
    }

    @Override
    protected void bindAd() {
        if (nativeAd != null) {
            setVisibility(View.VISIBLE);

            int banner = View.GONE;
            int adContainer = View.GONE;

            // Only one of the banner container and the card container is left visible.
            if (nativeAd.isBanner()){
                banner = View.VISIBLE;
            } else {
                adContainer = View.VISIBLE;
            }
            bannerContainer.setVisibility(banner);
            this.adContainer.setVisibility(adContainer);

            // Banner ads bind only the banner container, using its own id as the ad-choices id,
            // and return before the title and button are touched.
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

            // The top layout is made visible only on the native-ad path.
            topLayout.setVisibility(View.VISIBLE);

            // An empty call-to-action falls back to the ad_more string; an empty title leaves the
            // current text.
            String actionText = nativeAd.getCallToAction();
            if (!TextUtils.isEmpty(actionText)) {
                footerButton.setText(actionText);
            } else {
                footerButton.setText(R.string.ad_more);
            }

            ViewBinder.Builder builder = new ViewBinder.Builder(this.adContainer);
            builder.setMediaId(R.id.card_content_bg);
            builder.setRatingId(R.id.rl_ad_ikon);
            builder.setTitleId(R.id.card_title);

            builder.setCallToActionId(R.id.card_footer_btn);
            builder.setAdChoicesId(R.id.ad_choice_container);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);
        }
        // This runs even when no ad is stored, dropping any click listener set on this view.
        setOnClickListener(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For AT_MOST or UNSPECIFIED widths the previous values are kept, which start as the
        // display width from initView.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            screenWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = getViewHeight();
        }
        // The image gets the media height and the default banner the full view height, for example
        // 565 px and 565 px plus the three dimensions at a 1080 px width.
        ViewGroup.LayoutParams params2 = imageView.getLayoutParams();
        params2.height = (int) (screenWidth / 1.91f);
        imageView.setLayoutParams(params2);

        ViewGroup.LayoutParams params = defaultBanner.getLayoutParams();
        params.height = viewHeight;
        defaultBanner.setLayoutParams(params);
        // The parent's height spec is ignored; the view is always measured at exactly viewHeight.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY));

    }

    private float getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

}
