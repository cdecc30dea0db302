// Stand-in for the p7zip JNI wrapper (com.hzy.lib7z.Z7Extractor): extracts .7z archives with
// Apache Commons Compress instead of native p7zip.
package com.hzy.lib7z;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Extracts a 7z archive into a folder.
 */
public class Z7Extractor {

    public static final int ERROR_OPEN = 1;
    public static final int ERROR_WRITE = 2;

    /**
     * Extracts every entry of the archive under outPath, reporting to the callback. Entries whose
     * path would leave outPath are refused. Returns 0 on success, an error code otherwise.
     */
    public static int extract7z(String filePath, String outPath, IExtractCallback callback,
                                boolean overwrite, boolean keepPaths) {
        IExtractCallback cb = callback != null ? callback : new IExtractCallback() {
            @Override public void onStart() { }
            @Override public void onGetFileNum(int fileNum) { }
            @Override public void onProgress(String name, long size) { }
            @Override public void onError(int errorCode, String message) { }
            @Override public void onSucceed() { }
        };
        cb.onStart();
        File out = new File(outPath);
        out.mkdirs();
        SevenZFile archive = null;
        try {
            archive = new SevenZFile(new File(filePath));
            int count = 0;
            for (SevenZArchiveEntry ignored : archive.getEntries()) {
                count++;
            }
            cb.onGetFileNum(count);
            String root = out.getCanonicalPath() + File.separator;
            SevenZArchiveEntry entry;
            byte[] buffer = new byte[64 * 1024];
            while ((entry = archive.getNextEntry()) != null) {
                String name = keepPaths ? entry.getName() : new File(entry.getName()).getName();
                File target = new File(out, name);
                if (!target.getCanonicalPath().startsWith(root)) {
                    cb.onError(ERROR_WRITE, "entry outside target: " + entry.getName());
                    return ERROR_WRITE;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.exists() && !overwrite) {
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream os = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = archive.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
                cb.onProgress(entry.getName(), entry.getSize());
            }
            cb.onSucceed();
            return 0;
        } catch (IOException e) {
            cb.onError(ERROR_OPEN, e.getMessage());
            return ERROR_OPEN;
        } finally {
            if (archive != null) {
                try {
                    archive.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
