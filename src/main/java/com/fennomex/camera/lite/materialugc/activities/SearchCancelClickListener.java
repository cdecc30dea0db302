/*
 * Leaves search mode on the topic picker. It restores the title bar and the recommendation area
 * and hides the result list, the cancel button and the input cursor, then logs a cancel event.
 * TopicPickActivity's back handling also lands here while the cancel button is visible.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

/**
 * Reverses SearchOpenClickListener and clears the input. The tip row is hidden.
 */
final class SearchCancelClickListener implements View.OnClickListener {
   final TopicPickActivity activity;

   SearchCancelClickListener(TopicPickActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LinearLayout titleBar = (LinearLayout)this.activity.findCachedViewById(R.id.title_bar_ly);
      // 0 and 8 are View.VISIBLE and View.GONE.
      titleBar.setVisibility(0);
      LinearLayout recommendLayout = (LinearLayout)this.activity.findCachedViewById(R.id.topic_recommend_ly);
      recommendLayout.setVisibility(0);
      RecyclerView resultList = (RecyclerView)this.activity.findCachedViewById(R.id.topic_search_result_rv);
      // The list is hidden but its adapter keeps the old matches until the next search with
      // results replaces them.
      resultList.setVisibility(8);
      EditText input = (EditText)this.activity.findCachedViewById(R.id.search_text_input_edt);
      input.getText().clear();
      // After the clear, whose text watcher shows the tip row again.
      LinearLayout tipLayout = (LinearLayout)this.activity.findCachedViewById(R.id.search_tip_ly);
      // Hiding the row after the clear means it ends up hidden whatever the clear set off.
      tipLayout.setVisibility(8);
      TextView cancelView = (TextView)this.activity.findCachedViewById(R.id.topic_search_cancel_tv);
      cancelView.setVisibility(8);
      input = (EditText)this.activity.findCachedViewById(R.id.search_text_input_edt);
      // This returns the cursor to the hidden state that onCreate sets, so the next open can show
      // it again.
      input.setCursorVisible(false);
      MaterialStats.Companion.reportCategoryEvent("material_topic_page", "cancel");
   }
}
