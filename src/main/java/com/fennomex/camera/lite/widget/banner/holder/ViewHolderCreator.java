/*
 * Builds a view of type VH, then binds a data object into that view.
 */
package com.fennomex.camera.lite.widget.banner.holder;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ViewHolderCreator<VH extends View> extends Serializable {
  VH createView(Context context);

  void bindView(Context context, Object data, VH view);
}
