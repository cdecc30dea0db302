/*
 * Ties one pager page to its adapter. When that page's list reports that its load finished, the
 * adapter dispatches a child-page-selected event for the stored position.
 */
package com.fennomex.camera.lite.usercenter;

import com.fennomex.camera.lite.ugc.list.UgcListFragment;

public final class PagerLoadFinishForwarder implements UgcListFragment.OnLoadFinishObserver {
    final UserCenterPagerAdapter adapter;
    final int position;

    PagerLoadFinishForwarder(UserCenterPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onLoadFinished() {
        adapter.dispatchChildPageSelected(position);
    }
}
