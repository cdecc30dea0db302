package org.ellalor.account.core.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import bolts.Task;

/**
 * Loads the account's pictures (a content, file or http address) into image views.
 */
public class NetworkClient {

    private static final NetworkClient INSTANCE = new NetworkClient();

    public static NetworkClient getInstance() {
        return INSTANCE;
    }

    /** The same for a URL given as text; an empty one shows the placeholder alone. */
    public void loadImage(Activity activity, ImageView view, String url, Drawable placeholder) {
        loadImage(activity, view, TextUtils.isEmpty(url) ? null : Uri.parse(url), placeholder);
    }

    public void loadImage(final Activity activity, final ImageView view, final Uri uri, Drawable placeholder) {
        if (activity == null || view == null) {
            return;
        }
        view.setImageDrawable(placeholder);
        view.setTag(uri);
        if (uri == null) {
            return;
        }
        Task.callInBackground(() -> {
            InputStream in = null;
            try {
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    in = new URL(uri.toString()).openStream();
                } else {
                    in = activity.getContentResolver().openInputStream(uri);
                }
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        }).onSuccess(task -> {
            Bitmap bitmap = task.getResult();
            if (bitmap != null && !activity.isFinishing() && uri.equals(view.getTag())) {
                view.setImageBitmap(bitmap);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
