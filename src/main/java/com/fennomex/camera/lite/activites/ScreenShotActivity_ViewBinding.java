package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.widget.BaseAdView;

public class ScreenShotActivity_ViewBinding implements Unbinder {
  private ScreenShotActivity target;

  private View viewImg;

  private View viewBack;

  private View viewEdit;

  private View viewShare;

  private View viewMore;

  @UiThread
  public ScreenShotActivity_ViewBinding(ScreenShotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenShotActivity_ViewBinding(final ScreenShotActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.screen_shot_img, "field 'mShotImage' and method 'onImgClick'");
    target.mShotImage = Utils.castView(view, R.id.screen_shot_img, "field 'mShotImage'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new ScreenShotImgClickListener(this, target));
    target.mShotWhiteAdView = Utils.findRequiredViewAsType(source, R.id.screen_shot_ad_view, "field 'mShotWhiteAdView'", BaseAdView.class);
    view = Utils.findRequiredView(source, R.id.screen_shot_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new ScreenShotBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.screen_shot_edit, "method 'onEditClick'");
    viewEdit = view;
    view.setOnClickListener(new ScreenShotEditClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.screen_shot_share, "method 'onShareClick'");
    viewShare = view;
    view.setOnClickListener(new ScreenShotShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.screen_shot_more, "method 'onMoreClick'");
    viewMore = view;
    view.setOnClickListener(new ScreenShotMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenShotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShotImage = null;
    target.mShotWhiteAdView = null;

    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
