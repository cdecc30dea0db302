/*
 * Tracks one download started through OnlineFragment's TabResourceRequest and reports progress,
 * completion and failure to the fragment's store view at the given position. Every handler returns
 * early once the fragment is inactive.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import android.text.TextUtils;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.download.DownloadCallback;

class StoreDownloadCallback implements DownloadCallback {
    final OnlineFragment.TabResourceRequest mRequest;
    final int mPosition;
    final StickerInfo mResource;
    final String mTag;

    StoreDownloadCallback(OnlineFragment.TabResourceRequest request, int index, StickerInfo resource, String tag) {
        mRequest = request;
        mPosition = index;
        mResource  = resource;
        mTag = tag;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted(String filePath) {
        if (mRequest.fragment.isInactive()) {
            return;
        }
        // Only the asset the user last clicked is selected automatically. Clearing
        // mSelectedAssetId first means a later completion for the same id does not select it
        // again. TextUtils.equals also treats two null ids as equal instead of throwing.
        if (TextUtils.equals(mResource.getStickerId(), mRequest.fragment.mSelectedAssetId)) {
            mRequest.fragment.mSelectedAssetId = "";
            mResource.setLocal(true);
            mResource.setFilePath(filePath);
            mRequest.onSelect(mPosition, mTag, mResource);
        }
        // The view is told about every completed download, whether or not it was selected.
        mRequest.fragment.mEditStoreView.onDownloadCompleted(mPosition, mResource.getStickerId(), filePath);
    }

    @Override
    public void onProgress(int progress) {
        if (mRequest.fragment.isInactive()) {
            return;
        }
        mRequest.fragment.mEditStoreView.onDownloadProgress(mPosition, mResource.getStickerId(), progress);
    }

    @Override
    public void onFailed(DownloadInfo info) {
        if (mRequest.fragment.isInactive()) {
            return;
        }
        mRequest.fragment.mEditStoreView.onDownloadFailed(mPosition, mResource.getStickerId(), info);
    }
}
