/*
 * Handles a tap on the search tip row by ending the picker with a topic built on the spot rather
 * than one taken from the list.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.text.TextUtils;
import android.view.View;

import com.fennomex.camera.lite.materialugc.bean.TopicBean;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;

final class CreateTopicClickListener implements View.OnClickListener {
   final TopicPickActivity activity;

   CreateTopicClickListener(TopicPickActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The keyword tested here is the one last passed to the search, not the live text in the
      // input box.
      if(TextUtils.isEmpty((CharSequence)TopicPickActivity.getSearchKeyword(this.activity))) {
         // With no keyword, the result is a blank topic whose three ids are all -1 and whose name
         // is empty. It is logged as keep_blank.
         TopicPickActivity.selectTopic(this.activity, new TopicBean(-1L, -1L, -1L, "", false));
         MaterialStats.Companion.reportCategoryEvent("material_topic_page", "keep_blank");
      } else {
         TopicPickActivity pickActivity = this.activity;
         // Otherwise the keyword becomes the name of a new topic. The third id is 0 here rather
         // than -1, so that id and the name are what set it apart from the blank case.
         TopicPickActivity.selectTopic(pickActivity, new TopicBean(-1L, -1L, 0L, TopicPickActivity.getSearchKeyword(pickActivity), false));
         MaterialStats.Companion.reportCategoryEvent("material_topic_page", "create");
      }

   }
}
