/*
 * When the exception layout's reload control is pressed, loading starts again by asking the
 * fragment's adapter for its next page.
 */
package com.fennomex.camera.lite.store.fragment;

import com.fennomex.camera.lite.widget.ExceptionLayout;

public final class ReloadClickListener implements ExceptionLayout.ReloadOnclickListener {
    final TabResourceFragment fragment;

    ReloadClickListener(TabResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        TabResourceFragment.callLoadMore(fragment);
    }
}
