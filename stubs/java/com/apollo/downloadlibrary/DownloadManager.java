// Stand-in for the download library (com.apollo.downloadlibrary): queues downloads (http(s) or file:// URLs) on a worker thread and reports each to its registered listener.
package com.apollo.downloadlibrary;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadManager {
    private static DownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newFixedThreadPool(2);
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<Long, DownloadStateListener> listeners = new HashMap<>();
    private final Map<Long, Future<?>> tasks = new HashMap<>();
    private Context context;
    private DownloadConfig config = new DownloadConfig();

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public synchronized void initialize(Application application) {
        this.context = application;
    }

    public synchronized void setConfig(DownloadConfig downloadConfig) {
        this.config = downloadConfig;
    }

    public synchronized void registerCallback(long id, DownloadStateListener listener) {
        listeners.put(id, listener);
    }

    public synchronized void unregisterCallback(long id) {
        listeners.remove(id);
    }

    /** Forgets a finished task and its listener. */
    public synchronized void removeTask(long id) {
        listeners.remove(id);
        tasks.remove(id);
    }

    public synchronized void cancelDownload(long id) {
        Future<?> task = tasks.remove(id);
        if (task != null) {
            task.cancel(true);
        }
        listeners.remove(id);
    }

    /** Queues the request; returns its id. */
    public synchronized long enqueue(final Request request) {
        if (request.dir == null || request.name == null) {
            return -1;
        }
        final long id = nextId.getAndIncrement();
        tasks.put(id, worker.submit(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        }));
        return id;
    }

    private synchronized DownloadStateListener listener(long id) {
        return listeners.get(id);
    }

    private void post(final long id, final int event, final DownloadInfo info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                DownloadStateListener l = listener(id);
                if (l == null) {
                    return;
                }
                switch (event) {
                    case 0: l.onStart(id); break;
                    case 1: l.onProgress(info); break;
                    case 2: l.onCompleted(info); break;
                    default: l.onFailed(info); break;
                }
            }
        });
    }

    private void download(long id, Request request) {
        DownloadInfo info = new DownloadInfo();
        info.mId = id;
        info.mUri = request.uri.toString();
        info.mPath = request.dir;
        info.mname = request.name;
        File target = new File(request.dir, request.name);
        info.mFileName = target.getAbsolutePath();
        info.mStatus = DownloadInfo.STATUS_RUNNING;
        post(id, 0, info);
        HttpURLConnection connection = null;
        try {
            InputStream in;
            String scheme = request.uri.getScheme();
            if ("file".equals(scheme)) {
                File source = new File(request.uri.getPath());
                info.mTotalByte = source.length();
                in = new java.io.FileInputStream(source);
            } else {
                connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(config.connectionTimeout * 1000);
                connection.setReadTimeout(config.readTimeout * 1000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                info.mTotalByte = connection.getContentLength();
                in = connection.getInputStream();
            }
            target.getParentFile().mkdirs();
            File part = new File(target.getPath() + ".part");
            try (InputStream input = in; OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    if (Thread.currentThread().isInterrupted()) {
                        throw new java.io.InterruptedIOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    info.mCurrentByte += n;
                    info.current = info.mCurrentByte;
                }
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot move " + part + " to " + target);
            }
            if (info.mTotalByte <= 0) {
                info.mTotalByte = info.mCurrentByte;
            }
            post(id, 1, info);
            info.mStatus = DownloadInfo.STATUS_SUCCESSFUL;
            post(id, 2, info);
        } catch (Exception e) {
            info.mStatus = DownloadInfo.STATUS_FAILED;
            info.mFailedMsg = String.valueOf(e.getMessage());
            post(id, 3, info);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** One download: the source and the destination folder and file name. */
    public static class Request {
        final Uri uri;
        String dir;
        String name;
        int allowedNetworkTypes;
        int priority;

        public Request(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (scheme == null || !(scheme.equals("http") || scheme.equals("https") || scheme.equals("file"))) {
                throw new IllegalArgumentException("cannot download " + uri);
            }
            this.uri = uri;
        }

        public Request setDestination(String dir, String name) {
            this.dir = dir;
            this.name = name;
            return this;
        }

        public Request setAllowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        public Request setPriority(int priority) {
            this.priority = priority;
            return this;
        }
    }
}
