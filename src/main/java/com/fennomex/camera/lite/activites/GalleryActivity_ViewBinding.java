/*
 * ButterKnife view binding for the gallery screen. The constructor looks up each required view in
 * the inflated layout, assigns it to the activity's fields, and attaches click listeners to the
 * back button, the ad layout and the done button. It keeps those three views so unbind can detach
 * their listeners later. unbind clears everything, and a second call throws because the target is
 * already null.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.gallery.view.GalleryViewPager;
import com.fennomex.camera.lite.gallery.view.PhotoTopControl;

public class GalleryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Clearing it in unbind is how a repeated unbind is detected.
   */
  private GalleryActivity target;

  private View viewBackButton;

  private View viewAdLayout;

  private View viewDoneButton;

  @UiThread
  public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if an id is missing from the layout or a view has the
    // wrong type, so the layout and these fields must stay in step.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.gallery_fragment_pager, "field 'viewPager'", GalleryViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.photoTopControl = Utils.findRequiredViewAsType(source, R.id.photo_top_control, "field 'photoTopControl'", PhotoTopControl.class);
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClickBackButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    viewBackButton = view;
    view.setOnClickListener(new GalleryBackClickListener(this, target));
    target.mShortAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mShortAdView'", FrameLayout.class);
    target.gridFragment = Utils.findRequiredView(source, R.id.grid_frag, "field 'gridFragment'");
    // This view is both stored on the activity and given a listener, so it is kept here too for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ad_layout, "field 'mAdLayout' and method 'onFileMagicClick'");
    target.mAdLayout = view;
    viewAdLayout = view;
    view.setOnClickListener(new GalleryFileMagicClickListener(this, target));
    target.mDoneLayout = Utils.findRequiredView(source, R.id.fl_done_layout, "field 'mDoneLayout'");
    // The done button is needed only for its click listener, so only the binding keeps it, not the
    // activity.
    view = Utils.findRequiredView(source, R.id.fl_done_but, "method 'onClickDoneButton'");
    viewDoneButton = view;
    view.setOnClickListener(new GalleryDoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.photoTopControl = null;
    target.backButton = null;
    target.mShortAdView = null;
    target.gridFragment = null;
    target.mAdLayout = null;
    target.mDoneLayout = null;

    // Each listener was built with the activity, so detaching it drops the view's reference to the
    // activity after unbind.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewAdLayout.setOnClickListener(null);
    viewAdLayout = null;
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
  }
}
