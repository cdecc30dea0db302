package com.fennomex.camera.lite.store.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the download dialog once its views are attached: the banner and the ad take the content
 * size, side by side inside the sliding view, and the root takes the content height plus its
 * extra room.
 */
final class StoreLayoutParamsUpdater implements Runnable {
    final StoreDownloadDialog dialog;
    final int height;
    final int width;
    final int rootHeight;

    StoreLayoutParamsUpdater(StoreDownloadDialog dialog, int height, int width, int rootHeight) {
        this.dialog = dialog;
        this.height = height;
        this.width = width;
        this.rootHeight = rootHeight;
    }

    @Override
    public void run() {
        resize(dialog.translateView, width, height);
        resize(dialog.bannerImage, width, height);
        resize(dialog.adView, width, height);
        if (dialog.adView != null) {
            dialog.adView.setTranslationX(width);
        }
        resize(dialog.rootLayout, width, rootHeight);
    }

    private static void resize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
