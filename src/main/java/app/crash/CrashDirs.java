/*
 * Manages where crash data lives in the app's storage. A "hera" directory under the files dir
 * holds one folder per report, named by a millisecond timestamp, plus the zip built from each
 * folder. Context.getDir supplies an "ndk_crash" directory for native logs, and a "crash"
 * directory holds log copies. The create helpers make directories on demand. cleanOldCrashFiles
 * prunes files older than the last upload time stored in CrashPrefs, and clearAllCrashFiles wipes
 * every location. Each delete swallows IOException, so one failed file or directory does not stop
 * the rest of a cleanup.
 */
package app.crash;

import android.content.Context;

import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CrashDirs {

    /**
     * Removes entries from CrashFiles.listOtherFiles based only on lastModified, and keeps
     * anything touched within the last ten minutes.
     */
    static void deleteStaleFiles(Context context) {
        List<File> deleteFiles = CrashFiles.listOtherFiles(context);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        for (File file : deleteFiles) {
            long delta = now - file.lastModified();
            // Example: a file modified 11 minutes ago gives delta 660000 ms, which is more than
            // 600000 ms, so it is deleted; one modified 9 minutes ago is kept.
            boolean shouldDelete = delta > TimeUnit.MINUTES.toMillis(10);
            if (shouldDelete) {
                try {
                    FileUtils.deleteRecursively(file);
                } catch (IOException ignored) {

                }
            }
        }
    }

    /**
     * The cutoff is the last upload time from CrashPrefs; when none is stored it defaults to 0,
     * and the method returns without touching anything.
     */
    public static void cleanOldCrashFiles(Context context) {
        long l_v = CrashPrefs.getLastUploadTime(context);
        if (l_v <= 0) {
            return;
        }
        File heraDir = new File(context.getFilesDir(), "hera");
        File ndkCrashDir = context.getDir(NDK_CRASH_DIR, Context.MODE_PRIVATE);
        if (l_v > System.currentTimeMillis()) {
            // 上次上传时间晚于当前时间时，全部删除
            try {
                FileUtils.deleteRecursively(heraDir);
            } catch (IOException ignored) {
            }
            // Each directory has its own try block, so a failure while deleting "hera" still lets
            // the native directory be removed.
            try {
                FileUtils.deleteRecursively(ndkCrashDir);
            } catch (IOException ignored) {
            }
        } else {
            if (heraDir.exists()) {
                File[] files = heraDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String fileName = file.getName();
                        if (!fileName.endsWith(".zip")) {
                            continue;
                        }
                        // getZipFileFor names each zip after its report folder, and
                        // createReportDir names that folder with System.currentTimeMillis(), so
                        // the parsed name and the upload time are compared in the same millisecond
                        // unit.
                        fileName = FileUtils.removeExtension(fileName);
                        long parseTime = CrashFiles.parseTimestamp(fileName);
                        if (parseTime < l_v) {
                            try {
                                FileUtils.deleteRecursively(file);
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
            }
            if (ndkCrashDir.exists()) {
                File[] files = ndkCrashDir.listFiles();
                // Returning here is harmless because the native directory is the last step of the
                // method.
                if (files == null) {
                    return;
                }
                for (File file : files) {
                    String fileName = file.getName();
                    if (!fileName.endsWith(".log")) {
                        continue;
                    }
                    fileName = FileUtils.removeExtension(fileName);
                    long parseTime = CrashFiles.parseTimestamp(fileName);
                    // The parsed native log name is multiplied by 1000 before the comparison, so
                    // these names are treated as seconds; a parsed 5 becomes 5000 ms before it is
                    // checked against the upload time.
                    if (parseTime * 1000L < l_v) {
                        try {
                            FileUtils.deleteRecursively(file);
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Wipes the external "crash" directory when external storage is available, then the internal
     * "crash", "hera" and native directories, each only if it exists.
     */
    static void clearAllCrashFiles(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            File crashDir = new File(externalDir, "crash");
            if (crashDir.exists()) {
                try {
                    FileUtils.deleteRecursively(crashDir);
                } catch (IOException ignored) {
                }
            }
        }

        File dir = new File(context.getFilesDir(), "crash");
        if (dir.exists()) {
            try {
                FileUtils.deleteRecursively(dir);
            } catch (IOException ignored) {
            }
        }
        dir = new File(context.getFilesDir(), "hera");
        if (dir.exists()) {
            try {
                FileUtils.deleteRecursively(dir);
            } catch (IOException ignored) {
            }
        }
        dir = context.getDir(NDK_CRASH_DIR, Context.MODE_PRIVATE);
        if (dir.exists()) {
            try {
                FileUtils.deleteRecursively(dir);
                // Recreates the native directory straight after deleting it, so the path handed to
                // the native handler in CrashHandler.initNativeCrashHandler exists again. This is
                // skipped if the delete throws.
                getNdkCrashDir(context);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Uses mkdir, not mkdirs, and ignores its result, so the returned File may not exist when the
     * parent files dir cannot be written.
     */
    static File ensureHeraDir(Context context) {
        File heraDir = new File(context.getFilesDir(), "hera");
        if (!heraDir.exists()) {
            heraDir.mkdir();
        }
        return heraDir;
    }

    static File getHeraDir(Context context) {
        return ensureHeraDir(context);
    }

    /**
     * Names the folder with the current millisecond time, so two calls within the same millisecond
     * return the same directory.
     */
    public static File createReportDir(Context context) {
        String dirName = String.valueOf(System.currentTimeMillis());
        File heraDir = getHeraDir(context);
        File reportDir = new File(heraDir, dirName);
        if (!reportDir.exists()) {
            reportDir.mkdirs();
        }
        return reportDir;
    }

    static final String NDK_CRASH_DIR = "ndk_crash";

    static File getNdkCrashDir(Context context) {
        File dir = context.getDir(NDK_CRASH_DIR, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * With createIfNotExists false, this returns the path without checking that it exists.
     */
    static File getCrashLogDir(Context context, boolean createIfNotExists) {
        File crashDir = new File(context.getFilesDir(), "crash");
        if (!createIfNotExists) {
            return crashDir;
        }
        if (!crashDir.exists()) {
            crashDir.mkdir();
        }
        return crashDir;
    }

    /**
     * Only the directory's name is used, so the zip for hera/<ts> is hera/<ts>.zip; the hera
     * directory is created here, but the zip file is not.
     */
    public static File getZipFileFor(Context context, File dir) {
        String fileName = dir.getName();
        File heraDir = ensureHeraDir(context);
        File file = new File(heraDir, fileName + ".zip");
        return file;
    }

}
