/*
 * Shows a banner page built from a PromotionInfo: an image kept at a width-to-height ratio of
 * 1.91, plus a caption. The image height is set twice. It is first set at construction from an
 * estimated width, then again by BannerHeightListener after the first layout, when the real width
 * is known. bind shows a placeholder at once and lets BannerImageTarget swap in the loaded banner.
 */
package com.fennomex.camera.lite.feed.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.feed.R;

import app.promotion.PromotionInfo;

public class BannerItemView extends FrameLayout {
  ImageView bannerImage;
  private TextView titleText;
  Context context;

  public BannerItemView(@NonNull Context context) {
    super(context);
    this.context = context;
    initView();
    setBackgroundColor(Color.TRANSPARENT);
  }

  public static BannerItemView create(Context context, PromotionInfo info) {
    BannerItemView itemView = new BannerItemView(context);
    itemView.bind(info);
    return itemView;
  }

  private void updateImageHeight() {
    int width = bannerImage.getMeasuredWidth();
    // At construction nothing has been measured, so the width falls back to the screen width minus
    // the converted 24f. A 1008-pixel width gives a height of 527.
    width = width == 0 ? CommonUtils.getScreenSize(getContext()).x - CommonUtils.dpToPx(getContext(), 24.0f) : width;
    int height = (int) (width / 1.91);
    ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
    params.height = height;
    bannerImage.setLayoutParams(params);
  }

  public void initView() {
    LayoutInflater.from(context).inflate(R.layout.feed_banner_view, this);
    bannerImage = findViewById(R.id.banner_view);
    titleText = findViewById(R.id.banner_text_view);
    updateImageHeight();
    bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new BannerHeightListener(this));
  }

  public void bind(PromotionInfo info) {
    if (info == null) {
      return;
    }

    titleText.setText(info.getDes());
    // The placeholder is set before the asynchronous Glide load starts, so the image area is
    // filled while loading. A null info returns earlier and changes nothing.
    bannerImage.setBackgroundColor(context.getResources().getColor(R.color.square_placeholder_ikon_bg));
    bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    bannerImage.setImageDrawable(context.getResources()
        .getDrawable(R.drawable.a_logo_app_placeholder_ikon_cut_detail));
    Glide.with(context).load(info.getBannerUrl()).into(new BannerImageTarget(this));
  }
}
