/*
 * Binds PhotoChooser's view fields and click handlers from the inflated layout and removes them in
 * unbind. The constructor fills the activity's fields through Utils, which fails if a required
 * view is missing or has the wrong type. It also attaches four click listeners and keeps each
 * clicked view so unbind can detach it. unbind clears the fields and listeners once, and a second
 * call throws.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.PhotoViewPager;

public class PhotoChooser_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PhotoChooser activity;

  private View chooseBackView;

  private View noPhotoView;

  private View viewSource;

  private View chooseDoneView;

  @UiThread
  public PhotoChooser_ViewBinding(final PhotoChooser target, View source) {
    this.activity = target;

    View view;
    // The description string passed to each Utils lookup names the field or method in the error
    // raised when the view is missing or has the wrong type.
    target.mPhotoChooserPager = Utils.findRequiredViewAsType(source, R.id.chooser_pager, "field 'mPhotoChooserPager'", PhotoViewPager.class);
    // The back button is both a bound field and a click source, so its view is found once, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.choose_back, "field 'mChooseBackButton' and method 'onBackButtonPress'");
    target.mChooseBackButton = Utils.castView(view, R.id.choose_back, "field 'mChooseBackButton'", ImageView.class);
    chooseBackView = view;
    view.setOnClickListener(new PhotoChooserBackClickListener(this, target));
    target.mChooserTitle = Utils.findRequiredViewAsType(source, R.id.choose_pager_title, "field 'mChooserTitle'", TextView.class);
    target.mChooserImageCount = Utils.findRequiredViewAsType(source, R.id.chooser_image_count, "field 'mChooserImageCount'", TextView.class);
    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.toolBarLayout, "field 'mToolBarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.no_photo_gallery_layout, "field 'mNoPhotoLayout' and method 'onNoPhotoIconClick'");
    target.mNoPhotoLayout = view;
    noPhotoView = view;
    view.setOnClickListener(new PhotoChooserNoPhotoClickListener(this, target));
    // The gallery and done buttons get only click listeners and have no activity field.
    view = Utils.findRequiredView(source, R.id.choose_gallery, "method 'onChooseGallery'");
    viewSource = view;
    view.setOnClickListener(new PhotoChooserGalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.choose_done, "method 'onDoneButtonClick'");
    chooseDoneView = view;
    view.setOnClickListener(new PhotoChooserDoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoChooser target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mPhotoChooserPager = null;
    target.mChooseBackButton = null;
    target.mChooserTitle = null;
    target.mChooserImageCount = null;
    target.mToolBarLayout = null;
    target.mNoPhotoLayout = null;

    // Listeners are removed from the stored views, so those views stop referencing this binding
    // and the activity.
    chooseBackView.setOnClickListener(null);
    chooseBackView = null;
    noPhotoView.setOnClickListener(null);
    noPhotoView = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
    chooseDoneView.setOnClickListener(null);
    chooseDoneView = null;
  }
}
