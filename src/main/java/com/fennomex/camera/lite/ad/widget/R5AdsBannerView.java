/*
 * Frame holding one NativeAdView sized for a store banner slot. The width is the screen width in
 * dp minus 32, with a floor of 300 dp, plus bannerPadding. The height is normally 250 dp plus
 * twice the padding. initView creates and adds the child, and onMeasure ignores the parent's specs
 * entirely.
 */
package com.fennomex.camera.lite.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.ad.R;

/**
 * @des store banner ad style
 */
public class R5AdsBannerView extends FrameLayout {

    NativeAdView adView;
    private int mediaHeight;
    private int bannerWidth;
    private int bannerPadding;

    public R5AdsBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        bannerPadding = (int) getResources().getDimension(R.dimen.dimen_store_banner_padding);
        // The screen width is converted to dp and 32 is subtracted. A 360 dp screen gives 328,
        // which is above 300 and is converted back; a 320 dp screen gives 288, so the 300 floor
        // applies. The padding is added once in either case.
        int swidth = CommonUtils.getScreenSize(context).x;
        int width = CommonUtils.px2dip(context, swidth);
        width = width - 32;
        if (width > 300) {
            width = CommonUtils.dip2px(context, width);
            bannerWidth = width + bannerPadding;
        } else {
            int mini = CommonUtils.dip2px(context, 300.0F);
            bannerWidth = mini + bannerPadding;
        }
        adView = new NativeAdView(getContext());
        addView(adView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = bannerWidth;
        // The width used for the media ratio excludes one padding.
        int actualWidth = widthMeasureSpec - bannerPadding;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY);
        heightMeasureSpec = CommonUtils.dip2px(getContext(), 250.0F) + 2 * bannerPadding + MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);

        double height = CommonUtils.dip2px(getContext(), 250.0F);
        double mediaH = actualWidth / 1.91;

        int height1 = (int) (height - mediaH - getResources().getDimension(R.dimen.ad_banner_bottom_size));
        // If the media at the 1.91 ratio plus the bottom area fits in 250 dp, the height stays 250
        // dp plus twice the padding; otherwise it becomes the media height plus the bottom size
        // plus one padding.
        if (height1 > 0) {
            mediaHeight = (int) (CommonUtils.dip2px(getContext(), 250.0F) - mediaH - getResources().getDimension(R.dimen.ad_choice_size));
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (mediaH), MeasureSpec.EXACTLY) +
                    (int) getResources().getDimension(R.dimen.ad_banner_bottom_size) + bannerPadding;
            mediaHeight = (int) getResources().getDimension(R.dimen.ad_banner_bottom_size);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public R5AdsBannerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
