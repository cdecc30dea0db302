/*
 * Closes the topic picker with the topic of a tapped recommended tag and logs a select_topic
 * event.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;

import com.fennomex.camera.lite.materialugc.bean.TopicBean;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

final class TopicTagClickListener implements View.OnClickListener {
   final TopicPickActivity.TopicTagAdapter adapter;
   final TopicBean bean;

   TopicTagClickListener(TopicPickActivity.TopicTagAdapter adapter, TopicBean bean) {
      this.adapter = adapter;
      this.bean = bean;
   }

   @Override
   public final void onClick(View view) {
      // finish only schedules the close, so the event is still logged. The activity comes from the
      // adapter that built the tag.
      TopicPickActivity.selectTopic(this.adapter.getHostActivity(), this.bean);
      MaterialStats.Companion.reportCategoryEvent("material_topic_page", "select_topic");
   }
}
