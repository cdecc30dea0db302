package com.fennomex.camera.lite.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.FaceDetector;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.modelloader.ModelLoader;
import com.fennomex.camera.lite.portrait.dao.PortraitBeanDao;
import com.fennomex.camera.lite.portrait.detect.PortraitBean;
import com.fennomex.camera.lite.portrait.detect.db.PortraitDbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The portrait scan's helpers: face detection on a photo, and the cache of per-photo results
 * (the portrait_bean table) so a photo is scanned once.
 */
public class PhotoUtils {
    /** Photos are scanned at most this many pixels on their longer side. */
    private static final int DETECT_SIZE = 400;

    private static PortraitBeanDao dao() {
        return PortraitDbManager.getInstance(MainApplication.getAppContext()).getDaoSession().getPortraitBeanDao();
    }

    /** The stored results of earlier scans. */
    public static List<PortraitBean> loadPortraitBeans() {
        return dao().loadAll();
    }

    public static List<PortraitBean> toPortraitBeans(List<Picture> pictures, boolean hasFace) {
        List<PortraitBean> beans = new ArrayList<>();
        if (pictures == null) {
            return beans;
        }
        for (Picture picture : new ArrayList<>(pictures)) {
            beans.add(new PortraitBean(null, picture.getId(), picture.getPath(), hasFace));
        }
        return beans;
    }

    /** The stored result for this photo (same id and path), or null when it was never scanned. */
    public static PortraitBean findPortraitBean(List<PortraitBean> cache, Picture picture) {
        if (cache == null || picture == null) {
            return null;
        }
        PortraitBean key = new PortraitBean(null, picture.getId(), picture.getPath(), false);
        for (PortraitBean bean : cache) {
            if (key.equals(bean)) {
                return bean;
            }
        }
        return null;
    }

    /** Stores the scan's results; a photo scanned before keeps its row and gets the new result. */
    public static void updateCache(List<Picture> portraits, List<Picture> others) {
        List<PortraitBean> beans = toPortraitBeans(portraits, true);
        beans.addAll(toPortraitBeans(others, false));
        List<PortraitBean> stored = loadPortraitBeans();
        for (PortraitBean bean : beans) {
            int index = stored.indexOf(bean);
            if (index >= 0) {
                bean.setId(stored.get(index).getId());
            }
        }
        dao().insertOrReplaceInTx(beans);
    }

    public static void reportCount(int count) {
        StatsReporter.reportTypedEvent("gallery_portrait_found", "gallery_page", String.valueOf(count), "portrait", null);
    }

    /** The app's face detector on the photo, scaled down. */
    public static boolean detectPortrait(Picture picture) {
        Bitmap bitmap = decode(picture, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            return false;
        }
        int[] faceData = new int[100];
        int[] faceCount = new int[1];
        ModelLoader.getInstance().loadFaceDetector().GetFace(bitmap, faceData, faceCount);
        bitmap.recycle();
        return faceCount[0] > 0;
    }

    /** The platform's face detector (RGB_565, even width). */
    public static boolean detectPortraitLegacy(Picture picture) {
        Bitmap bitmap = decode(picture, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            return false;
        }
        if (bitmap.getWidth() % 2 != 0) {
            Bitmap even = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() - 1, bitmap.getHeight());
            bitmap.recycle();
            bitmap = even;
        }
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        int found = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1).findFaces(bitmap, faces);
        bitmap.recycle();
        return found > 0;
    }

    private static Bitmap decode(Picture picture, Bitmap.Config config) {
        String path = picture.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        if (longer <= 0) {
            return null;
        }
        int sample = 1;
        while (longer / (sample * 2) >= DETECT_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getConfig() == config) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(config, true);
        bitmap.recycle();
        return copy;
    }
}
