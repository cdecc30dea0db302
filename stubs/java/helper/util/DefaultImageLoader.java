// Stand-in for the company's helper library (helper.*): the update library's plain image loader
// (HTTP download and decode, no cache), used when no Glide loader is present.
package helper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.miralor.ImageLoader;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultImageLoader extends ImageLoader {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void clear(Context context) {
    }

    @Override
    public void load(Context context, String url, int fixedWidth, int fixedHeight) {
        load(context, url, null, fixedWidth, fixedHeight);
    }

    @Override
    public void load(Context context, String url) {
        load(context, url, null, 0, 0);
    }

    @Override
    public void loadTo(Context context, String url, ImageView target) {
        loadTo(context, url, target, 0, 0);
    }

    @Override
    public void load(Context context, String url, ImageLoadCallback callback) {
        load(context, url, callback, 0, 0);
    }

    @Override
    public void loadTo(Context context, String url, final ImageView target, int fixedWidth, int fixedHeight) {
        load(context, url, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                target.setImageBitmap(bitmap);
            }

            @Override
            public void onFailure(String reason) {
            }
        }, fixedWidth, fixedHeight);
    }

    @Override
    public void load(Context context, final String url, final ImageLoadCallback callback, final int fixedWidth, final int fixedHeight) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                    if (bitmap != null && fixedWidth > 0 && fixedHeight > 0) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, fixedWidth, fixedHeight, true);
                    }
                } catch (Exception e) {
                    error = String.valueOf(e);
                }
                final Bitmap result = bitmap;
                final String reason = bitmap == null ? (error != null ? error : "not an image") : null;
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result != null) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFailure(reason);
                            }
                        }
                    });
                }
            }
        });
    }
}
