/*
 * Click handler that closes the store activity when the view it is attached to is clicked.
 */
package com.fennomex.camera.lite.store.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View it) {
    activity.finish();
  }

  FinishClickListener(SolidStoreActivity activity) {
    this.activity = activity;
  }

  final SolidStoreActivity activity;

}
