/*
 * Background task that reloads the share app list with the context from AccountKeys. It is
 * submitted when camera_share_app_list.json is updated.
 */
package com.fennomex.camera.lite;

import com.fennomex.camera.lite.utils.AppListManager;

import org.dorravio.library.context.AccountKeys;

class ShareAppListRefresher implements Runnable {
    final CloudConfigListener owner;

    ShareAppListRefresher(CloudConfigListener cloudConfigListener) {
        this.owner = cloudConfigListener;
    }

    @Override
    public void run() {
        AppListManager.loadShareAppList(AccountKeys.getContext());
    }
}
