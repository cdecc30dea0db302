/*
 * Handles the title bar back button on the topic picker. It logs a back event under the topic page
 * category and then closes the picker.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;

import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

final class BackClickListener implements View.OnClickListener {
   final TopicPickActivity activity;

   BackClickListener(TopicPickActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MaterialStats.Companion.reportCategoryEvent("material_topic_page", "back");
      this.activity.finish();
   }
}
