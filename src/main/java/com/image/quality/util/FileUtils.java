/*
 * Static helpers that read a file path and return its extension, its size or its last-modified
 * time. Each helper returns a sentinel instead of throwing when the path is null or blank.
 */
package com.image.quality.util;

import java.io.File;

public class FileUtils {


    /**
     * 根据完整路径获取文件后缀名称
     *
     * @param path  完整路径
     * @return      文件后缀名称
     */
    public  static String getFileExtension(String path) {
        if (path == null || path.trim().length() <= 0) {
            // A null or blank path is returned unchanged, not converted to "".
            return path;
        }
        int extenPosi = path.lastIndexOf(".");
        int filePosi = path.lastIndexOf(File.separator);
        if (extenPosi == -1) {
            return "";
        }
        // A dot that lies in a directory name yields no extension: "/a.d/b" has the dot at index 2
        // and the separator at 4, so the result is "". For "/a/b.txt", the text after the last dot
        // gives "txt".
        return (filePosi >= extenPosi) ? "" : path.substring(extenPosi + 1);
    }


    /**
     * 根据完整文件路径获取文件大小
     *
     * @param path 完整路径
     * @return 文件大小
     */
    public static long getFileSize(String path) {
        if (path == null || path.trim().length() <= 0) {
            return -1;
        }

        File file = new File(path);
        // Missing paths and directories both report -1, so a real empty file is the only case that
        // returns 0.
        if (!file.exists() || !file.isFile()) {
            return -1;
        }

        return file.length();
    }


    /**
     * 根据文件完整路径获取最后修改时间
     *
     * @param path  完整路径
     * @return      最后修改时间
     */
    public static long getFileLastModified(String path) {
        if (path == null || path.trim().length() <= 0) {
            return -1;
        }
        File file = new File(path);
        // File.lastModified returns 0 for a file that does not exist, so only a null or blank path
        // gives -1.
        return file.lastModified();
    }



}
