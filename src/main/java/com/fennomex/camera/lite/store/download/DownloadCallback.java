package com.fennomex.camera.lite.store.download;

import com.apollo.downloadlibrary.DownloadInfo;

/**
 * Events for one task. onFailed also receives waits and completions that lack a file name.
 */
public interface DownloadCallback {
    /***
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param progress 0~100整数
     */
    void onProgress(int progress);

    /**
     * 下载完成
     *
     * @param fileName 下载得到的文件名
     */
    void onCompleted(String fileName);

    /**
     * 下载失败或进入等待
     */
    void onFailed(DownloadInfo info);
}
