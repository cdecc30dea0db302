/*
 * Adds topic header setters, which TopicMoreCallback calls before showing the items.
 */
package com.fennomex.camera.lite.store.mvp;

public interface TopicView extends ListView2 {

    void showTopicCover(String coverUrl);

    void showTopicDescription(String description);

    void showTopicTitle(String title);

}
