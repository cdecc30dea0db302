/*
 * Receives the result of the topic list query for TopicPickActivity. On success it stores the
 * whole list, shows the recommended topics as tags, clears the searching flag, and then searches
 * whatever non-blank text is in the search box. On failure it clears the flag and hides the
 * spinner. Both paths reset the query id to -1 before the finishing check, so the id is cleared
 * even when the activity is gone.
 */
package com.fennomex.camera.lite.materialugc.activities

import android.view.View
import android.widget.EditText
import com.fennomex.camera.lite.materialugc.R
import com.fennomex.camera.lite.materialugc.bean.TopicBean
import com.fennomex.camera.lite.network.NetworkRequests
import com.fennomex.camera.lite.views.flowlayout.TagFlowLayout
import com.fennomex.camera.lite.widget.ProgressWheel

class TopicQueryCallback internal constructor(private val activity: TopicPickActivity) : NetworkRequests.DataQueryCallback<List<TopicBean>> {

    override fun onSuccess(data: List<TopicBean>) {
        TopicPickActivity.setQueryId(activity, -1L)
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        TopicPickActivity.setTopics(activity, data)
        val topics: MutableList<TopicBean> = ArrayList<TopicBean>()
        for (topic in data) {
            if (topic.recommend) {
                topics.add(topic)
            }
        }
        // With no recommended topics, the tag flow keeps its previous adapter.
        if (topics.isNotEmpty()) {
            val tagFlow = activity.findViewById<TagFlowLayout>(R.id.topic_recommend_tag_flow)!!
            // Up to 100 recommended tags are shown.
            tagFlow.setMaxShowNum(100)
            tagFlow.setAdapter(activity.TopicTagAdapter(topics))
            tagFlow.getAdapter().notifyDataChanged()
        }
        TopicPickActivity.setSearching(activity, false)
        val editText = activity.findViewById<EditText>(R.id.search_text_input_edt)!!
        val text = editText.getText()?.toString()?.trim()
        // This search is skipped when the box is empty or holds only whitespace.
        if (!text.isNullOrEmpty()) {
            TopicPickActivity.performSearch(activity, text)
        }
    }

    override fun onFailure(code: Int, desc: String?) {
        TopicPickActivity.setQueryId(activity, -1L)
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        TopicPickActivity.setSearching(activity, false)
        val wheel = activity.findViewById<ProgressWheel>(R.id.search_tip_pw)!!
        wheel.visibility = View.GONE
    }

}
