/*
 * Empties the search box when the clear icon is tapped and leaves search mode open. Any follow-up
 * to the changed text is left to the input's text listeners.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.view.View;
import android.widget.EditText;

import com.fennomex.camera.lite.materialugc.R;

final class SearchClearClickListener implements View.OnClickListener {
   final TopicPickActivity activity;

   SearchClearClickListener(TopicPickActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      EditText input = (EditText)this.activity.findCachedViewById(R.id.search_text_input_edt);
      input.getText().clear();
   }
}
