/*
 * File helpers: reading a stream, reading a file with an assets fallback, creating and recursively
 * deleting files, writing text, and unpacking zip archives from assets or from the file system.
 * Both unzip paths resolve each entry through entryFile, which rejects names whose canonical path
 * falls outside the target directory, and use createFile to build missing parent directories.
 * unzip also renames the archive's top folder afterwards through renameSubdir. createFile rethrows
 * checked IO exceptions unchecked through sneakyThrow.
 */
package com.garritia.lib.component.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    /**
     * 将输入流读取为字符串(不保留换行)
     *
     * @param stream 输入流
     * @return 字符串
     * @throws IOException 读写IO异常
     */
    public static String readStream(InputStream stream) throws IOException {
        // Lines are appended with no separators, so the input "a\nb" comes back as "ab".
        StringBuilder baos = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // The loop stops when ready() reports nothing readable without blocking, which is not
        // strictly the end of the stream.
        while (reader.ready()) {
            String line = reader.readLine();
            baos.append(line);
        }

        // Both the reader and the caller's stream are closed here; close failures are ignored so
        // the text already read is still returned.
        try {
            reader.close();
        } catch (IOException e) {
            // 忽略关闭异常
        }
        try {
            stream.close();
        } catch (IOException e) {
            // 忽略关闭异常
        }

        return baos.toString();
    }

    /**
     * Takes the directory part of desDir and, unless it is empty or already equals scenesName,
     * renames target/dirname to target/scenesName; for example desDir "style/a.png" with
     * scenesName "beach" renames target/style to target/beach.
     */
    private static void renameSubdir(String target, String scenesName, String desDir) {
        if (TextUtils.isEmpty(desDir)) {
            return;
        }
        // A desDir without "/" makes lastIndexOf return -1 and substring throw; unzip catches and
        // logs that.
        String dirname = desDir.substring(0, desDir.lastIndexOf("/"));
        if (TextUtils.isEmpty(dirname) || dirname.equals(scenesName)) {
            return;
        }

        File defaultStyleRoot = new File(target + File.separator + dirname);
        File scenesParentRoot = new File(target + File.separator + scenesName);
        if (defaultStyleRoot.exists() && defaultStyleRoot.isDirectory()) {
            // A failed rename is ignored; the method returns either way.
            if (defaultStyleRoot.renameTo(scenesParentRoot)) {
                return;
            }
        }
    }

    /**
     * 读取文件内容，整合读取文件系统与assets资源
     *
     * @param context  上下文对象
     * @param fileName 文件名
     * @return 文件内容
     */
    public static String readFileOrAsset(Context context, String fileName) {
        String data = null;
        FileInputStream f_in = null;
        try {
            // The file under the app's files directory is tried first.
            File file = new File(context.getFilesDir(), fileName);
            f_in = new FileInputStream(file);
            data = readStream(f_in);
        } catch (NullPointerException | IOException e) {
            // 读取失败时回退到assets
        }
        // Assets are tried only when that file could not be opened at all, so f_in stays null; a
        // file that opens but fails while reading yields null, and an empty file yields an empty
        // string.
        if (TextUtils.isEmpty(data) && f_in == null) {
            try {
                data = readStream(context.getAssets().open(fileName));
            } catch (IOException e) {
                // 忽略
            }
        }
        // Null when both sources fail.
        return data;
    }

    /**
     * 判断字符是否是lv开头
     *
     * @return True: 以lv开头
     */
    public static boolean isLvPrefixed(String arg) {
        // Case-sensitive, so "LV1" gives false.
        return arg.startsWith("lv");
    }

    /**
     * 将assets中的zip文件解压至指定目录
     *
     * @param path     assets中的文件路径
     * @param unzipDes 解压路径
     * @param isDebug  为true时覆盖已存在的文件
     * @throws IOException 文件IO读写异常
     */
    public static void unzipFromAssets(Context context, String path, String unzipDes, boolean isDebug) throws IOException {
        File des = new File(unzipDes);
        // The destination directory tree is created first.
        if (!des.exists()) {
            des.mkdirs();
        }

        InputStream source = context.getAssets().open(path);
        ZipInputStream zipInputStream = new ZipInputStream(source);
        ZipEntry entry = zipInputStream.getNextEntry();

        // One 1 MiB buffer is reused for every entry.
        byte[] buf = new byte[1024 * 1024];
        while (entry != null) {
            if (entry.isDirectory()) {
                File file = entryFile(unzipDes, entry.getName());
                // Without isDebug, existing directories and files are left untouched, so a repeat
                // extraction only adds missing entries.
                if (isDebug || !file.exists()) file.mkdir();
            } else {
                File file = entryFile(unzipDes, entry.getName());
                if (isDebug || !file.exists()) {
                    FileUtils.createFile(file.getAbsolutePath(), true);
                    FileOutputStream fileOut = new FileOutputStream(file);
                    int count;
                    // ZipInputStream.read returns data of the current entry only, so this loop
                    // copies exactly one entry.
                    while ((count = zipInputStream.read(buf)) > 0) {
                        fileOut.write(buf, 0, count);
                    }
                    fileOut.close();
                }
            }
            entry = zipInputStream.getNextEntry();
        }
        // Closing the zip stream also closes the asset stream under it.
        zipInputStream.close();
    }

    /**
     * 创建文件
     *
     * @param filePath 要创建的文件路径
     * @param autoMake 如果路径上的上级目录不存在则自动创建
     * @return 创建成功
     */
    public static boolean createFile(String filePath, boolean autoMake) {
        // Returns true only when this call created the file and false when it already exists. When
        // the first createNewFile throws and autoMake is set, parent directories are created and
        // creation is retried once; otherwise, or if the retry fails, the IOException escapes
        // unchecked.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    if (autoMake) {
                        File parent = file.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        try {
                            return file.createNewFile();
                        } catch (IOException ioe) {
                            throw ioe;
                        }
                    } else {
                        throw e;
                    }
                }
            }
            return false;
        } catch (Throwable t) {
            // 未声明的IO异常原样抛出
            throw sneakyThrow(t);
        }
    }

    /**
     * 递归删除文件夹下的所有文件
     *
     * @param file 文件块
     */
    public static void deleteRecursively(File file) {
        // Children are deleted depth-first so each directory is empty before its own delete;
        // delete results are ignored, and a path that is neither file nor directory, such as a
        // missing one, is left alone.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteRecursively(childFile);
            }
            file.delete();
        }
    }

    /**
     * 解压文件到指定目录
     *
     * @param zipFile    zip文件
     * @param targetDir  解压目的目录
     * @param scenesName 解压后重命名的目录名
     * @throws IOException 文件IO读写异常
     */
    public static void unzip(String zipFile, String targetDir, String scenesName) throws IOException {
        int BUFFER = 1024;
        // Holds the last entry name after the loop; renameSubdir derives the folder to rename from
        // it.
        String strEntry = ""; // 保存每个zip的条目名称
        FileInputStream fis = new FileInputStream(zipFile);
        ZipInputStream zis = new ZipInputStream(fis);
        ZipEntry entry; // 每个zip条目的实例

        while ((entry = zis.getNextEntry()) != null) {
            strEntry = entry.getName();
            if (entry.isDirectory()) {
                // Drops the trailing "/" of a directory entry, so "style/" becomes "style".
                strEntry = strEntry.substring(0, strEntry.length() - 1);
                File subFile = entryFile(targetDir, strEntry);
                subFile.mkdirs();
            } else {
                File entryFile = entryFile(targetDir, strEntry);

                // Unlike unzipFromAssets, existing files are always overwritten here; createFile
                // only ensures the file and its parent directories exist.
                if (!entryFile.exists()) {
                    FileUtils.createFile(entryFile.getAbsolutePath(), true);
                }

                FileOutputStream fos = new FileOutputStream(entryFile);
                int count;
                byte[] data = new byte[BUFFER];
                while ((count = zis.read(data)) != -1) {
                    fos.write(data, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();

        // A failed rename is logged and does not fail the unzip.
        try {
            renameSubdir(targetDir, scenesName, strEntry);
        } catch (Exception e) {
            Log.e("Scenes.FileUtils", "重命名异常: " + e.getMessage());
        }
    }

    /**
     * @param bufferFile 文件
     * @param s          要输出的内容
     */
    public static void writeText(File bufferFile, String s) {
        // Replaces the file content with s plus a line separator; a path that cannot be opened
        // only prints the stack trace.
        try {
            FileOutputStream outputStream = new FileOutputStream(bufferFile);
            PrintStream ps = new PrintStream(outputStream);
            ps.println(s);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first; base
     * "/data/x" with name "../y" resolves to "/data/y", fails the check and throws.
     */
    private static File entryFile(String baseDir, String name) throws IOException {
        String basePath = new File(baseDir + File.separator).getCanonicalPath();
        File file = new File(baseDir + File.separator + name);
        String path = file.getCanonicalPath();
        // The trailing separator keeps "/data/xy" from passing as inside "/data/x".
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!path.equals(basePath) && !path.startsWith(prefix)) {
            throw new IOException("Zip entry is outside the target directory: " + name);
        }
        return file;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown without a throws
     * clause; the RuntimeException return type only lets callers write "throw sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
