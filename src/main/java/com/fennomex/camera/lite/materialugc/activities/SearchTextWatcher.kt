/*
 * Reacts to edits in TopicPickActivity's search box by switching between the search view and the
 * recommendation view. Text that is not blank starts a search through the activity, or, if a
 * search is already running, only shows the spinner. Blank text hides the spinner, the results
 * list and the clear button, shows the recommendations, and resets the tip to its default string.
 * Views are looked up by id on each call, so the activity's layout must contain all of them.
 */
package com.fennomex.camera.lite.materialugc.activities

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennomex.camera.lite.materialugc.R
import com.fennomex.camera.lite.widget.ProgressWheel

class SearchTextWatcher internal constructor(private val activity: TopicPickActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Trimmed, so text made only of whitespace counts as empty and shows the recommendations.
        val text = s?.toString()?.trim()
        // Logging happens only when TopicPickActivity.isDebug() returns true.
        if (TopicPickActivity.isDebug()) {
            Log.i("TopicPickActivity", "onCreate.TextWatcher.afterTextChanged s = $text")
        }
        val searchTip = activity.findViewById<LinearLayout>(R.id.search_tip_ly)!!
        // The tip row is shown in both branches.
        searchTip.visibility = View.VISIBLE
        if (!text.isNullOrEmpty()) {
            // While a search runs, no new query is started here. TopicQueryCallback.onSuccess
            // clears the searching flag and then searches the box's current text.
            if (TopicPickActivity.isSearching(activity)) {
                val wheel = activity.findViewById<ProgressWheel>(R.id.search_tip_pw)!!
                wheel.visibility = View.VISIBLE
            } else {
                TopicPickActivity.performSearch(activity, text)
            }
        } else {
            val wheel = activity.findViewById<ProgressWheel>(R.id.search_tip_pw)!!
            wheel.visibility = View.GONE
            val tip = activity.findViewById<TextView>(R.id.search_tip_text_tv)!!
            tip.setText(R.string.mugc_topic_pick_project_name_default)
            val layout = activity.findViewById<LinearLayout>(R.id.topic_recommend_ly)!!
            layout.visibility = View.VISIBLE
            val resultList = activity.findViewById<RecyclerView>(R.id.topic_search_result_rv)!!
            resultList.visibility = View.GONE
            val ivClear = activity.findViewById<ImageView>(R.id.search_text_clear_iv)!!
            ivClear.visibility = View.GONE
        }
    }

    /**
     * Only afterTextChanged does any work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
