/*
 * Connects CompositionSelectorContainer to its layout. The constructor fills tabLayout and
 * viewPager by id and routes the close view's clicks to onCloseClick. unbind undoes all three.
 */
package com.pribetix.camera.composition.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.tablayout.SlidingTabLayout;

public class CompositionSelectorContainer_ViewBinding implements Unbinder {
  private CompositionSelectorContainer target;

  private View closeView;

  @UiThread
  public CompositionSelectorContainer_ViewBinding(final CompositionSelectorContainer target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.camera_composition_selector_top_menu, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.camera_composition_selector_view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.camera_composition_selector_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionSelectorContainer target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
