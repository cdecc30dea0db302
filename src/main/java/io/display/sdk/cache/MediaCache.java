// Stand-in for the display.io SDK's media cache (io.display.sdk.cache.MediaCache): downloads an ad's media
// file once into the app's cache dir (dio_media/) on a background thread and reports on the main thread.
package io.display.sdk.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.display.sdk.SdkCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaCache {
    public abstract static class OnLoadedListener {
        public abstract void onSuccess();

        public abstract void onError();
    }

    private final String url;
    private OnLoadedListener listener;
    private File file;

    public MediaCache(String url) {
        this.url = url;
    }

    public void setListener(OnLoadedListener listener) {
        this.listener = listener;
    }

    public Uri getUri() {
        return Uri.fromFile(file);
    }

    public void load() {
        final Handler main = new Handler(Looper.getMainLooper());
        Context context = SdkCore.getInstance().getContext();
        if (context == null || url == null || url.isEmpty()) {
            report(main, false);
            return;
        }
        File dir = new File(context.getCacheDir(), "dio_media");
        file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + Uri.parse(url).getLastPathSegment());
        if (file.length() > 0) {
            report(main, true);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                report(main, download());
            }
        }).start();
    }

    private boolean download() {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            return part.renameTo(file);
        } catch (IOException | IllegalArgumentException e) {
            part.delete();
            return false;
        }
    }

    private void report(Handler main, final boolean ok) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        });
    }
}
