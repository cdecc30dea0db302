/*
 * Loads a native library by name, trying the system loader first and falling back to a copy in the
 * app's files directory or one extracted from the APK. The device ABI is read once through the
 * hidden SystemProperties.get by reflection and cached in a static field. On x86 the system loader
 * is skipped and the fallback runs directly. Extraction takes the library from the APK folder
 * named by getPreferredAbi.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 负责处理本地库加载
 */
public class NativeLibLoader {

    /**
     * Filled by the first getCpuAbi call and reused while the class stays loaded.
     */
    private static String cachedAbi = null;

    /**
     * A null context returns false without any attempt. Throwable is caught because a missing or
     * incompatible library raises UnsatisfiedLinkError, which is an Error rather than an
     * Exception.
     */
    public static boolean loadNativeLibrary(Context c, String  libName) {
        boolean flag = false;
        if (c != null) {
            if ("x86".equals(getCpuAbi())) {
                flag = loadLibraryFallback(c, libName);
            } else {
                try {
                    System.loadLibrary(libName);
                    flag = true;
                } catch (Throwable e) {
                    flag = loadLibraryFallback(c, libName);
                }
            }

        }
        return flag;

    }

    /**
     * Search order: a readable file already in the files directory under the mapped name
     * (libfoo.so for foo), then a fresh extraction from the APK into that same place, then
     * System.loadLibrary once more if both gave nothing. A file found in the first step is loaded
     * as is, without extraction.
     */
    private static final boolean loadLibraryFallback(Context c, String libName) {
        boolean loadOk = false;
        String mapLibName = System.mapLibraryName(libName);
        String s = null;
        if(c.getFilesDir() != null) {
            s = findFileInPaths(mapLibName, c.getFilesDir().getAbsolutePath());
        }

        if(TextUtils.isEmpty(s)) {
            s = extractLibFromApk(c.getApplicationInfo().publicSourceDir, c.getFileStreamPath(mapLibName).getAbsolutePath(), mapLibName);
        }

        try {
            if(!TextUtils.isEmpty(s)) {
                System.load(s);
            } else {
                System.loadLibrary(libName);
            }

            loadOk = true;
            return loadOk;
        } catch (Throwable e) {
            return loadOk;
        }
    }

    /**
     * Deletes any existing file at outputPath before looking up the entry, so a missing entry
     * leaves no copy and returns null. Copies in 4096-byte chunks, marks the file readable and
     * executable for all users, and returns outputPath, or null on any exception.
     */
    static String extractLibFromApk(String apk, String outputPath, String libName) {
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(apk);
            File ze = new File(outputPath);
            if(ze.exists()) {
                ze.delete();
            }
            String pathName = "lib/" + getPreferredAbi() + "/" + libName;
            ZipEntry zipEntry = zipFile.getEntry(pathName);
            if(zipEntry == null) {
                return null;
            }

            FileOutputStream outputstream = null;
            InputStream is = null;
            try {
                is = zipFile.getInputStream(zipEntry);
                outputstream = new FileOutputStream(outputPath);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = is.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    outputstream.write(buffer, 0, read);
                }
                outputstream.flush();
                outputstream.close();
                ze.setReadable(true, false);
                ze.setExecutable(true, false);
            } catch (Exception e) {
                return null;
            } finally {
                if(outputstream != null) {
                    outputstream.close();
                }

                if(is != null) {
                    is.close();
                }
            }

            return outputPath;
        } catch (Exception e) {
            return null;
        } finally {
            if(zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }

        }
    }

    /**
     * An empty or unreadable property falls back to armeabi, so only a reported x86 value sends
     * loadNativeLibrary straight to the fallback.
     */
    private static String getCpuAbi() {
        if(cachedAbi != null) {
            return cachedAbi;
        } else {
            String cpuAbi = getSystemProperty("ro.product.cpu.abi");
            if(TextUtils.isEmpty(cpuAbi)) {
                cpuAbi = "armeabi";
            }

            cachedAbi = cpuAbi;
            return cachedAbi;
        }
    }

    /**
     * strPaths is split on colons and the first candidate that can be read wins. Example: "/a:/b"
     * with only /b/libx.so readable returns /b/libx.so.
     */
    static String findFileInPaths(String fileName, String strPaths) {
        if(TextUtils.isEmpty(strPaths)) {
            return null;
        } else {
            String[] arrayOfString = strPaths.split(":");
            String[] paths = arrayOfString;
            int count = arrayOfString.length;

            for(int i = 0; i < count; ++i) {
                String path = paths[i];
                File f = new File(path, fileName);
                if(f.canRead()) {
                    return f.getAbsolutePath();
                }
            }

            return null;
        }
    }

    /**
     * Returns null for an empty key or on any reflection failure.
     */
    private static String getSystemProperty(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        } else {
            String result = null;

            try {
                Class clazz = Class.forName("android.os.SystemProperties");
                Method get = clazz.getDeclaredMethod("get", new Class[]{String.class});
                get.setAccessible(true);
                result = (String)get.invoke((Object)null, new Object[]{key});
            } catch (Throwable e) {
            }

            return result;
        }
    }
    public static String getPreferredAbi() {
        return "armeabi-v7a";
    }
}
