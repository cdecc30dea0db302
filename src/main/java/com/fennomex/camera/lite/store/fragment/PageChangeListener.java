/*
 * Keeps the host's current topic in step with the ViewPager. When a page is selected, the topic
 * fragment at that index becomes current; scroll callbacks do nothing.
 */
package com.fennomex.camera.lite.store.fragment;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final CategoryFragment host;

    PageChangeListener(CategoryFragment categoryFragment) {
        host = categoryFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        CategoryFragment host = this.host;
        // The cast needs every topic list entry to be a TopicFragment, and the index must be
        // within the list.
        CategoryFragment.setCurrentTopic(host, (TopicFragment) CategoryFragment.getTopicList(host).get(i));
    }
}
