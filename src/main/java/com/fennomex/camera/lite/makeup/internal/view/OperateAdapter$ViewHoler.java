/*
 * Row holder with an image and a label, whose fields ButterKnife fills through
 * OperateAdapter$ViewHoler_ViewBinding by the imgItemMakeup and tvItemMakeup ids.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;

class OperateAdapter$ViewHoler extends EasyAdapter.EasyBaseViewHolder {

  @BindView(R.id.imgItemMakeup)
  ImageView imgItemMakeup;
  @BindView(R.id.tvItemMakeup)
  TextView tvItemMakeup;

  protected OperateAdapter$ViewHoler() {
    super(null);
  }
}
