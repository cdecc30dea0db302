/*
 * Card view that shows one native ad. The constructor inflates a fixed layout and sizes the media
 * area to the screen once. bindAd then hands the ad either the banner container or the card's
 * title, body, button, icon and media views, and the ad fills them in. Banner and card layouts are
 * never visible together: the ad's isBanner flag selects one and hides the other.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.common.util.CommonUtils;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.NativeMediaView;

public class NativeAdCardView extends FrameLayout {
    // ad
    protected org.galvalor.stark.openapi.NativeAd2 nativeAd;
    // ui
    private NativeMediaView mediaView;
    private AdIconView iconView;
    private View closeView;
    private TextView descView;
    private Button ctaButton;
    private TextView titleView;
    private View rootView;
    private FrameLayout bannerContainer;

    public NativeAdCardView(Context context) {
        super(context);
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.ad_index_view, this);
        mediaView = (NativeMediaView) findViewById(R.id.card_content_bg);
        titleView = (TextView) findViewById(R.id.card_title);
        ctaButton = (Button) findViewById(R.id.card_footer_btn);
        iconView = (AdIconView) findViewById(R.id.rl_ad_ikon);
        descView = (TextView) findViewById(R.id.card_des);
        closeView = findViewById(R.id.close);
        rootView = findViewById(R.id.pop_ad_root);
        bannerContainer = (FrameLayout) findViewById(R.id.banner_ad_container);
        // Sizes are fixed here from the screen size at construction; adjustLayout is called from
        // nowhere else.
        adjustLayout();
    }

    /**
     * A null ad leaves the views untouched. A banner ad binds only the banner container, using the
     * container's own id as the ad-choices slot, and returns early. A card ad gets its title, body
     * and call-to-action text set first, then falls through to the full binder below.
     */
    public void bindAd(org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        this.nativeAd = nativeAd;
        if (this.nativeAd != null) {
            // isBanner decides which container is shown; the other one is set to GONE, so it takes
            // no space.
            int bannerVisible = this.nativeAd.isBanner() ? VISIBLE : GONE;
            int cardVisible = this.nativeAd.isBanner() ? GONE : VISIBLE;
            bannerContainer.setVisibility(bannerVisible);
            rootView.setVisibility(cardVisible);
            if(this.nativeAd.isBanner()){
                org.galvalor.stark.openapi.ViewBinder.Builder bannerBinderBuilder =
                        new org.galvalor.stark.openapi.ViewBinder.Builder(bannerContainer);
                bannerBinderBuilder.setAdChoicesId(R.id.banner_ad_container);
                final org.galvalor.stark.openapi.ViewBinder viewBinder = bannerBinderBuilder.build();
                this.nativeAd.prepareView(viewBinder);
                return;
            }else {
                String title = this.nativeAd.getTitle();
                // An empty title or body keeps the text already in the layout, while an empty
                // call-to-action falls back to the ad_more string.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
                String body = this.nativeAd.getBody();
                if (!TextUtils.isEmpty(body)) {
                    descView.setText(body);
                }
                String callToAction = this.nativeAd.getCallToAction();
                if (!TextUtils.isEmpty(callToAction)) {
                    ctaButton.setText(callToAction);
                } else {
                    ctaButton.setText(R.string.ad_more);
                }
            }
        }
        // Only card ads reach the binder; this check repeats the null guard above for a null ad.
        if (this.nativeAd == null) {
            return;
        }
        // Maps each card view id to its ad role; the rating slot is the icon view's id.
        org.galvalor.stark.openapi.ViewBinder.Builder binderBuilder = new org.galvalor.stark.openapi.ViewBinder.Builder(rootView);
        binderBuilder.setMediaId(R.id.card_content_bg);
        binderBuilder.setRatingId(R.id.rl_ad_ikon);
        binderBuilder.setTitleId(R.id.card_title);
        binderBuilder.setDescriptionId(R.id.card_des);
        binderBuilder.setCallToActionId(R.id.card_footer_btn);
        binderBuilder.setAdChoicesId(R.id.ad_choice_container);
        final org.galvalor.stark.openapi.ViewBinder viewBinder = binderBuilder.build();
        this.nativeAd.prepareView(viewBinder);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Landscape (width greater than height): the media height is the screen height minus twice the
     * button height minus the ad-choices size, and the width is that height times 1.91. For
     * example, a height of 1080, a button of 120 and a choices size of 40 give 800 by 1528.
     * Portrait: the card and media take the full width and the media height is width / 1.91, e.g.
     * a width of 1080 gives 565.
     */
    private void adjustLayout() {
        Point screenSize = CommonUtils.getScreenSize(getContext());
        int w = screenSize.x;
        int h = screenSize.y;
        if (w > h) { // transverse
            // Uses the height declared in the layout, since nothing has been measured yet during
            // construction.
            int buttonHeight = ctaButton.getLayoutParams().height;
            ViewGroup.LayoutParams contentParams = mediaView.getLayoutParams();
            contentParams.height = (int) (h - buttonHeight * 2 - this.getResources().getDimension(R.dimen.ad_choice_size));
            contentParams.width = (int) (contentParams.height * 1.91);
            ViewGroup.LayoutParams parentParams = rootView.getLayoutParams();
            // The card root is made exactly as wide as the media area.
            parentParams.width = contentParams.width;
            rootView.setLayoutParams(parentParams);
            mediaView.setLayoutParams(contentParams);
        } else { // longitudinal
            ViewGroup.LayoutParams parentParams = rootView.getLayoutParams();
            parentParams.width = w;
            rootView.setLayoutParams(parentParams);
            ViewGroup.LayoutParams contentParams = mediaView.getLayoutParams();
            contentParams.height = (int) (w / 1.91);
            contentParams.width = w;
            mediaView.setLayoutParams(contentParams);
        }
    }
}
