/*
 * Forwards icon clicks to the adapter's listener: a null tag means the "more" cell, a ShareApp tag
 * means that app, and any other tag or an absent listener does nothing.
 */
package com.fennomex.camera.lite.socialshare.adapter;

import android.view.View;

import com.fennomex.camera.lite.socialshare.model.ShareApp;

class ShareAppClickListener implements View.OnClickListener {

    final ShareAppsAdapter adapter;

    ShareAppClickListener(ShareAppsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener == null) return;
        Object tag = v.getTag();
        if (tag == null) {
            adapter.listener.onMoreClick();
        } else if (tag instanceof ShareApp) {
            ShareApp shareApp = (ShareApp) tag;
            adapter.listener.onAppClick(shareApp);
        }
    }
}
