/*
 * Downloads one image on a background thread and shows it in an ImageView on the main thread,
 * while counting pending loads on the native ad. The constructor raises the ad's pending count and
 * onPostExecute lowers it and calls notifyIfReady, so the ad can check whether loads are still
 * outstanding. Both targets are held weakly, so the download does not keep the ad or its view
 * alive.
 */
package com.smaato.soma.nativead;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ImageLoadTask loads an image from the given URL into an ImageView
 **/
class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final WeakReference<NativeAd>       nativeAdRef;
    private final WeakReference<ImageView> imageViewRef;

    ImageLoadTask(NativeAd nativeAd, ImageView imageView) {
        this.nativeAdRef = new WeakReference<>(nativeAd);
        this.imageViewRef = new WeakReference<>(imageView);
        nativeAdRef.get().getPendingImageLoads().incrementAndGet();
    }

    @Override
    protected Bitmap doInBackground(String... url) {
        String strURL = url[0];
        Bitmap bitmap = null;
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        // Only the first URL is used; a null URL yields a null bitmap without any connection.
        if (strURL == null) return null;
        try {
            URL imageUrl = new URL(strURL);
            urlConnection = (HttpURLConnection) imageUrl.openConnection();
            // Connect and read each wait up to 50000 ms, that is 50 seconds.
            urlConnection.setConnectTimeout(50000);
            urlConnection.setReadTimeout(50000);
            urlConnection.setDoInput(true);
            urlConnection.connect();
            inputStream = urlConnection.getInputStream();
            // Any failure, including a bad URL or undecodable data, leaves bitmap null.
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            //Exceptions are not displayed or reported
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    //IOExceptions are not displayed or reported
                }
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        try {
            ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                // Clearing the resource first drops any image set by resource id; a null bitmap
                // from a failed download leaves the view empty.
                imageView.setImageResource(0);
                imageView.setImageBitmap(bitmap);
            }

            NativeAd nativeAd = nativeAdRef.get();
            if (nativeAd != null) {
                nativeAd.getPendingImageLoads().decrementAndGet();
                nativeAd.notifyIfReady();
            }
        } catch (Exception e) {
            //Exceptions are ignored
        } finally {
            Runtime.getRuntime().gc();
        }
    }
}
