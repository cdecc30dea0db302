/*
 * Finds mounted storage volumes and their sizes. It calls StorageManager's getVolumePaths and
 * getVolumeState through reflection, and falls back to environment variables and the primary
 * external storage directory. getStorageRoots keeps the resulting path list in a static cache and
 * records primaryStoragePath and secondaryStoragePath as side effects. getStorageVolumes builds
 * DiskSpaceInfo entries with type 0 for non-removable volumes and 1 for removable ones.
 * clearCachedPaths and refreshStorage reset this shared static state, which is not locked apart
 * from the one-time method lookup.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.fennomex.camera.lite.model.DiskSpaceInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StorageUtils {
    public static String primaryStoragePath = "";
    public static String secondaryStoragePath = "";
    private static Method volumePathsMethod;
    private static Method volumeStateMethod;
    private static boolean volumeMethodsResolved;
    private static ArrayList<String> cachedPaths;
    private static List<DiskSpaceInfo> volumeInfoList = new ArrayList();

    public StorageUtils() {
    }

    /**
     * Multiplies free blocks by block size, so 1000 free blocks of 4096 bytes give 4,096,000
     * bytes. It returns 0 when StatFs throws, for example on a path that does not exist.
     */
    public static long getAvailableSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = (long) stat.getBlockSize();
            long totalBlocks = stat.getAvailableBlocks();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static ArrayList<String> getStorageRoots(Context context) {
        // Any non-null cache is returned as is, even an empty one, and it is the cached instance
        // itself, so a caller that modifies it changes the cache.
        if (cachedPaths != null) {
            return cachedPaths;
        }
        if (cachedPaths != null && !cachedPaths.isEmpty()) {
            return new ArrayList(cachedPaths);
        }
        ArrayList results = new ArrayList();
        List<DiskSpaceInfo> volumes = getStorageVolumes(context);
        // Reflection succeeded, so volumes are sorted by type. Every volume with a path is added,
        // but a later volume of the same type overwrites the static path; with two type-1 volumes,
        // secondaryStoragePath ends up as the second.
        if (volumes != null && !volumes.isEmpty()) {
            Iterator iterator = volumes.iterator();

            // The outer loop runs exactly once, because the break follows as soon as the iterator
            // is exhausted.
            while (true) {
                while (iterator.hasNext()) {
                    DiskSpaceInfo volume = (DiskSpaceInfo) iterator.next();
                    if (volume.type == 0) {
                        if (!TextUtils.isEmpty(volume.path)) {
                            primaryStoragePath = volume.path;
                            results.add(volume.path);
                        }
                    } else if (volume.type == 1 && !TextUtils.isEmpty(volume.path)) {
                        secondaryStoragePath = volume.path;
                        results.add(volume.path);
                    }
                }
                break;
            }
        } else {
            String rawPrimaryPath = System.getenv("EXTERNAL_STORAGE");
            if (isValidDirectory(rawPrimaryPath)) {
                results.add(rawPrimaryPath);
                primaryStoragePath = rawPrimaryPath;
            }

            // SECONDARY_STORAGE may hold several colon-separated mounts, and only the first is
            // tried, so "/mnt/a:/mnt/b" yields "/mnt/a". It is kept only if it is a directory,
            // reports a nonzero total size and differs from the primary path.
            String rawSecondPath = System.getenv("SECONDARY_STORAGE");
            if (!TextUtils.isEmpty(rawSecondPath)) {
                String[] parts = rawSecondPath.split(":");
                if (parts.length > 0) {
                    String mountPoint = parts[0];
                    if (isValidDirectory(mountPoint) && getTotalSize(mountPoint) > 0L && !TextUtils.equals(rawPrimaryPath, mountPoint)) {
                        results.add(mountPoint);
                        secondaryStoragePath = mountPoint;
                    }
                }
            }

            // Last resort: when nothing else was found and external storage is mounted, the
            // standard external directory is used and recorded as the secondary path.
            if (results.size() <= 0 && TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                secondaryStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                results.add(secondaryStoragePath);
            }
        }

        // The cache receives a copy here, so on this path the returned list and the cache are
        // separate objects, unlike on a cache hit.
        if (cachedPaths == null) {
            cachedPaths = new ArrayList(results);
        } else {
            cachedPaths.clear();
            cachedPaths.addAll(results);
        }

        return results;
    }

    private static boolean isValidDirectory(String rawPrimaryPath) {
        File file = new File(rawPrimaryPath);
        return file.exists() && file.isDirectory();
    }

    /**
     * Returns null when the context or StorageManager is missing, when the reflective lookup
     * failed, or when getVolumePaths throws. Otherwise it returns the mounted volumes and also
     * stores them in volumeInfoList.
     */
    public static List<DiskSpaceInfo> getStorageVolumes(Context context) {
        if (context == null) {
            return null;
        } else {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            if (storageManager == null) {
                return null;
            } else {
                // The lock makes the reflective lookup run at most once per process, even when
                // several threads call in together.
                synchronized (StorageUtils.class) {
                    if (!volumeMethodsResolved) {
                        try {
                            // If getVolumeList cannot be found, the exception skips the two
                            // lookups after it, which leaves both method fields null.
                            Method getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
                            getVolumeListMethod.setAccessible(true);
                            volumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
                            volumePathsMethod.setAccessible(true);
                            volumeStateMethod = storageManager.getClass().getMethod("getVolumeState", String.class);
                            volumeStateMethod.setAccessible(true);
                        } catch (Exception ignored) {
                        }

                        // This flag is set even when the lookup threw, so a failure is never
                        // retried and every later call returns null early.
                        volumeMethodsResolved = true;
                    }
                }

                if (volumePathsMethod == null) {
                    return null;
                } else {
                    String[] volumePaths = null;

                    try {
                        volumePaths = (String[]) ((String[]) volumePathsMethod.invoke(storageManager));
                    } catch (Exception ignored) {
                    }

                    if (volumePaths == null) {
                        return null;
                    } else {
                        String volumePath;
                        for (int i = 0; i < volumePaths.length; ++i) {
                            volumePath = volumePaths[i];
                        }

                        if (volumeStateMethod == null) {
                            return null;
                        } else {
                            String emulationval = null;
                            // Primary external storage path, used below to classify volumes when
                            // AppConfig2.hasRemovableCheck() is false.
                            if (TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                                File result = Environment.getExternalStorageDirectory();
                                if (result != null) {
                                    emulationval = result.getAbsolutePath();
                                }
                            }

                            List<DiskSpaceInfo> results = new ArrayList();

                            // Each non-empty path is queried for its state, and only volumes
                            // reporting "mounted" are measured and kept.
                            for (int i = 0; i < volumePaths.length; ++i) {
                                volumePath = volumePaths[i];
                                if (!TextUtils.isEmpty(volumePath)) {
                                    try {
                                        String state = (String) volumeStateMethod.invoke(storageManager, volumePath);
                                        if ("mounted".equals(state)) {
                                            boolean isRemovable;
                                            StatFs stat;
                                            if (AppConfig2.hasRemovableCheck()) {
                                                File file = new File(volumePath);
                                                isRemovable = Environment.isExternalStorageRemovable(file);
                                            } else {
                                                // Without the platform removable check, any mounted
                                                // path other than the primary external directory
                                                // counts as removable.
                                                isRemovable = !TextUtils.equals(volumePath, emulationval);
                                            }

                                            stat = new StatFs(volumePath);
                                            // Casting the first int operand to long makes the
                                            // multiplication 64-bit; 4096-byte blocks times
                                            // 30,000,000 blocks is about 122.9 GB, which would
                                            // overflow an int.
                                            long totalSize = (long) stat.getBlockSize() * stat.getBlockCount();
                                            long freeSize = (long) stat.getAvailableBlocks() * stat.getBlockSize();
                                            // Type 1 marks removable and 0 non-removable, matching
                                            // the type checks in getStorageRoots.
                                            DiskSpaceInfo info = new DiskSpaceInfo(context, volumePath, isRemovable ? 1 : 0, totalSize, freeSize);
                                            results.add(info);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }

                            // volumeInfoList is replaced with each successful scan, so it always
                            // reflects the most recent volume list.
                            volumeInfoList.clear();
                            volumeInfoList.addAll(results);
                            return results;
                        }
                    }
                }
            }
        }
    }

    public static void refreshStorage(Context context) {
        clearCachedPaths();
        // The scan is repeated only when AppConfig2.rescanOnRefresh is true; otherwise the paths stay
        // null until the next getStorageRoots call.
        if (AppConfig2.rescanOnRefresh) {
            getStorageRoots(context);
        }

    }

    /**
     * The paths become null here rather than the initial empty strings, so readers between a clear
     * and the next scan see null.
     */
    public static void clearCachedPaths() {
        primaryStoragePath = null;
        secondaryStoragePath = null;
        cachedPaths = null;
    }

    /**
     * Total blocks times block size, or 0 on error. The fallback scan uses this to reject a
     * secondary mount with no capacity.
     */
    public static long getTotalSize(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize = (long) stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } catch (Exception e) {
            return 0L;
        }
    }
}
