/*
 * Binds the promotion dialog's views to its fields and click handlers, then undoes that on unbind.
 * The constructor looks up each view by id and keeps the clickable ones so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.fennomex.camera.lite.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class HomePromotionDialog_ViewBinding implements Unbinder {
  private HomePromotionDialog target;

  private View actionButtonView;

  private View imageView;

  private View closeButtonView;

  @UiThread
  public HomePromotionDialog_ViewBinding(HomePromotionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source layout, and the description
    // string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionBut' and method 'onActionButClick'");
    target.mActionBut = Utils.castView(view, R.id.action_button, "field 'mActionBut'", TextView.class);
    actionButtonView = view;
    view.setOnClickListener(new PromotionActionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv, "field 'mImageView' and method 'onActionButClick'");
    target.mImageView = Utils.castView(view, R.id.iv, "field 'mImageView'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new PromotionImageClickListener(this, target));
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTxt'", TextView.class);
    target.mAdIcon = Utils.findRequiredViewAsType(source, R.id.tv_ad_ikon, "field 'mAdIcon'", TextView.class);
    // The close button has no field on the target and is kept here only so that its listener can
    // be removed later.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseButClick'");
    closeButtonView = view;
    view.setOnClickListener(new PromotionCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePromotionDialog target = this.target;
    // A second unbind call fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBut = null;
    target.mImageView = null;
    target.mContentTxt = null;
    target.mAdIcon = null;

    // The listeners were built with this binding and the target, so they are detached before the
    // view references are dropped.
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
