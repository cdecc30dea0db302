package com.dalrezo.ads.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nortetro.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the cross-promotion pictures: shows the placeholder, downloads on a worker thread and sets
 * the bitmap on the view, unless the view was given another URL meanwhile.
 */
public class CPImageLoaderImpl implements ImageLoader {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    @Override
    public void load(final String url, int placeHolder, final ImageView view) {
        if (view == null) {
            return;
        }
        if (placeHolder != 0) {
            view.setImageResource(placeHolder);
        }
        if (url == null) {
            view.setTag(null);
            return;
        }
        view.setTag(url);
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
