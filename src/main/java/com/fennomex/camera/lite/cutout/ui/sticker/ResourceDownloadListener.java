/*
 * Reports one sticker download's progress, completion and failure to the fragment's store
 * controller at a given list position. Each callback is dropped when the fragment is detached or
 * has no store controller. On completion, if this sticker is still the selected one, it is applied
 * before the controller learns that the file is ready.
 */
package com.fennomex.camera.lite.cutout.ui.sticker;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.download.DownloadCallback;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

class ResourceDownloadListener implements DownloadCallback {

    final StickerFragment.TabResourceRequest request;

    final int position;

    final StickerInfo resource;

    final String resourceId;

    ResourceDownloadListener(StickerFragment.TabResourceRequest request, int position, StickerInfo resource, String resourceId) {
        this.request = request;
        this.position = position;
        this.resource = resource;
        this.resourceId = resourceId;
    }

    /**
     * Nothing is reported when a download starts; the controller first hears of it through
     * onProgress.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onCompleted(String path) {
        if (request.fragment.isAttached2()) {
            if (request.fragment.storeController != null) {
                // The sticker the user picked while it was downloading is applied right away
                if (resource.getStickerId().equals(request.fragment.selectedAssetId)) {
                    // Clearing the selection first means a second completion for the same sticker
                    // no longer matches and does not apply it again.
                    request.fragment.selectedAssetId = "";
                    resource.setLocal(true);
                    resource.setFilePath(path);
                    request.fragment.applySticker(position, resourceId, resource);
                }
                request.fragment.storeController.onFileReady(position, resource.getStickerId(), path);
            }
        }
    }

    @Override
    public void onProgress(int i) {
        if (request.fragment.isAttached2()) {
            if (request.fragment.storeController != null) {
                request.fragment.storeController.onProgress(position, resource.getStickerId(), i);
            }
        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        if (request.fragment.isAttached2()) {
            if (request.fragment.storeController != null) {
                request.fragment.storeController.onError(position, resource.getStickerId(), downloadInfo);
            }
        }
    }
}
