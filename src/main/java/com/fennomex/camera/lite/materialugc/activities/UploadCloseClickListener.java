/*
 * Finishes the held MaterialUploadActivity on any click, setting no result and logging no event.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;

final class UploadCloseClickListener implements View.OnClickListener {
   final MaterialUploadActivity activity;

   UploadCloseClickListener(MaterialUploadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
