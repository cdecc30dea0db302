// Stand-in for the Neptune download extension (org.neptune.ext.download), which NoxConfig loads by
// name when the app's config creates no downloader: downloads a file over HTTP into the update
// library's download folder on a background thread and reports to the library's listeners.
package org.neptune.ext.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.miralor.update.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class ApolloDownloader extends DownloadManager {
    private static final int STATUS_START = 1 << 1;
    private static final int STATUS_PAUSE = 1 << 2;
    private static final int STATUS_FINISH = 1 << 3;
    private static final int STATUS_FAILED = 1 << 4;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    private final Map<Long, Integer> states = new ConcurrentHashMap<>();
    private final Map<Long, File> files = new ConcurrentHashMap<>();

    @Override
    public void cancel(Context context, long downloadId) {
        if (states.containsKey(downloadId) && states.get(downloadId) == STATUS_START) {
            states.put(downloadId, STATUS_PAUSE);
        }
    }

    /** Downloads the file named destFileName from the address in description. */
    @Override
    public long enqueue(Context context, String title, String description, String mime, String destFileName,
                        boolean allowedOverRoaming, boolean visibleIfIgnored) {
        return start(context, description, new File(getNeptuneDownloadDir(context), destFileName));
    }

    @Override
    public long enqueue(Context context, String url, String title, String mime, boolean allowedOverRoaming,
                        boolean visibleIfIgnored) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url.hashCode());
        }
        return start(context, url, new File(getNeptuneDownloadDir(context), name));
    }

    private long start(Context context, final String url, final File dest) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        final long id = nextId.incrementAndGet();
        states.put(id, STATUS_START);
        files.put(id, dest);
        notifyDownloadCreate(id);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(id, url, dest);
            }
        });
        return id;
    }

    private void download(long id, String url, File dest) {
        File part = new File(dest.getPath() + ".part");
        try {
            File dir = dest.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new java.io.IOException("no folder " + dir);
            }
            notifyStartDownloadPrepared(id, dest.getAbsolutePath());
            notifyDownloadStart(id);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new java.io.IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLength();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[16384];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (states.get(id) != STATUS_START) {
                            notifyDownloadPaused(id);
                            return;
                        }
                        out.write(buf, 0, n);
                        done += n;
                        notifyProgressChanged(id, total, done);
                    }
                }
            } finally {
                connection.disconnect();
            }
            if (dest.exists()) {
                dest.delete();
            }
            if (!part.renameTo(dest)) {
                throw new java.io.IOException("cannot move " + part);
            }
            states.put(id, STATUS_FINISH);
            notifyDownloadSuccess(id, dest.getAbsolutePath());
        } catch (Exception e) {
            part.delete();
            states.put(id, STATUS_FAILED);
            notifyDownloadFailed(id, String.valueOf(e));
        }
    }

    @Override
    protected boolean isDownloaded(Context context, long downloadId) {
        return queryDownloadStatus(context, downloadId) == STATUS_FINISH;
    }

    @Override
    public boolean isDownloading(int mask) {
        return mask == STATUS_START;
    }

    @Override
    public boolean isDownloading(Context context, long downloadId) {
        return isDownloading(queryDownloadStatus(context, downloadId));
    }

    @Override
    public File queryDownloadLocalFile(Context context, long downloadId) {
        return isDownloaded(context, downloadId) ? files.get(downloadId) : null;
    }

    @Override
    public int queryDownloadStatus(Context context, long downloadId) {
        Integer state = states.get(downloadId);
        return state == null ? 0 : state;
    }

    @Override
    public int statusFailed() {
        return STATUS_FAILED;
    }

    @Override
    public int statusFinish() {
        return STATUS_FINISH;
    }

    @Override
    public int statusPause() {
        return STATUS_PAUSE;
    }

    @Override
    public int statusStart() {
        return STATUS_START;
    }
}
