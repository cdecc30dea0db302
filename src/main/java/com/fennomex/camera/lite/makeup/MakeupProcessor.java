/*
 * Drives the makeup engine: face checks, landmark extraction, grabcut segmentation and model file
 * setup. parseMakeup runs a GrabCutTask on a short-lived HandlerThread, and the task reports
 * through postResult. postResult posts a PixelsRunnable to the handler, which calls the CallBack
 * unless cancelled is set. prepareModels copies bundled model archives out of assets into app
 * storage, extracts them, and records a version so later runs skip the copy.
 */
package com.fennomex.camera.lite.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;

import bolts.Task;

import com.hzy.lib7z.Z7Extractor;
import com.fennomex.camera.lite.faceswap.compose.FaceUtils;
import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.facecheck.tracker.EmptyTracker;
import com.fennomex.camera.lite.modelloader.ModelLoader;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MakeupProcessor {

    /**
     * Read by PixelsRunnable when it runs, so setting this drops any results not yet delivered.
     */
    boolean cancelled = false;
    private HandlerThread thread;
    private Context context;
    /**
     * Must be set before results arrive: postResult skips posting when it is null, and
     * PixelsRunnable calls it without a check.
     */
    CallBack callback;

    public MakeupProcessor(Context context) {
        this.context = context;
    }

    /**
     * The detector fills records of 14 ints per face. A face counts when any of the five values at
     * offsets 4, 6, 8, 10 and 12 of a record is positive.
     */
    public static boolean hasFace(Bitmap mBitmap) {
        int[] result = new int[100];
        int[] count = new int[1];
        ModelLoader.getInstance().loadFaceDetector().setMinSize(50);
        ModelLoader.getInstance().loadFaceDetector().GetFace(mBitmap, result, count);

        boolean flag = false;
        for (int i = 0; i < count[0]; i++) {
            int offset = 14 * i;
            if (flag) {
                break;
            }
            for (int j = 0; j < 5; j++) {
                if (result[offset + 4 + j * 2] > 0) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    public void setCallback(CallBack callback) {
        this.callback = callback;
    }

    /**
     * Runs onResult on the handler's thread. The null check happens at post time, so the callback
     * must still be set when the runnable executes.
     */
    public void postResult(Handler handler, EmptyTracker tracker, int[] result) {
        if (callback != null) {
            handler.post(new PixelsRunnable(this, result));
        }
    }

    public static interface CallBack {
        void onResult(int[] result);
    }

    /**
     * Empty hook called by GrabCutTask on the background thread before the pixels are read.
     */
    public void onPreprocess(Bitmap input) {
    }

    /**
     * Returns null for a null or recycled bitmap. With no face found it returns a FacePointList
     * holding a null list and a count of 0. The count otherwise is the number of faces detected,
     * not of those kept.
     */
    public static FacePointList detectFeatures(Bitmap bitmap) {
        System.currentTimeMillis();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int w = bitmap.getWidth();
        // Widths are padded up to a multiple of 4, for example 1001 becomes 1001+4-1=1004.
        // Returned points are therefore in the padded bitmap's coordinates.
        if (w % 4 != 0) {
            int sw = w + 4 - (w % 4);
            bitmap = Bitmap.createScaledBitmap(bitmap, sw, bitmap.getHeight(), true);
        }

        int count = 0;
        ArrayList ret = null;
        boolean flag = hasFace(bitmap);
        if (flag) {
            int[] result = new int[1000];
            int[] countArr = new int[1];

            ModelLoader.getInstance().loadFaceFeatureModel().GetFaceFeature(bitmap, result, countArr);
            count = countArr[0];

            // Keep the face with the largest eye distance
            for (int k = 0; k < count; k++) {

                ArrayList datas = new ArrayList(68);

                // Each face occupies 68 x,y pairs, or 136 ints, in the result buffer.
                int fp = k * 68 * 2;
                for (int i = 0; i < 68; i++) {
                    datas.add(new Point(result[i * 2 + fp], result[i * 2 + 1 + fp]));
                }
                if (ret != null) {
                    float preDistance = FaceUtils.INSTANCE.getDistance((Point) ret.get(36), (Point) ret.get(45));
                    float distance = FaceUtils.INSTANCE.getDistance((Point) datas.get(36), (Point) datas.get(45));
                    if (distance > preDistance) {
                        ret.clear();
                        ret = datas;
                    }
                } else {
                    ret = datas;
                }
            }
        }
        return new FacePointList(ret, count);
    }

    public void prepareInBackground() {
        // Runs prepareModels on the bolts background executor. Exceptions are swallowed there.
        Task.callInBackground(new ModelInitCallable(this));
    }

    public void parseMakeup(Bitmap input, int[] mask, int[] output, List<Point> points,
                            int mode) {
        // Each call starts a new thread, which quits once its task has run.
        thread = new HandlerThread("makeup-pasrse");
        thread.start();
        Handler bgHandler = new Handler(thread.getLooper());
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. Results are delivered there.
        Handler uiHandler = new Handler();
        bgHandler.post(new GrabCutTask(this, input, points, output, mask, uiHandler, mode));
        // quitSafely lets the already-posted task finish before the looper exits.
        thread.quitSafely();
    }


    public String prepareModels() {
        String modelRootPath = context.getFilesDir().getAbsolutePath() + "/modle";
        File file = new File(modelRootPath);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
        // A missing setting reads as -1, so a first run also clears the folder.
        int version = RateUsPrefs.getInt(context, "makeup_version", -1);
        if (version < 7) {
            if (file.listFiles() != null) {
                for (File child : file.listFiles()) {
                    // File.delete leaves non-empty subdirectories in place. Only files and empty
                    // folders are removed.
                    child.delete();
                }
            }
        }
        try {
            for (String fileName : new String[]{"openface.7z", "modledata.7z"}) {
                String exactModelPath = modelRootPath + "/" + fileName;
                File target = new File(exactModelPath);
                // Each archive is copied again when missing, or whenever the stored version is
                // anything other than 7.
                if (!target.exists() || version != 7) {
                    InputStream is = context.getAssets().open("modle/" + fileName);
                    try {
                        FileOutputStream fos = new FileOutputStream((modelRootPath + "/") + fileName);
                        try {
                            byte[] buffer = new byte[1024];
                            int byteCount;
                            while ((byteCount = is.read(buffer)) != -1) {
                                fos.write(buffer, 0, byteCount);
                            }
                        } finally {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }

                    // Both listed names end in .7z, so every copied archive is extracted into the
                    // model folder.
                    if (exactModelPath.contains(".7z")) {
                        extractArchive(modelRootPath + File.separator + fileName,
                                modelRootPath + File.separator);
                    }
                }
            }
            // The version is written only after all archives succeed. An IOException skips it, so
            // the next call retries the copy.
            if (version != 7) {
                RateUsPrefs.putInt(context, "makeup_version", 7);
            }
        } catch (IOException ex) {
            // no-op
        }
        return modelRootPath;
    }

    private void extractArchive(String archivePath, String outputDir) {
        // The callback ignores every event, so extraction failures go unreported.
        SilentExtractCallback callback = new SilentExtractCallback(this);
        Z7Extractor.extract7z(archivePath, outputDir, callback, true, true);
    }
}
