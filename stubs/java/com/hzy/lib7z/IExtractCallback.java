// Stand-in for the p7zip JNI wrapper's (com.hzy.lib7z) extraction callback interface.
package com.hzy.lib7z;

/**
 * Progress of one extraction, in order: start, number of entries, one progress call per entry,
 * then succeed or error.
 */
public interface IExtractCallback {
    void onStart();

    void onGetFileNum(int fileNum);

    void onProgress(String name, long size);

    void onError(int errorCode, String message);

    void onSucceed();
}
