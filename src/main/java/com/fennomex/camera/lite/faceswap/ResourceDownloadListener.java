/*
 * Relays one sticker download's events to the activity that asked for it, reached through the tab
 * request's this$0 reference. Progress and failure go to the activity's download dispatcher,
 * tagged with the tab position and sticker id. On completion the file is applied to the editor if
 * its sticker is still the pending one, and the dispatcher is told the file is ready. Completion,
 * progress and failure are dropped while the activity is finishing or has no dispatcher.
 */
package com.fennomex.camera.lite.faceswap;

import android.util.Log;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.StickerDownloadDispatcher;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.download.DownloadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceDownloadListener implements DownloadCallback {
    final FaceSwapEditActivity.TabResourceRequest request;
    final StickerInfo resource;
    final String resourceName;
    /**
     * Tab position that goes to the dispatcher with every relayed event and to applyResource on
     * completion.
     */
    final int position;

    ResourceDownloadListener(FaceSwapEditActivity.TabResourceRequest request, int position, StickerInfo stickerInfo, String resourceName) {
        this.request = request;
        this.position = position;
        this.resource = stickerInfo;
        this.resourceName = resourceName;
    }

    /**
     * Start needs no handling here; nothing is relayed until progress arrives.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted(String filePath) {
        if (FaceSwapEditActivity.isDebug(this.request.this$0)) {
            Log.d(FaceSwapEditActivity.getTag(this.request.this$0), "downloadResource onCompleted");
        }
        if (!this.request.this$0.isFinishing()) {
            if (FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0) != null) {
                // Apply the resource only if it is still the one the user is waiting for
                if (Intrinsics.areEqual((Object) this.resource.getStickerId(), (Object) FaceSwapEditActivity.getPendingStickerId(this.request.this$0))) {
                    // Only a download whose id matches the pending id clears that id, marks the
                    // sticker local with its file path, and is applied. A download that does not
                    // match still reaches the dispatcher below.
                    FaceSwapEditActivity.setPendingStickerId(this.request.this$0, "");
                    this.resource.setLocal(true);
                    this.resource.setFilePath(filePath);
                    this.request.this$0.applyResource(this.position, this.resourceName, this.resource);
                }
                StickerDownloadDispatcher dispatcher = FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0);
                if (dispatcher != null) {
                    dispatcher.onFileReady(this.position, this.resource.getStickerId(), filePath);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        if (FaceSwapEditActivity.isDebug(this.request.this$0)) {
            Log.d(FaceSwapEditActivity.getTag(this.request.this$0), "downloadResource onProgress:" + progress);
        }
        // Progress values are logged and passed on unchanged, and no range is enforced here.
        if (!this.request.this$0.isFinishing() && FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0) != null) {
            StickerDownloadDispatcher dispatcher = FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0);
            if (dispatcher != null) {
                dispatcher.onProgress(this.position, this.resource.getStickerId(), progress);
            }
        }
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo) {
        if (FaceSwapEditActivity.isDebug(this.request.this$0)) {
            Log.d(FaceSwapEditActivity.getTag(this.request.this$0), "downloadResource onFailed");
        }
        // The download library's DownloadInfo goes to the dispatcher as it is, and nothing is
        // retried here.
        if (!this.request.this$0.isFinishing() && FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0) != null) {
            StickerDownloadDispatcher dispatcher = FaceSwapEditActivity.getDownloadDispatcher(this.request.this$0);
            if (dispatcher != null) {
                dispatcher.onError(this.position, this.resource.getStickerId(), downloadInfo);
            }
        }
    }
}
