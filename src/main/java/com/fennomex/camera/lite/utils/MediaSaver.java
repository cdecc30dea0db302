/*
 * Registers a saved image file with the media store and, for JPEGs, can hand the file to
 * WaterMarkService for watermarking and HDR processing. The media store insert and the listener
 * callback run first, and a failure there is only logged, so the service step still runs. The
 * static binder and connection are shared across calls: while waterMarkBinder is null, each JPEG
 * that needs processing gets a new connection and binds the service with its intent. When the
 * binder is non-null, the intent is queued on it directly.
 */
package com.fennomex.camera.lite.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.provider.MediaStore;
import android.util.Log;

import com.fennomex.camera.lite.services.WaterMarkService;
import com.fennomex.camera.lite.views.camerapreview.CameraPreviewMode;
import com.fennomex.camera.lite.views.cameracontrols.MenuControlView;

import lib.camera.core.PhotoSaveListener;
import lib.camera.core.settings.CameraSettings;

import java.io.File;

public class MediaSaver {
    /**
     * A null value means intents are delivered through bindService, and a non-null value means
     * they are queued directly.
     */
    static WaterMarkService.WaterMarkBinder waterMarkBinder;
    private static ServiceConnection serviceConnection;

    public static void saveJpeg(File file, Context context,
                                int width, int height, int orientation, boolean waterType) {
        try {
            String path = file.getCanonicalPath();
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues(9);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            FileUtils.putImageSize(values, width, height);
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The context gets the callback only if it implements PhotoSaveListener. This runs
            // after the insert, so it is skipped when the insert throws.
            if (context instanceof PhotoSaveListener) {
                ((PhotoSaveListener) context).onPhotoSaved(path,
                        width, height);
            }
        } catch (Exception e) {
            Log.e("MediaSaver", "Failed to register JPEG with MediaStore", e);
        }

        // HDR work is requested only when the preview mode is HDR and the menu's HDR switch is not
        // disabled, both read from static state at save time.
        boolean processHDR = CameraSettings.previewMode == CameraPreviewMode.HDR && !MenuControlView.hdrDisabled;
        if (waterType || processHDR) {
            Intent intent = new Intent(context, WaterMarkService.class);

            intent.putExtra("filePath", file.getAbsolutePath());
            // The URI is built from the absolute path, while the media store entry above used the
            // canonical path.
            intent.putExtra("fileUri", FileUtils.getUriForPath(file.getAbsolutePath()).toString());
            intent.putExtra("orientation", orientation);
            intent.putExtra("height", height);
            intent.putExtra("width", width);
            intent.putExtra("hdr_process", processHDR);
            intent.putExtra("water_mark", waterType);

            // A new connection is created for each bind and keeps the intent it was built with.
            if (waterMarkBinder == null) {
                serviceConnection = new WaterMarkServiceConnection(intent);
            }

            // Two saves before the binder is set each call bindService, and each uses its own
            // connection and intent.
            if (waterMarkBinder == null) {
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } else {
                waterMarkBinder.enqueueWaterMark(intent);
            }
        }
    }

    /**
     * Same media store registration as saveJpeg but with the PNG type, and no watermark or HDR
     * step follows.
     */
    public static void savePng(File file, Context context, int width, int height, int orientation) {
        try {
            String path = file.getCanonicalPath();
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues(9);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation);
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            FileUtils.putImageSize(values, width, height);
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (context instanceof PhotoSaveListener) {
                ((PhotoSaveListener) context).onPhotoSaved(path,
                        width, height);
            }
        } catch (Exception e) {
            Log.e("MediaSaver", "Failed to register PNG with MediaStore", e);
        }
    }


}
