/*
 * 7z extraction callback that ignores every event: start, file count, progress, errors and success
 * all do nothing.
 */
package com.fennomex.camera.lite.utils;

import com.hzy.lib7z.IExtractCallback;

final class SilentExtractCallback implements IExtractCallback {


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


}
