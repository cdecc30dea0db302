// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubNative): once the SDK has started, a
// request for an ad unit is filled on the main thread with a plain local native ad (title, text,
// call to action, and an icon and main image: solid PNGs it writes to the app's cache folder);
// before that, or without a unit, it fails.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }

    private final Context context;
    private final String adUnitId;
    private MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void makeRequest() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MoPubNativeNetworkListener l = listener;
                if (l == null) {
                    return;
                }
                if (TextUtils.isEmpty(adUnitId)) {
                    l.onNativeFail(NativeErrorCode.INVALID_REQUEST_URL);
                    return;
                }
                if (!MoPub.isSdkInitialized()) {
                    l.onNativeFail(NativeErrorCode.NETWORK_INVALID_STATE);
                    return;
                }
                StaticNativeAd ad = new StaticNativeAd();
                ad.setTitle("Ad for " + adUnitId);
                ad.setText("A plain local native ad");
                ad.setCallToAction("Open");
                ad.setIconImageUrl(image("mopub_native_icon.png", 64, 64, 0xFF3F7FBF));
                ad.setMainImageUrl(image("mopub_native_main.png", 320, 180, 0xFF7FBF3F));
                l.onNativeLoad(new NativeAd(ad, "https://mpx.mopub.com/imp?ad_domain=local&bid_price=0&charge_price=0"));
            }
        });
    }

    private String image(String name, int width, int height, int color) {
        File file = new File(context.getCacheDir(), name);
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                return null;
            }
        }
        return Uri.fromFile(file).toString();
    }

    public void destroy() {
        listener = null;
    }
}
