/*
 * Tracks one Unsplash image download for UnsplashFragment. Progress and failure go to the store
 * view. On completion the file path is recorded on the resource, and the resource is selected if
 * it is the asset the user last clicked. A finished download then starts a photo-detail request
 * whose reply goes to ResponseCallback. Each handler returns early, or does nothing, when the
 * fragment is no longer attached.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.topic.callback.PhotoDetailUseCase;
import com.fennomex.camera.lite.store.download.DownloadCallback;

class UnsplashDownloadCallback implements DownloadCallback {
    final StickerInfo mResource;
    final int mPosition;
    final UnsplashFragment mFragment;
    final String mResourceId;

    UnsplashDownloadCallback(UnsplashFragment fragment, int index, StickerInfo resource, String tag) {
        mFragment = fragment;
        mPosition = index;
        mResource = resource;
        mResourceId = tag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted(String path) {
        if (!mFragment.isAttached(mFragment.attachedContext)) {
            return;
        }
        // Clearing mSelectedAssetId before selecting stops a repeated completion for the same id
        // from selecting it twice. Downloads of other items only update the view.
        if (mResource.getStickerId().equals(mFragment.mSelectedAssetId)) {
            mFragment.mSelectedAssetId = "";
            mResource.setLocal(true);
            mResource.setFilePath(path);
            mFragment.onResourceSelected(mPosition, mResourceId, mResource);
        }
        mFragment.mEditStoreView.onDownloadCompleted(mPosition, mResource.getStickerId(), path);
        // The resource's tag is converted with String.valueOf to build the request, and no parser
        // is passed.
        UseCaseHandler.getSharedInstance().execute(new PhotoDetailUseCase(), new PhotoDetailUseCase.RequestValues(String.valueOf(mResource.getTag())), null, new ResponseCallback(this));
    }

    @Override
    public void onProgress(int progress) {
        if (mFragment.isAttached(mFragment.attachedContext)) {
            mFragment.mEditStoreView.onDownloadProgress(mPosition, mResource.getStickerId(), progress);
        }
    }

    @Override
    public void onFailed(DownloadInfo info) {
        if (mFragment.isAttached(mFragment.attachedContext)) {
            mFragment.mEditStoreView.onDownloadFailed(mPosition, mResource.getStickerId(), info);
        }
    }
}
