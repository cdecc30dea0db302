package com.miralor.update;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads an update's images (dialog banners, notification pictures) into the file the loader
 * names, on a background thread, higher-priority requests first. The callback hears of a finished
 * download on that thread; a failed one leaves no file and calls nothing.
 */
public final class ImageDownloader {

    /** Told when the file is complete; asked first whether the download is still wanted. */
    public interface DownloadCallback {
        void onDownloaded(String url, File file);

        boolean shouldDownload(String url, File file);

        int getPriority();
    }

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private ImageDownloader() {
    }

    public static void download(Context context, String url, File target, DownloadCallback callback) {
        EXECUTOR.execute(new Job(url, target, callback));
    }

    private static final class Job implements Runnable, Comparable<Job> {
        final String url;
        final File target;
        final DownloadCallback callback;

        Job(String url, File target, DownloadCallback callback) {
            this.url = url;
            this.target = target;
            this.callback = callback;
        }

        @Override
        public int compareTo(Job other) {
            return Integer.compare(other.callback.getPriority(), callback.getPriority());
        }

        @Override
        public void run() {
            if (!callback.shouldDownload(url, target)) {
                return;
            }
            // Written beside the target and renamed when complete, so a partial file is never read.
            File part = new File(target.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(target)) {
                    return;
                }
            } catch (Exception e) {
                return;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                part.delete();
            }
            callback.onDownloaded(url, target);
        }
    }
}
