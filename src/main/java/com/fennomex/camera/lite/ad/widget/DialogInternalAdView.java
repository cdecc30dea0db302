/*
 * Dialog-style ad card: the constructor inflates a layout and caches its child views, and bindAd
 * shows either the banner container or the native card, then fills it from the stored ad. For
 * native ads, bindAd writes the title, body and button text and passes a ViewBinder with the
 * card's view ids to prepareView. The cancel listener is attached only at the end of a native
 * bind, so setCancelListener must run before setNativeAd for the listener to take effect.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.ViewBinder;
import org.galvalor.stark.openapi.NativeAdContainer;
import org.galvalor.stark.openapi.NativeMediaView;

/**
 * @des 弹窗 推广通用样式View
 */
public class DialogInternalAdView extends BaseAdView {

    private TextView titleView;
    private TextView summaryView;
    private TextView installButton;
    private NativeMediaView mediaView;

    private NativeAdContainer adContainer;
    private TextView cancelButton;
    private FrameLayout bannerContainer;

    /**
     * Held here until the next native-ad bind copies it onto the cancel button; banner binds never
     * attach it.
     */
    private View.OnClickListener cancelListener;

    public void setCancelListener(OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelText(String text){
        cancelButton.setText(text);
    }

    public DialogInternalAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so the view fields are set before any setter or bindAd runs; an
     * id missing from the layout leaves its field null.
     */
    private void initView(Context context) {
        inflate(context, R.layout.ad_dialog_internal_view_card, this);
        mediaView = findViewById(R.id.card_content_bg);
        installButton = findViewById(R.id.action_install);
        titleView = findViewById(R.id.card_title);
        summaryView = findViewById(R.id.card_summary);
        cancelButton = findViewById(R.id.action_cancel);
        adContainer = findViewById(R.id.pop_ad_root);
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    public DialogInternalAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    protected void bindAd() {
        // With no stored ad nothing changes, including this view's own visibility.
        if (nativeAd != null) {
            setVisibility(View.VISIBLE);

            // Exactly one container ends up visible: the banner container for banner ads, the card
            // container otherwise.
            int banner = View.GONE;
            int adContainer = View.GONE;

            if (nativeAd.isBanner()){
                banner = View.VISIBLE;
            } else {
                adContainer = View.VISIBLE;
            }

            bannerContainer.setVisibility(banner);
            this.adContainer.setVisibility(adContainer);

            // Banner ads pass the banner container's own id as the ad-choices id and return before
            // any text or the cancel listener is set.
            if(nativeAd.isBanner()) {
                ViewBinder.Builder builder = new ViewBinder.Builder(bannerContainer);
                builder.setAdChoicesId(R.id.banner_ad_container);

                ViewBinder viewBinder = builder.build();
                nativeAd.prepareView(viewBinder);

                return ;
            }

            // An empty title or body leaves whatever text the view already shows.
            String title = nativeAd.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            String summary = nativeAd.getBody();
            if (!TextUtils.isEmpty(summary)) {
                summaryView.setText(summary);
            }

            // An empty call-to-action falls back to the ad_more string resource.
            String install = nativeAd.getCallToAction();
            if (!TextUtils.isEmpty(install)) {
                installButton.setText(install);
            } else {
                installButton.setText(R.string.ad_more);
            }

            // These ids are handed to a binder built on the card container, not on this whole
            // view.
            ViewBinder.Builder builder = new ViewBinder.Builder(this.adContainer);
            builder.setTitleId(R.id.card_title);
            builder.setMediaId(R.id.card_content_bg);
            builder.setAdChoicesId(R.id.ad_choice_container);
            builder.setCallToActionId(R.id.action_install);
            builder.setDescriptionId(R.id.card_summary);

            ViewBinder viewBinder = builder.build();
            nativeAd.prepareView(viewBinder);

            //设置底部按钮点击事件
            cancelButton.setOnClickListener(cancelListener);
        }
    }
}
