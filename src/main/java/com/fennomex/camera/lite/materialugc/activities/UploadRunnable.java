/*
 * Wraps MaterialUploadActivity.retryUpload for the held activity as a Runnable, so the retry can
 * be passed wherever a Runnable is accepted.
 */
package com.fennomex.camera.lite.materialugc.activities;

final class UploadRunnable implements Runnable {
   final MaterialUploadActivity activity;

   UploadRunnable(MaterialUploadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MaterialUploadActivity.retryUpload(this.activity);
   }
}
