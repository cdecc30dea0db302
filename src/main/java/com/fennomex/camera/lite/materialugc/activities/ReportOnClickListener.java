/*
 * Forwards any click to MaterialReportActivity's updateScreenRatio through its static accessor,
 * whichever view was clicked.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;

final class ReportOnClickListener implements View.OnClickListener {
   final MaterialReportActivity activity;

   ReportOnClickListener(MaterialReportActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MaterialReportActivity.access$updateScreenRatio(this.activity);
   }
}
