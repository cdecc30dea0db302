/*
 * Handles the "more" button of a topic in SolidStoreTopicAdapter. It reports a click event tagged
 * with the topic's classify id, then opens the topic's full list screen with the adapter's first
 * id, second id and source.
 */
package com.fennomex.camera.lite.store.adapter;

import android.view.View;

import com.fennomex.camera.lite.store.activity.SolidStoreTopicMoreActivity;
import com.fennomex.camera.lite.store.material.CategoryInfo2;
import com.fennomex.camera.lite.store.support.StoreStatistics;

final class TopicMoreClickListener implements View.OnClickListener {
    final SolidStoreTopicAdapter owner;

    final CategoryInfo2 topic;

    TopicMoreClickListener(SolidStoreTopicAdapter owner, CategoryInfo2 topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public final void onClick(View view) {
        // The module name comes from the adapter's first id; the page is fixed to
        // "store_list_page" in both the event and the launch.
        StoreStatistics.reportEvent(SolidStoreTopicAdapter.getContext(owner), "store_topic_more_btn", "store_list_page", StoreStatistics.getModuleName(SolidStoreTopicAdapter.getFirstId(owner)), SolidStoreTopicAdapter.getSource(owner), String.valueOf(topic.getClassifyId()));
        SolidStoreTopicMoreActivity.Companion.launch(SolidStoreTopicAdapter.getContext(owner), SolidStoreTopicAdapter.getFirstId(owner), SolidStoreTopicAdapter.getSecondId(owner), SolidStoreTopicAdapter.getSource(owner), topic, "store_list_page");
    }
}
