/*
 * Row holder with a banner image, a title and a discount label, whose fields ButterKnife fills
 * through StoreAdapter$ViewHolder_ViewBinding by view id.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;

class StoreAdapter$ViewHolder extends EasyAdapter.EasyBaseViewHolder {

  @BindView(R.id.bannerView)
  ImageView bannerView;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvDiscount)
  TextView tvDiscount;

  protected StoreAdapter$ViewHolder() {
    super(null);
  }
}
