/*
 * Connects HomeTitleBar's six view fields to the views with matching ids under source, and unbind
 * nulls them again; ButterKnife.bind(this) in HomeTitleBar creates this binder by looking up its
 * class name.
 */
package com.fennomex.camera.lite.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.credit.ui.widget.CoinsAmountView;

public class HomeTitleBar_ViewBinding implements Unbinder {
  private HomeTitleBar target;

  @UiThread
  public HomeTitleBar_ViewBinding(HomeTitleBar target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed ones, if the view is not of the
    // given class, and names the field in the message.
    target.mSettingView = Utils.findRequiredViewAsType(source, R.id.home_setting, "field 'mSettingView'", ImageView.class);
    target.mHomeStoreView = Utils.findRequiredViewAsType(source, R.id.home_store_iv, "field 'mHomeStoreView'", ImageView.class);
    target.mHomeStoreRed = Utils.findRequiredViewAsType(source, R.id.home_store_red_iv, "field 'mHomeStoreRed'", ImageView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.coins_amount_view, "field 'mAmountView'", CoinsAmountView.class);
    target.mMemberEntrance = Utils.findRequiredView(source, R.id.member_entrance, "field 'mMemberEntrance'");
    target.mMemberGuideEntrance = Utils.findRequiredView(source, R.id.member_guide_entrance, "field 'mMemberGuideEntrance'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTitleBar target = this.target;
    // A second unbind throws because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingView = null;
    target.mHomeStoreView = null;
    target.mHomeStoreRed = null;
    target.mAmountView = null;
    target.mMemberEntrance = null;
    target.mMemberGuideEntrance = null;
  }
}
