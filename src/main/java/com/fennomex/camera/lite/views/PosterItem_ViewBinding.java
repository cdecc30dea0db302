/*
 * Connects PosterItem's two annotated image fields to views found under the source view, and
 * unbind clears them again; a binding can be unbound only once.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class PosterItem_ViewBinding implements Unbinder {
  private PosterItem target;

  @UiThread
  public PosterItem_ViewBinding(PosterItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so the
    // layout must contain both ids.
    target.posterThumbnailImage = Utils.findRequiredViewAsType(source, R.id.posterThumbnailImage, "field 'posterThumbnailImage'", ImageView.class);
    target.posterSelectionImage = Utils.findRequiredViewAsType(source, R.id.posterSelectionImage, "field 'posterSelectionImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterItem target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.posterThumbnailImage = null;
    target.posterSelectionImage = null;
  }
}
