/*
 * Closes the topic picker with the topic of a tapped search result row and logs a select_topic
 * event.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;

import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

final class TopicResultClickListener implements View.OnClickListener {
   final TopicPickActivity.TopicSearchResultAdapter adapter;
   final TopicPickActivity.SearchResultItem item;

   TopicResultClickListener(TopicPickActivity.TopicSearchResultAdapter adapter, TopicPickActivity.SearchResultItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      // finish only schedules the close, so the event on the next call is still reported. The
      // activity is reached through the adapter's host.
      TopicPickActivity.selectTopic(this.adapter.getHostActivity(), this.item.getTopic());
      MaterialStats.Companion.reportCategoryEvent("material_topic_page", "select_topic");
   }
}
