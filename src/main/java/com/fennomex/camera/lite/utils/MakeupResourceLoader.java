/*
 * Copies the model files the caller lists from the "modle" assets folder into a subfolder of app
 * file storage, unpacks any .7z copy in place, and returns the folder path. A version stored under
 * "makeup_version" controls refreshing: when it is below 7, or missing and read as -1, the
 * folder's files are deleted first so everything is copied again. After a run with no IOException,
 * the stored version becomes 7.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;

import com.hzy.lib7z.Z7Extractor;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * description: 容貌模型资源检查拷贝
 */
public class MakeupResourceLoader {

    public static String extractModelFiles(Context context, String dir, String fileList[]) {
        String targetDirPath = context.getFilesDir().getAbsolutePath() + "/" + dir;
        File targetDir = new File(targetDirPath);
        if (!targetDir.isDirectory()) {
            targetDir.mkdirs();
        }
        int oldVersion = RateUsPrefs.getInt(context, "makeup_version", -1);
        if (oldVersion < 7) {
            // listFiles can return null when the folder cannot be read, so it is checked before
            // looping.
            if (targetDir.listFiles() != null) {
                for (File file : targetDir.listFiles()) {
                    file.delete();
                }
            }
        }
        try {
            for (String assetsFile : fileList) {
                String targetFilePath = targetDirPath + "/" + assetsFile;
                File targetFile = new File(targetFilePath);
                // A file that already exists is skipped, so once the version is current only
                // missing files are copied and extracted.
                if (!targetFile.exists()) {
                    try (InputStream is = context.getAssets().open("modle/" + assetsFile);
                         FileOutputStream fos = new FileOutputStream(targetDirPath + "/" + assetsFile)) {
                        // Copies in 1 KB chunks, and try-with-resources closes both streams before
                        // extraction reads the copied archive.
                        byte[] buffer = new byte[1024];
                        int byteCount = 0;
                        while ((byteCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, byteCount);
                        }
                    }
                    // The check matches ".7z" anywhere in the path, for example "a.7z", and
                    // unpacks into the same folder as the archive.
                    if (targetFilePath.contains(".7z")) {
                        extract7z(targetDirPath + File.separator + assetsFile,
                                targetDirPath + File.separator);
                    }
                }
            }
            // An IOException skips this step, so the old version stays stored and the next call
            // clears the folder and copies again.
            if (oldVersion != 7) {
                RateUsPrefs.putInt(context, "makeup_version", 7);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return targetDirPath;
    }

    private static void extract7z(String src, String dest) {
        // The two true flags are passed as given, and the callback ignores progress and errors, so
        // extraction failures are not reported.
        Z7Extractor.extract7z(src,
                dest,
                new SilentExtractCallback(),
                true,
                true);
    }

}
