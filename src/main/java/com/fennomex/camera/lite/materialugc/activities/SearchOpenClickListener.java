/*
 * Switches the topic picker into search mode when the search box or the input itself is tapped. It
 * hides the title bar and the recommendation area and shows the cancel button and the input
 * cursor. The tip row is shown only if the box already holds text.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

final class SearchOpenClickListener implements View.OnClickListener {
   final TopicPickActivity activity;

   SearchOpenClickListener(TopicPickActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LinearLayout titleBar = (LinearLayout)this.activity.findCachedViewById(R.id.title_bar_ly);
      // Search mode is already open
      if(8 == titleBar.getVisibility()) {
         return;
      }

      // Because this comes after the early return, repeated taps while search is open are logged
      // once.
      MaterialStats.Companion.reportCategoryEvent("material_topic_page", "search");
      LinearLayout titleBarLayout = (LinearLayout)this.activity.findCachedViewById(R.id.title_bar_ly);
      titleBarLayout.setVisibility(8);
      LinearLayout recommendLayout = (LinearLayout)this.activity.findCachedViewById(R.id.topic_recommend_ly);
      recommendLayout.setVisibility(8);
      LinearLayout tipLayout = (LinearLayout)this.activity.findCachedViewById(R.id.search_tip_ly);
      EditText input = (EditText)this.activity.findCachedViewById(R.id.search_text_input_edt);
      // 0 is View.VISIBLE and 8 is View.GONE. For example, reopening after a cancel finds the box
      // cleared, so the row stays hidden.
      tipLayout.setVisibility(!TextUtils.isEmpty((CharSequence)input.getText()) ? 0 : 8);
      TextView cancelView = (TextView)this.activity.findCachedViewById(R.id.topic_search_cancel_tv);
      cancelView.setVisibility(0);
      input = (EditText)this.activity.findCachedViewById(R.id.search_text_input_edt);
      // The cursor, hidden by onCreate and by cancel, shows only while search mode is open.
      input.setCursorVisible(true);
   }
}
