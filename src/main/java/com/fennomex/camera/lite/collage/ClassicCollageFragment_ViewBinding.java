/*
 * Binds the fragment's pager and page indicator from its inflated root view, and throws
 * IllegalStateException if either id is missing or is another type. unbind clears both fields, and
 * may run only once.
 */
package com.fennomex.camera.lite.collage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.rd.PageIndicatorView;

public class ClassicCollageFragment_ViewBinding implements Unbinder {
  private ClassicCollageFragment target;

  @UiThread
  public ClassicCollageFragment_ViewBinding(ClassicCollageFragment target, View source) {
    this.target = target;

    // Finding the view and casting it happen in one step, so a wrong type fails here with the
    // field name in the message.
    target.gridViewPager = Utils.findRequiredViewAsType(source, R.id.menu_vp, "field 'gridViewPager'", ViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicCollageFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewPager = null;
    target.pageIndicatorView = null;
  }
}
