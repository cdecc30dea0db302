/*
 * Receives lib7z extraction events and discards every one; onError and onProgress only check that
 * their strings are non-null, so nothing reaches the code that started the extraction.
 */
package com.fennomex.camera.lite.store.support;

import com.hzy.lib7z.IExtractCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SilentExtractCallback implements IExtractCallback {

    /**
     * Package-private, so only code in this package can create one, as ResourceExtractor does.
     */
    SilentExtractCallback() {
    }

    @Override
    public void onError(int errorCode, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    @Override
    public void onGetFileNum(int fileNum) {

    }

    @Override
    public void onProgress(String name, long size) {
        Intrinsics.checkParameterIsNotNull(name, "name");

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSucceed() {

    }

}
