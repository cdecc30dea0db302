/*
 * Builds save paths for images and copies, deletes and creates files, on either primary external
 * storage or the secondary storage root. A path counts as a Storage Access Framework path only
 * when the CameraConfig storage flag is on and the path contains
 * StorageUtils.secondaryStoragePath. The "Auto" methods then switch from java.io to
 * DocumentsContract or DocumentFile calls. Those calls map the path to a document URI under the
 * tree URI stored through saveTreeUri, so that must be saved first; without it they throw
 * NoPermissionException. When a secondary directory cannot be made, the path builders clear the
 * storage flag and use primary DCIM, which changes every later isSafPath answer. The class also
 * looks up and inserts MediaStore rows, handles app-private files, and copies assets.
 */
package com.fennomex.camera.lite.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.DrawableRes;
import androidx.documentfile.provider.DocumentFile;

import com.fennomex.camera.common.CameraConfig;
import com.fennomex.camera.merge.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Class containing some static utility methods.
 */
public class FileUtils {
    /**
     * Returns true at once if dir is already a directory; otherwise returns what mkdirs gives. A
     * plain file at that path makes mkdirs return false.
     */
    private static boolean ensureDirectory(File dir) {
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }

    /**
     * Points to DCIM/Camera on primary external storage. The mkdirs result is ignored, so callers
     * such as createJpgImagePath check existence again before use.
     */
    public static File getDcimCameraDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + "/Camera/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * subdir is appended with no separator, so it must begin with one. For example, "/Sub" gives
     * DCIM/Sub.
     */
    public static File getDcimSubDir(String subdir) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + subdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Under the secondary root, creates DCIM if missing and then the subdir through
     * createDirectoryAuto, which uses SAF when the root is a SAF path. Returns null if either
     * creation fails or anything throws, including NoPermissionException when no tree URI is
     * saved.
     */
    public static File getDcimFileAuto(Context context, String subdir) {
        try {
            String rootpath = StorageUtils.secondaryStoragePath;
            File newDcimDir = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM + subdir);
            if (newDcimDir.exists()) {
                return newDcimDir;
            }
            boolean dcimDirCreated = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM
                + File.separator).exists()
                ? true : createDirectoryAuto(context, rootpath, Environment.DIRECTORY_DCIM);
            if (dcimDirCreated
                && createDirectoryAuto(context, rootpath + File.separator + Environment.DIRECTORY_DCIM, subdir)) {
                newDcimDir = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM + subdir);
                return newDcimDir;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Private folder named after the app-name string inside the app data directory. It holds cut
     * images and is emptied by clearAppDataDir; it is recreated on every call if missing.
     */
    public static File getAppDataDir(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir + File.separator
            + context.getString(R.string.merge_app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Only builds the name IMG_CUTER_<timestamp>_<n><suffix>, probing numbered names until none
     * exists. No file is created, so the caller must write to the returned path.
     */
    public static String createCutImagePath(Context context, String suffix) {
        File storageDir = getAppDataDir(context);
        if (!storageDir.exists()) {
            boolean ret = storageDir.mkdirs();
            if (!ret) {
                return null;
            }
        }

        // The timestamp has second resolution, so several saves within one second share it; only
        // the numeric part keeps them apart.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_0" + suffix);
        int i = 0;
        while (file.exists()) {
            file = new File(
                storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_" + i + suffix);
            i++;
        }
        return file.getAbsolutePath();
    }

    /**
     * Uses the secondary Camera directory when the secondary root is known and storage is enabled,
     * otherwise primary DCIM/Camera. regin is appended as the file suffix, e.g. ".jpg".
     */
    public static String createJpgImagePath(Context context, String regin) {
        File storageDir = null;
        String rootpath = StorageUtils.secondaryStoragePath;
        if (rootpath != null && CameraConfig.getStorage().isEnabled()) {
            storageDir = getCameraDirAuto(context);
            if (storageDir == null) {
                // Clearing the flag makes isSafPath return false everywhere, so this and later
                // saves go to primary storage until the flag is set again.
                CameraConfig.getStorage().setEnabled(false);
                storageDir = getDcimCameraDir();
            }
        } else {
            storageDir = getDcimCameraDir();
        }
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            boolean ret = storageDir.mkdirs();
            if (!ret) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(
            storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_0"
                + regin);
        int i = 0;
        while (file.exists()) {
            file = new File(
                storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_"
                    + i + regin);
            i++;
        }
        return file.getAbsolutePath();
    }

    /**
     * Same storage choice as createJpgImagePath, but for a DCIM subdirectory, and the name always
     * ends in ".png".
     */
    public static String createPngImagePath(Context context, String subdir) {
        File storageDir = null;
        String rootpath = StorageUtils.secondaryStoragePath;
        if (rootpath != null && CameraConfig.getStorage().isEnabled()) {
            storageDir = getDcimFileAuto(context, subdir);
            if (storageDir == null) {
                CameraConfig.getStorage().setEnabled(false);
                storageDir = getDcimSubDir(subdir);
            }
        } else {
            storageDir = getDcimSubDir(subdir);
        }
        if (storageDir == null) {
            return null;
        }
        if (!storageDir.exists()) {
            boolean ret = storageDir.mkdirs();
            if (!ret) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file = new File(
            storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_0.png");
        int i = 0;
        // The counter is raised before use, so names run "_0.png", "_1.png", "_2.png" until a free
        // one is found.
        while (file.exists()) {
            i++;
            file = new File(
                storageDir.getPath() + File.separator + "IMG_CUTER_" + timeStamp + "_"
                    + i + ".png");
        }
        return file.getAbsolutePath();
    }

    /**
     * Picks the same directory as createJpgImagePath but returns only the prefix
     * "IMG_CUTER_beauty_". The caller must append the rest of the file name.
     */
    public static String createBeautyImagePath(Context context) {
        File storageDir = null;
        String rootpath = StorageUtils.secondaryStoragePath;
        if (rootpath != null && CameraConfig.getStorage().isEnabled()) {
            storageDir = getCameraDirAuto(context);
            if (storageDir == null) {
                CameraConfig.getStorage().setEnabled(false);
                storageDir = getDcimCameraDir();
            }
        } else {
            storageDir = getDcimCameraDir();
        }
        // Both branches above yield a non-null File, so no null check is needed before exists().
        if (!storageDir.exists()) {
            boolean ret = storageDir.mkdirs();
            if (!ret) {
                return null;
            }
        }

        return new File(storageDir.getPath() + File.separator + "IMG_CUTER_beauty_").getAbsolutePath();
    }

    /**
     * Looks up the MIME type by the URL's extension. For "jpg" the standard "image/jpeg" is
     * rewritten to "image/jpg", while "a.png" stays "image/png".
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (extension.equals("jpg") && type.equals("image/jpeg")) {
                type = "image/jpg";
            }
        }
        return type;
    }

    public static boolean isExistingPath(String filePath) {
        // A null or empty path is never treated as existing.
        return TextUtils.isEmpty(filePath) ? false : isExistingFile(new File(filePath));
    }

    public static boolean isExistingFile(File file) {
        return file != null && file.exists();
    }

    public static final boolean isExistingDirectory(String filePath) {
        if (!isExistingPath(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.isDirectory();
    }

    public static boolean ensureDirectoryExists(String filePath) {
        return ensureDirectoryOrClear(filePath, false);
    }

    /**
     * An existing directory returns true. An existing non-directory returns false when
     * createIfNeeded is false; when it is true, the file is deleted and a directory is created in
     * its place. ensureDirectoryExists passes false, so a plain file at the path blocks it.
     */
    public static boolean ensureDirectoryOrClear(String filePath, boolean createIfNeeded) {
        File file = new File(filePath);
        if (isExistingPath(filePath)) {
            if (isExistingDirectory(filePath)) {
                return true;
            } else {
                if (!createIfNeeded) {
                    return false;
                }
                deleteRecursively(file);
            }
        }
        try {
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is whether anything exists at the path, not whether it is a directory; mkdirs
        // failures are only logged.
        return isExistingFile(file);
    }

    static public byte[] readFileBytes(String filename) throws IOException {

        // A missing file has length 0, but opening the stream below then throws
        // FileNotFoundException, so no empty array comes back for it.
        File file = new File(filename);
        long length = file.length();
        // An array index is an int, so files over Integer.MAX_VALUE bytes return null instead of
        // being read.
        if (length > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }

        FileInputStream instream = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) length];
            int offset = 0;
            int numRead = 0;
            // read() may return fewer bytes than asked, so offset advances until the array is full
            // or read() returns -1 at end of file.
            while ((offset < bytes.length)
                && ((numRead = instream.read(bytes, offset, bytes.length - offset)) >= 0)) {
                offset += numRead;
            }

            // Fewer bytes than File.length reported, for example a file that shrank while being
            // read, is reported as an IOException.
            if (offset != bytes.length) {
                throw new IOException("Could not completely read file " +
                    file.getName());
            }

            return bytes;
        } finally {
            instream.close();
        }
    }

    public static Uri getUriForPath(String imagePath) {
        File file = new File(imagePath);
        Uri uri = null;
        if (isSafPath(imagePath)) {
            uri = buildDocumentUri(imagePath);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Same steps as getDcimFileAuto, with the fixed subfolder "Camera" under the secondary root's
     * DCIM.
     */
    public static File getCameraDirAuto(Context context) {
        try {
            String rootpath = StorageUtils.secondaryStoragePath;
            File newCameraDir = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
            if (newCameraDir.exists()) {
                return newCameraDir;
            }
            boolean dcimDirCreated = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM
                + File.separator).exists() ? true : createDirectoryAuto(context, rootpath, Environment.DIRECTORY_DCIM);
            if (dcimDirCreated && createDirectoryAuto(context, rootpath + File.separator
                + Environment.DIRECTORY_DCIM, "Camera")) {
                newCameraDir = new File(rootpath + File.separator + Environment.DIRECTORY_DCIM + "/Camera/");
                return newCameraDir;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finds the images row whose DATA column equals the absolute path and returns its content URI.
     * If there is no row and the file exists, it inserts a row holding only DATA and returns the
     * new URI; otherwise it returns null.
     */
    public static Uri getMediaUriForFile(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver()
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                    MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                    path
                }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            } else {
                if (file.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, path);
                    return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } else {
                    return null;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same DATA lookup as getMediaUriForFile, but it returns the row id, or 0 when there is no
     * cursor or no match. It never inserts.
     */
    public static long getMediaIdForFile(Context context, File file) {
        String path = file.getAbsolutePath();
        long id = 0;
        Cursor cursor = context.getContentResolver()
            .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {
                    MediaStore.Images.Media._ID
                },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] {
                    path
                }, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return id;
    }

    @TargetApi(16)
    public static void putImageSize(ContentValues values, int width, int height) {
        // When AppConfig2.isJellyBean is false, values is left unchanged.
        if (AppConfig2.isJellyBean) {
            values.put(MediaStore.Images.ImageColumns.WIDTH, width);
            values.put(MediaStore.Images.ImageColumns.HEIGHT, height);
        }
    }

    /**
     * The threshold is 5 × 1024 × 1024 = 5,242,880 bytes. On secondary storage, more than that
     * gives 3 and less gives 2. On primary storage, at least that gives 3; otherwise 1, which
     * includes the negative error codes. For example, 4 MiB free gives 2 on secondary and 1 on
     * primary.
     */
    public static int getStorageTier() {
        int tier = 1;
        String rootpath = StorageUtils.secondaryStoragePath;
        if (rootpath != null && CameraConfig.getStorage().isEnabled()) {
            long size = 5 * 1024 * 1024;
            long cursize = StorageUtils.getAvailableSize(rootpath);
            if (cursize > size) {
                tier = 3;
            } else {
                tier = 2;
            }
        } else {
            long size = 5 * 1024 * 1024;
            long cursize = getAvailableStorageBytes();
            if (cursize >= size) {
                tier = 3;
            } else {
                tier = 1;
            }
        }
        return tier;
    }

    /**
     * Empties the folder but keeps it. Any failure, including deletion errors from commons-io, is
     * ignored.
     */
    public static void clearAppDataDir(Context context) {
        try {
            File dataDir = getAppDataDir(context);
            if (dataDir.exists()) {
                org.apache.commons.io.FileUtils.cleanDirectory(dataDir);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Check the amount of available storage.
     *
     * @return the amount of available storage in bytes, or:
     *         -1, if path is not writable
     *         -2, if storage is still being checked
     *         -3, if can't be determined
     */
    private static long getAvailableStorageBytes() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_CHECKING.equals(state)) {
            return -2;
        }
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return -1;
        }
        long available = 0;
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            .toString() + "/Camera";
        File dir = new File(path);
        // Creates DCIM/Camera first so that canWrite and StatFs test the directory photos are
        // actually written to.
        dir.mkdirs();
        if (dir.isDirectory() && dir.canWrite()) {
            try {
                StatFs stat = new StatFs(path);
                long numAvailableBlock = stat.getAvailableBlocks();
                long blocksize = stat.getBlockSize();
                // Both factors are long, so the product cannot overflow int. For example, 4096 ×
                // 1000 gives 4,096,000 bytes.
                available = blocksize * numAvailableBlock;
            } catch (Exception e) {
                return -3;
            }
        } else {
            return -1;
        }

        return available;
    }

    /**
     * Uses SAF on Lollipop and later when either end is a SAF path. In that case a saved tree URI
     * is required, and a false result from the copy is turned into NoPermissionException, so this
     * branch returns true or throws. Otherwise copyPath copies a file or a whole directory tree
     * with java.io.
     */
    public static boolean copyFileAuto(Context context, String fromPath, String toPath) throws Exception {
        if (AppConfig2.isLollipop && (isSafPath(fromPath) || isSafPath(toPath))) {
            String pickedUriPath = CameraConfig.getStorage().getTreeUri();
            if (TextUtils.isEmpty(pickedUriPath)) {
                throw new NoPermissionException();
            }
            if (!copyDirectoryToTarget(context, fromPath, toPath)) {
                throw new NoPermissionException();
            }
            return true;
        } else {
            return copyPath(fromPath, toPath);
        }
    }

    /**
     * The caller owns the returned stream and must close it. A SAF document that does not exist is
     * first created in its parent folder, with a MIME type taken from the extension; a plain path
     * is opened with FileOutputStream, which truncates an existing file.
     */
    public static FileOutputStream openOutputStreamAuto(Context context, String dir) throws Exception {
        FileOutputStream fos = null;
        String pickedUriPath = CameraConfig.getStorage().getTreeUri();
        if (isSafPath(dir)) {
            if (TextUtils.isEmpty(pickedUriPath)) {
                throw new NoPermissionException();
            }
            ContentResolver resolver = context.getContentResolver();
            DocumentFile documentFile = getDocumentFile(context, dir);
            if (!documentFile.exists()) {
                File toFile = new File(dir);
                Uri outUri = FileUtils.createSafDocument(context, FileUtils.buildDocumentUri(toFile.getParent()),
                    FileUtils.getMimeType(dir), toFile.getName());
                fos = (FileOutputStream) resolver.openOutputStream(outUri);
            } else {
                fos = (FileOutputStream) resolver.openOutputStream(documentFile.getUri());
            }
        } else {
            fos = new FileOutputStream(dir);
        }
        return fos;
    }

    /**
     * On the SAF branch, a false result from DocumentFile.delete becomes NoPermissionException. On
     * the plain branch, File.delete's boolean is returned directly.
     */
    public static boolean deleteFileAuto(Context context, String filePath) throws Exception {
        if (AppConfig2.isLollipop && isSafPath(filePath)) {
            String pickedUriPath = CameraConfig.getStorage().getTreeUri();
            if (TextUtils.isEmpty(pickedUriPath)) {
                throw new NoPermissionException();
            }
            DocumentFile documentFile = getDocumentFile(context, filePath);
            if (!documentFile.delete()) {
                throw new NoPermissionException();
            }
            return true;
        } else {
            return new File(filePath).delete();
        }
    }

    /**
     * On the SAF branch, creates a directory document named name in dir's document and confirms it
     * exists, throwing NoPermissionException if not. On the plain branch, ensureDirectory also
     * returns true when dir/name already exists.
     */
    public static boolean createDirectoryAuto(Context context, String dir, String name) throws Exception {
        if (AppConfig2.isLollipop && isSafPath(dir)) {
            String pickedUriPath = CameraConfig.getStorage().getTreeUri();
            if (TextUtils.isEmpty(pickedUriPath)) {
                throw new NoPermissionException();
            }
            Uri sourceUri = createSafDirectory(context, buildDocumentUri(dir), name);
            DocumentFile sourceDocumentFile = DocumentFile.fromSingleUri(context, sourceUri);
            if (!sourceDocumentFile.exists()) {
                throw new NoPermissionException();
            }
            return true;
        } else {
            return ensureDirectory(new File(dir, name));
        }
    }

    /**
     * Copies through FileChannels in chunks of at most 2 MiB (2,097,152 bytes). The last chunk is
     * cut to the remainder, so a 5 MiB file goes as 2, 2 and 1 MiB. It returns true; errors reach
     * the caller as exceptions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean copyStreamChannel(FileInputStream fis, FileOutputStream fos) throws Exception {
        FileChannel in = fis.getChannel();
        FileChannel out = fos.getChannel();
        try {
            int size = 2 * 1024 * 1024;
            while (in.position() != in.size()) {
                if ((in.size() - in.position()) < size) {
                    size = (int) (in.size() - in.position());
                } else {
                    size = 2 * 1024 * 1024;
                }
                ByteBuffer buffer = ByteBuffer.allocateDirect(size);
                // A short read leaves position behind size, so the loop just reads the remainder
                // on the next pass. flip() limits the write to the bytes actually read.
                in.read(buffer);
                buffer.flip();
                out.write(buffer);
                // force(false) flushes each chunk's data to storage without forcing metadata.
                out.force(false);
            }
        } finally {
            // Nested finally blocks make sure the output side is closed even if closing the input
            // throws.
            try {
                in.close();
                fis.close();
            } finally {
                out.close();
                fos.close();
            }
        }
        return true;
    }

    /**
     * Both streams pass to copyStreamChannel, which closes them; opening the output truncates or
     * creates the target.
     */
    private static boolean copyFileStream(File from, File to) throws Exception {
        FileInputStream fis = new FileInputStream(from);
        FileOutputStream fos = new FileOutputStream(to);
        return copyStreamChannel(fis, fos);
    }

    private static boolean copyPath(String fromPath, String toPath) throws Exception {
        File from = new File(fromPath);
        File to = new File(toPath);

        // A plain file is copied directly. A directory gets its target created, and then each
        // child file or subdirectory is copied under the same name.
        if (from.isFile()) {
            return copyFileStream(from, to);
        }
        if (!to.exists()) {
            to.mkdirs();
        }

        File[] files = from.listFiles();
        for (int i = 0; i < files.length; i++) {
            File temp = files[i];
            if (temp.isFile()) {
                if (!copyFileStream(new File(temp.getPath()), new File(toPath + "/" + temp.getName()))) {
                    return false;
                }
            } else if (temp.isDirectory()) {
                copyPath(temp.getPath(), toPath + "/" + temp.getName());
            }
        }

        return true;
    }

    /**
     * Mirrors copyPath, but each file goes through copyFileToTarget, so either side may be a SAF
     * path. Returns false when the source cannot be listed or a file copy reports false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean copyDirectoryToTarget(Context context, String from, String target) throws Exception {
        File dirFile = new File(from);
        if (dirFile.isFile()) {
            return copyFileToTarget(context, from, target);
        }
        File outDirFile = new File(target);
        if (!outDirFile.exists()) {
            if (isSafPath(target)) {
                // withFolder true strips a trailing slash, so a target of "/r/DCIM/New/" still
                // yields the folder name "New".
                createSafDirectory(context, buildDocumentUri(outDirFile.getParent()),
                    FileUtils.getFileNameFromPath(target, true));
            } else {
                ensureDirectory(new File(target));
            }
        }
        File[] sourceFiles = dirFile.listFiles();
        if (sourceFiles == null) {
            return false;
        }
        for (File file : sourceFiles) {
            String fromfile = file.getAbsolutePath();
            String outtofile = new File(target, file.getName()).getAbsolutePath();
            if (file.isFile()) {
                if (!copyFileToTarget(context, fromfile, outtofile)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                copyDirectoryToTarget(context, fromfile, outtofile);
            }
        }
        return true;
    }

    /**
     * Chooses the output first. A SAF target is opened, or created in its parent if missing; a
     * plain target is created and then opened, which truncates it. The input is chosen the same
     * way, and both are cast to file streams because copyStreamChannel works on FileChannels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean copyFileToTarget(Context context, String from, String target) throws Exception {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        ContentResolver resolver = context.getContentResolver();
        File outfile = new File(target);
        if (isSafPath(target)) {
            DocumentFile outfileDocument = getDocumentFile(context, target);
            if (!outfileDocument.exists()) {
                Uri uri = FileUtils.createSafDocument(context, FileUtils.buildDocumentUri(outfile.getParent()),
                    FileUtils.getMimeType(target), outfile.getName());
                outputStream = (FileOutputStream) resolver.openOutputStream(uri);
            } else {
                outputStream = (FileOutputStream) resolver.openOutputStream(outfileDocument.getUri());
            }
        } else {
            outfile.createNewFile();
            outputStream = new FileOutputStream(target);
        }
        if (isSafPath(from)) {
            inputStream = (FileInputStream) resolver.openInputStream(buildDocumentUri(from));
        } else {
            inputStream = new FileInputStream(from);
        }
        return copyStreamChannel((FileInputStream) inputStream, (FileOutputStream) outputStream);
    }

    /**
     * Every SAF operation reads this stored tree URI. Until one is saved, they throw
     * NoPermissionException.
     */
    public static void saveTreeUri(String uri) {
        CameraConfig.getStorage().setTreeUri(uri);
    }

    /**
     * A tree URI's path looks like "/tree/<id>/...", so the first segment must be "tree" and there
     * must be at least two segments.
     */
    private static boolean isTreeUri(Uri uri) {
        final List<String> paths = uri.getPathSegments();
        return (paths.size() >= 2 && "tree".equals(paths.get(0)));
    }

    /**
     * The document id is the tree's document id plus the path relative to the secondary root. For
     * example, tree id "T", root "/storage/R" and path "/storage/R/DCIM/a.jpg" give document id
     * "T/DCIM/a.jpg".
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Uri buildDocumentUri(String path) {
        String pickedUriPath = CameraConfig.getStorage().getTreeUri();
        final String basePath = DocumentsContract.getTreeDocumentId(Uri.parse(pickedUriPath));
        Uri uri = DocumentsContract.buildDocumentUriUsingTree(Uri.parse(pickedUriPath), basePath +
            getRelativeStoragePath(path));
        return uri;
    }

    /**
     * Returns the text after the first occurrence of the secondary root, or null for a null or
     * empty path.
     */
    private static String getRelativeStoragePath(String fullpath) {
        final String basePath = StorageUtils.secondaryStoragePath;
        if (!TextUtils.isEmpty(fullpath)) {
            final int index = fullpath.indexOf(basePath);
            return fullpath.substring(index + StorageUtils.secondaryStoragePath.length());
        }
        return null;
    }

    /**
     * fromSingleUri does not check whether the document exists, so callers test exists()
     * themselves.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static DocumentFile getDocumentFile(Context context, String path) {
        final Uri uri = buildDocumentUri(path);
        final DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
        return documentFile;
    }

    /**
     * Returns null when the provider throws FileNotFoundException; callers then see no usable
     * directory.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Uri createSafDirectory(Context context, Uri uri, String dirName) {
        Uri subDirUri = null;
        try {
            subDirUri = DocumentsContract.createDocument(context.getContentResolver(), uri,
                DocumentsContract.Document.MIME_TYPE_DIR, dirName);
        } catch (FileNotFoundException e) {
            subDirUri = null;
            e.printStackTrace();
        }
        return subDirUri;
    }

    /**
     * Same as createSafDirectory, but for a file with the given MIME type. dirName is the new
     * file's display name.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Uri createSafDocument(Context context, Uri uri, String mimeType, String dirName) {
        Uri subDirUri = null;
        try {
            subDirUri = DocumentsContract.createDocument(context.getContentResolver(), uri,
                mimeType, dirName);
        } catch (FileNotFoundException e) {
            subDirUri = null;
            e.printStackTrace();
        }
        return subDirUri;
    }

    /**
     * Always false while storage is disabled or the root is empty. Otherwise the root may appear
     * anywhere in the path: with root "/storage/R", "/storage/R/DCIM" is true and "/sdcard/DCIM"
     * is false.
     */
    private static boolean isSafPath(String path) {
        boolean enableSaf = CameraConfig.getStorage().isEnabled();
        if (!enableSaf) {
            return false;
        }
        final String basePath = StorageUtils.secondaryStoragePath;
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(basePath)) {
            return path.startsWith(basePath) || path.indexOf(basePath) >= 0;
        }
        return false;
    }

    /**
     * Traced cases: "a.jpg" and "/" are returned unchanged; "/a" gives "a"; "/x/y.jpg" gives
     * "y.jpg"; "/x/y/" gives "y" when withFolder is true (by recursing on "/x/y") and "" when it
     * is false.
     */
    public static String getFileNameFromPath(String path, boolean withFolder) {
        final int index = path.lastIndexOf('/');
        if (index == -1 || TextUtils.equals(path, File.separator)) {
            return path;
        } else if (index == 0 && path.length() > 1) {
            return path.substring(1);
        } else if (index == (path.length() - 1) && withFolder) {
            return getFileNameFromPath(path.substring(0, path.length() - 1), withFolder);
        } else {
            return path.substring(index + 1);
        }
    }

    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * A missing file counts as deleted and returns true. For a directory, children are deleted
     * depth-first, and &= keeps going after a failure while still returning false. The directory
     * itself is deleted last and fails if anything is left in it.
     */
    public static boolean deleteRecursively(File file) {
        if (!isExistingFile(file)) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }

        boolean success = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                success &= deleteRecursively(children[i]);
            }
        }
        success &= file.delete();
        return success;
    }

    /**
     * Copies an asset over outFile in 1 KiB chunks, creating the parent directory when needed.
     * Returns false for an empty asset path, a null file, a parent that cannot be made, or any I/O
     * error, all of which are swallowed.
     */
    public static boolean copyAssetToFile(Context context, String assetPath,
        File outFile) {
        if (TextUtils.isEmpty(assetPath) || outFile == null) {
            return false;
        }
        try {
            InputStream is = context.getResources().getAssets().open(assetPath);
            boolean result = false;
            FileOutputStream fos = null;
            try {
                String absoluteFile = outFile.getAbsolutePath();
                int endIndex = -1;
                if (absoluteFile == null || absoluteFile.length() == 0) {
                    endIndex = 0;
                } else {

                    endIndex = absoluteFile.lastIndexOf(File.separator);
                }
                // The parent is the text before the last separator. A file directly under "/",
                // such as "/a.txt", gives an empty parent, and the copy is skipped with false.
                final String outdir = endIndex == -1 ? "" : absoluteFile.substring(0, endIndex);
                boolean dirtrue = false;
                if (outdir == null || outdir.length() == 0) {
                    dirtrue = false;
                } else {
                    File dirFile = new File(outdir);
                    if (dirFile.exists() && dirFile.isDirectory()) {
                        dirtrue = true;
                    } else {
                        dirtrue = dirFile.mkdirs() ? true : false;
                    }
                }
                if (!dirtrue) {
                    result = false;
                } else {
                    fos = new FileOutputStream(outFile, false);

                    byte[] tmp = new byte[1024];
                    int i = 0;
                    while ((i = is.read(tmp)) != -1) {
                        fos.write(tmp, 0, i);
                    }
                    fos.flush();
                    result = true;
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } finally {
                // Each stream is closed on its own, and close errors are ignored, so a failure on
                // one does not leave the other open.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e1) {
                    }
                }
                try {
                    is.close();
                } catch (IOException e1) {
                }
                if (fos == null) {
                    return result;
                }
            }
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Copy bytes to stream.
     */
    public static void writeBytesToStream(byte[] bytes, OutputStream os) {
        try {
            os.write(bytes);
        } catch (Exception e) {
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(os);
        }
    }

    /**
     * Copy bytes to the stream opened for the given Uri.
     */
    public static void writeBytesToUri(Context context, byte[] bytes, Uri file) {
        OutputStream os = null;
        try {
            os = context.getContentResolver().openOutputStream(file);
            os.write(bytes);
        } catch (Exception e) {
        } finally {
            org.apache.commons.io.IOUtils.closeQuietly(os);
        }

    }

    /**
     * Store new content in an internal file, replacing any existing one.
     */
    public static void writeInternalFile(Context context, String content, String filename) {
        OutputStreamWriter osw = null;
        try {
            File filePath = context.getFileStreamPath(filename);
            if (filePath.exists()) {
                filePath.delete();
            }
            osw = new OutputStreamWriter(new FileOutputStream(filePath));
            osw.write(content);
        } catch (Exception e) {
        } finally {
            try {
                osw.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read the content of an existing internal file.
     */
    public static String readInternalFile(Context context, String filename, long lengthLimit) {
        BufferedReader br = null;
        try {
            File filePath = context.getFileStreamPath(filename);
            if (!filePath.exists()) {
                return null;
            }
            if (lengthLimit > 0 && filePath.length() > lengthLimit) {
                return null;
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                br.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A missing file or any error is silently ignored.
     */
    public static void deleteInternalFile(Context context, String filename) {
        try {
            File filePath = context.getFileStreamPath(filename);
            if (!filePath.exists()) {
                return;
            }
            filePath.delete();
        } catch (Exception e) {
        }
    }

    /**
     * The tree's document id is split on ":". It counts as removable only when there is one part
     * that is not "primary": "XYZ:" splits to ["XYZ"] and is true, while "primary" and "XYZ:DCIM"
     * are false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isRemovableStorageUri(Uri treeUri) {
        if (isTreeUri(treeUri)) {
            final String docId = DocumentsContract.getTreeDocumentId(treeUri);
            final String[] split = docId.split(":");
            if (split.length == 1 && !split[0].equalsIgnoreCase("primary")) {
                return true;
            }
        }
        return false;
    }

    public static Uri getResourceUri(Context context, @DrawableRes int resId) {
        Resources resources = context.getApplicationContext().getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            resources.getResourcePackageName(resId) + '/' +
            resources.getResourceTypeName(resId) + '/' +
            resources.getResourceEntryName(resId));
        return uri;
    }
}
