/*
 * Relative layout that inflates the native banner layout and keeps references to its children,
 * exposing only setTitleHeight. Only the one-argument constructor inflates the layout; the other
 * two leave every field null. R5AdsBannerView creates it through the one-argument constructor.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.lite.ad.R;

import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.NativeAdContainer;

public class NativeAdView extends RelativeLayout {

    private TextView titleView;

    private TextView textView;

    private TextView footerButton;

    private AdIconView adIcon;

    private View rootLayout;

    private View bottomLayout;

    private NativeAdContainer adContainer;

    private FrameLayout bannerContainer;

    /**
     * This is the only constructor that calls initView.
     */
    public NativeAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns this view, so both kinds of lookup below search
        // the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_view_native, this, true);
        rootLayout = view.findViewById(R.id.ad_root_layout);
        titleView = findViewById(R.id.card_title);
        textView = findViewById(R.id.card_text);
        footerButton = findViewById(R.id.card_footer_btn);
        adIcon = findViewById(R.id.rl_ad_ikon);
        bottomLayout = findViewById(R.id.bottom_ad_layout);
        adContainer = findViewById(R.id.pop_ad_root);
        bannerContainer = findViewById(R.id.banner_ad_container);
    }

    public void setTitleHeight(int height) {

        // bottomLayout is null unless the one-argument constructor ran; in that case the call does
        // nothing. The height is in pixels, or one of the LayoutParams MATCH_PARENT and
        // WRAP_CONTENT constants.
        if (bottomLayout != null) {
            ViewGroup.LayoutParams params = this.bottomLayout.getLayoutParams();
            params.height = height;
            bottomLayout.setLayoutParams(params);
        }
    }

}
