/*
 * 7z extraction listener whose handlers are all empty, so start, file count, progress, error and
 * success events from the extractor are ignored. The owner reference is stored but never read
 * here.
 */
package com.fennomex.camera.lite.makeup;

import com.hzy.lib7z.IExtractCallback;

class SilentExtractCallback implements IExtractCallback {

    final MakeupProcessor owner;

    @Override
    public void onStart() {
    }

    @Override
    public void onGetFileNum(int fileNum) {
    }

    @Override
    public void onProgress(String name, long size) {
    }

    @Override
    public void onError(int errorCode, String message) {
    }

    @Override
    public void onSucceed() {
    }

    SilentExtractCallback(MakeupProcessor owner) {
        this.owner = owner;
    }
}
