package com.fennomex.camera.lite.store.callback;

/**
 * What a store category page is asked from outside: report the exposure of its current topic
 * page, and redraw that page.
 */
public interface ResultListener {
    public void showTopicFragment();

    public void refreshCurrentCategory();
}
