/*
 * Receives an OkHttp response for an avatar image and decodes the body bytes into a Bitmap. It
 * then hands the bitmap to BitmapDisplayTask on the UI thread, which sets it on the stored
 * ImageView.
 */
package org.ellalor.account.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AvatarLoadCallback implements Callback {
    final AccountKitProfileActivity activity;
    final ImageView imageView;

    AvatarLoadCallback(AccountKitProfileActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // bytes() reads the whole body into memory; decodeByteArray returns null when the bytes
        // are not a decodable image, and that null is passed on unchanged.
        byte[] bytes = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // An enqueued OkHttp callback runs on a worker thread, so the view update is posted with
        // runOnUiThread.
        activity.runOnUiThread(new BitmapDisplayTask(this, bitmap));
    }
}
