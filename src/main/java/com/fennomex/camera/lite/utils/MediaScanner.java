package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * <p>媒体扫描器</p>
 *
 */
public class MediaScanner implements
        MediaScannerConnection.MediaScannerConnectionClient {

    // 需要访问的MediaScannerConnection对象
    private MediaScannerConnection connection;

    private String path;
    private Listener listener = null;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public MediaScanner(Context context, Listener listener) {
        this.listener = listener;
        // connect() is asynchronous. The last path passed to scanFile before the connection is up is scanned once it connects.
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    /**
     * 扫描指定文件的方法
     *
     * @param path 文件路径
     */
    public void scanFile(String path) {
        // The path is stored so that onMediaScannerConnected can scan it if the
        // connection is not up yet.
        this.path = path;
        if (null != connection && connection.isConnected()) { // 必须先判断是否已经连接成功
            connection.scanFile(this.path, null);
        }
    }

    @Override
    public void onMediaScannerConnected() {
        if (null != path && null != connection) {
            connection.scanFile(path, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // listener is null after release, so scans completing afterwards notify no one.
        if (null != listener) {
            listener.onFileScanned(path);
        }
    }

    public void release() {
        // A second release does nothing because connection is cleared.
        if (null != connection) {
            connection.disconnect();
            connection = null;
            listener = null;
        }
    }

    /**
     * MediaScanner 的监听器接口，
     */
    public interface Listener {

        /**
         * 文件扫描完成时被调用
         */
        void onFileScanned(String path);
    }
}
