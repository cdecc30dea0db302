/*
 * Downloads avatar bytes over OkHttp, decodes them into a Bitmap off the main thread, and hands
 * the bitmap to AvatarUpdater on the activity's UI thread; failed requests are ignored, so the
 * current avatar stays as it is.
 */
package org.ellalor.account.ui.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AvatarLoadCallback2 implements Callback {
    final ProfileCenterActivity activity;
    final ImageView avatarView;

    AvatarLoadCallback2(ProfileCenterActivity activity, ImageView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().bytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The decode runs on OkHttp's callback thread, but the ImageView may only be changed on
        // the main thread.
        activity.runOnUiThread(new AvatarUpdater(this, bitmap));
    }
}
