/*
 * Fragment base that keeps the context from onAttach and returns it whenever the framework's own
 * getContext gives null. The field is cleared in onDetach, so after detach both give null.
 */
package com.fennomex.camera.lite.gallery.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

public abstract class BaseGalleryFragment extends Fragment {

  public Context attachedContext;

  @Override
  public Context getContext() {
    return super.getContext() != null ? super
        .getContext() : attachedContext;
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachedContext = context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    attachedContext = null;
  }

  /**
   * Returns false here, and subclasses can override it.
   */
  public boolean onBackPressed() {
    return false;
  }
}
