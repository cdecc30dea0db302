/*
 * Service that reads a saved photo, optionally applies single-frame HDR and a logo watermark,
 * writes it back as JPEG and asks the media scanner to index it. Work arrives two ways:
 * startService intents run on the IntentService worker thread, while bound clients call
 * WaterMarkBinder.enqueueWaterMark, which posts the intent to MessageStatHandler, which runs
 * onHandleIntent in a bolts background task. Because onHandleIntent is synchronized, the two paths
 * never process at once. mediaScanner and hdrProcessor are created with the service and released
 * in onDestroy.
 */
package com.fennomex.camera.lite.services;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.common.util.BitmapFileSaver;
import org.dorralor.core.context.XalContext;
import com.fennomex.camera.lite.module.CropTypeConstants;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.MediaScanConfig;
import com.fennomex.camera.lite.utils.MediaScanner;
import com.fennomex.camera.lite.views.hdr.HdrProcessor;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import bolts.Task;


public class WaterMarkService extends IntentService implements MediaScanner.Listener {

    WaterMarkBinder binder;

    private MediaScanner mediaScanner = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind creates a new binder, replacing the one held in the field.
        binder = new WaterMarkBinder();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The scanner exists only when MediaScanConfig.enabled is set at creation; every later use
        // checks it for null.
        if (MediaScanConfig.enabled) {
            mediaScanner = new MediaScanner(this, this);
        }
    }

    @Override
    public void onDestroy() {
        if (mediaScanner != null) {
            mediaScanner.release();
            mediaScanner = null;
        }
        if (hdrProcessor != null) {
            hdrProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onFileScanned(String filePathAndName) {

    }

    public class WaterMarkBinder extends Binder {
        public void enqueueWaterMark(Intent intent) {
            Message msg = Message.obtain();
            msg.obj = intent;
            handler.sendMessage(msg);
        }
    }

    public WaterMarkService() {
        super(WaterMarkService.class.getName());
        // 设置该标志表示：如果Service在onStartCommand返回后被异常终止
        // 系统会尝试重新创建这个Service，并重新调用onStartCommand方法
        setIntentRedelivery(true);
    }

    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * constructs the service.
     */
    Handler handler = new MessageStatHandler(this);

    private final HdrProcessor hdrProcessor;

    {
        hdrProcessor = new HdrProcessor(XalContext.getApplication());
    }

    @Override
    protected synchronized void onHandleIntent(Intent intent) {
        // The app data directory is cleared before the work as well as after it, so temporary cut
        // images left by an earlier request are removed first.
        FileUtils.clearAppDataDir(getApplicationContext());
        String filePath = intent.getStringExtra("filePath");
        Uri fileUri = Uri.parse(intent.getStringExtra("fileUri"));
        int orientation = intent.getIntExtra("orientation", 0);
        int height = intent.getIntExtra("height", 0);
        int width = intent.getIntExtra("width", 0);
        boolean addWater = intent.getBooleanExtra("water_mark", false);
        boolean hdr = intent.getBooleanExtra("hdr_process", false);
        int exif = CropTypeConstants.orientationToExif.get(orientation);
        if (fileUri == null) {
            return;
        }
        try {
            // Glide's get blocks until the bitmap is decoded at width by height with no memory or
            // disk caching, so this method must stay off the main thread.
            Bitmap bitmap = Glide.with(getApplicationContext()).load(fileUri).asBitmap().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(width, height).get();
            if (hdr) {
                try {
                    // HDR runs only on API 21 and later, on a one-element list; the bitmap is then
                    // taken from the list's first entry, and any exception leaves the unprocessed
                    // bitmap in place.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        List<Bitmap> lb = new ArrayList<>();
                        lb.add(bitmap);
                        hdrProcessor.processHdr(lb, true, null, true, null, 0.3f, 4, HdrProcessor.TonemappingAlgorithm.TONEMAPALGORITHM_REINHARD);
                        bitmap = lb.get(0);
                        Log.d("HDR_PROCESS", "hdr single process");
                    }
                } catch (Exception e) {
                }
            }
            if (addWater) {
                BitmapFileSaver.drawLogoWatermark(bitmap, width, height, exif, this);
            }
            if (bitmap == null) {
                return;
            }
            String path = FileUtils.createCutImagePath(getApplicationContext(), ".jpg");
            // The image is written at JPEG quality 100 to a fresh path, and the finally block
            // closes both streams even when compress or flush throws.
            FileOutputStream out = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                out.flush();
            } finally {
                bos.close();
                out.close();
            }

            bitmap.recycle();

            // The result reaches filePath by copying the temporary file.
            FileUtils.copyFileAuto(getBaseContext(), path, filePath);

            FileUtils.clearAppDataDir(this);

            if (mediaScanner != null) {
                mediaScanner.scanFile(filePath);
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a failed copy, is only logged with the
            // target path and the request ends.
            Log.e("WaterMarkService", "Failed to process image " + filePath, e);
        }
    }

    static class MessageStatHandler extends Handler {

        final WaterMarkService service;

        MessageStatHandler(WaterMarkService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            Task.callInBackground(new IntentHandleCallable(this, (Intent) msg.obj))
                    .continueWith(new HandlerTaskContinuation(this));
        }
    }
}
