/*
 * Performs picture and album file work (copying into new folders, moving, renaming, deleting an
 * album's images, sharing, and gathering photo details) and reports outcomes through listener
 * fields. The asynchronous public methods check their input, run a Callable as a bolts background
 * task and hand its result to a continuation on the UI thread. Those task classes read this
 * manager's package-visible context and listener fields and call back into copyFiles,
 * uniqueFileName and scanFiles. Listeners and context are set through setters and may stay null;
 * each listener call in this class is guarded by a null check.
 */
package com.fennomex.camera.lite.album.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import bolts.Task;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.LocaleUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Picture Manager for performing operations included move, copy, delete and
 * scan pictures.
 *
 */
public class PictureManager {

    /**
     * Package-visible so the background tasks and continuations can notify them.
     */
    GOPictureListener pictureListener = null;
    GOAlbumListener albumListener = null;
    GOScanCompleteListener scanCompleteListener = null;
    Context context = null;
    /**
     * One scan callback shared by all scanFiles calls; it is given this manager.
     */
    private MediaScannerConnection.OnScanCompletedListener scanListener = new MediaScanListener(this);

    public PictureManager(Context c) {
        setContext(c);
    }

    /**
     * Moves files to new directory
     */
    final ArrayList<String> copyFilesToDir(List<String> paths, String dir) throws Exception {
        // copyFiles fills srcPaths only with sources that copied, so only those are deleted below,
        // which turns the copy into a move.
        ArrayList<String> srcPaths = new ArrayList<String>(paths.size());
        ArrayList<String> destPaths = copyFiles(paths, dir, srcPaths);

        if (destPaths.size() > 0) {
            ArrayList<String> deletedPaths = new ArrayList<String>(destPaths.size());
            Iterator<String> iterator = srcPaths.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                // A media store entry is removed only after its file deletion succeeds; a source
                // that fails to delete stays in place beside its copy.
                if (FileUtils.deleteFileAuto(context, path)) {
                    if (MediaStoreHelper.deleteImageByPath(context, path)) {
                        deletedPaths.add(path);
                    }
                }
            }

            return destPaths;
        }

        // null, not an empty list, signals that nothing was copied.
        return null;
    }

    public void copyToAlbum(final List<String> paths, final String folderName) {
        // Empty input fails at once through onCopied without starting a task.
        if (paths.size() == 0 || folderName.isEmpty()) {
            if (albumListener != null) {
                albumListener.onCopied(false);
            }
            return;
        }

        // onSuccess runs SavedFlagSetter on the UI thread only when AlbumCopyTask ends without
        // fault or cancellation.
        Task.callInBackground(new AlbumCopyTask(this, paths, folderName))
                .onSuccess(new SavedFlagSetter(this), Task.UI_THREAD_EXECUTOR);
    }

    public void exportPictures(final List<String> paths, final String albumName) {

        // Empty input is reported at once through onExported; no task starts.
        if (paths.size() == 0 || albumName.isEmpty()) {
            if (pictureListener != null) {
                pictureListener.onExported(false);
            }
            return;
        }

        Task.callInBackground(new FolderScanTask(this, paths, albumName))
                .onSuccess(new ProcessedFlagSetter(this), Task.UI_THREAD_EXECUTOR);
    }

    public void importPictures(final List<String> paths, final String albumName) {
        ArrayList<String> srcPaths = new ArrayList<String>();

        // Empty input is reported at once through onImported; no task starts.
        if (paths.size() == 0 || albumName.isEmpty()) {
            if (pictureListener != null) {
                pictureListener.onImported(false);
            }
            return;
        }

        Task.callInBackground(new PictureListTask(this, paths, albumName))
                .onSuccess(new CompletionFlagSetter(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Renames a photo
     */
    private boolean renameFile(String oldPath, String newName) {
        boolean success = false;
        // The new file keeps the old directory: /a/b/x.jpg with newName y gives /a/b/y.jpg, and
        // with y.png gives /a/b/y.png.
        int index = oldPath.lastIndexOf("/");

        if (index != -1 && !newName.isEmpty()) {
            ArrayList<String> srcPaths = new ArrayList<String>();
            String fileName = oldPath.substring(0, index + 1);
            String newPath;
            // Any dot counts as an extension, so only names with no dot get .jpg appended.
            if (newName.indexOf(".") != -1) {
                newPath = fileName + newName;
            } else {
                newPath = fileName + newName + ".jpg";
            }
            // An existing target is refused rather than overwritten.
            if (new File(newPath).exists()) {
                return false;
            }
            srcPaths.add(newPath);

            try {
                // Renaming is copy then delete; if the delete fails, the copy remains but false is
                // returned.
                if (FileUtils.copyFileAuto(context, oldPath, newPath)) {
                    success = FileUtils.deleteFileAuto(context, oldPath);
                } else {
                    success = false;
                }
            } catch (Exception e) {
                success = false;
            }

            // Only after both steps succeed is the old media store entry dropped and the new path
            // scanned.
            if (success) {
                MediaStoreHelper.deleteImageByPath(context, oldPath);
                scanFiles(srcPaths);
                success = true;
            }
        }

        return success;
    }

    public boolean rename(String sourcePath, String targetName) {
        return renameFile(sourcePath, targetName);
    }

    public void deletePhoto(AlbumInfo albumInfo) {
        String path = albumInfo.getCoverPath();

        // The cover path only gates the work; the deletion itself clears the images for the
        // album's id.
        int index = path.lastIndexOf("/");
        if (index != -1 && !path.isEmpty()) {
            long bucketId = albumInfo.getId();

            Task.callInBackground(new DeleteFilesTask(this, bucketId))
                    .onSuccess(new CopyResultContinuation(this), Task.UI_THREAD_EXECUTOR);
        } else {
            if (albumListener != null) {
                albumListener.onDeleted(false);
            }
        }
    }

    /**
     * Scans new files/folders for gallery
     */
    void scanFiles(ArrayList<String> srcPaths) {
        // Empty lists are skipped; null MIME types leave type detection to the scanner, which
        // reports through scanListener.
        if (srcPaths.size() > 0) {
            String[] files = srcPaths.toArray(new String[srcPaths.size()]);

            MediaScannerConnection.scanFile(MainApplication.getAppContext(), files, null, scanListener);
        }
    }

    /**
     * Returns unique filename by appending "_"
     */
    public String uniqueFileName(String path) {
        String filePath = path;
        int index = filePath.lastIndexOf("/");
        // A path with no slash is returned unchanged.
        if (index > -1) {

            String dirPath = filePath.substring(0, index + 1);
            String[] fileName = filePath.split("/");
            String name = fileName[fileName.length - 1];

            String ext = "";
            String nameWithoutExt = "";

            // Splits at the last dot, so archive.tar.gz keeps gz as the extension and archive.tar
            // as the base.
            int lastPointIndex = name.lastIndexOf(".");
            if (lastPointIndex > -1) {
                nameWithoutExt = name.substring(0, lastPointIndex);
                ext = name.substring(lastPointIndex + 1, name.length());
            } else {
                nameWithoutExt = name;
            }

            File object = new File(filePath);
            int count = 1;
            // Counts up from 1 until a free name is found: if photo.jpg and photo_1.jpg exist, the
            // result is photo_2.jpg. Existing suffixes are not parsed, so photo_1.jpg becomes
            // photo_1_1.jpg.
            while (object.exists()) {
                if (ext.isEmpty()) {
                    filePath = dirPath + nameWithoutExt + "_" + count;
                } else {
                    filePath = dirPath + nameWithoutExt + "_" + count + "." + ext;
                }
                object = new File(filePath);
                count++;
            }

        }

        return filePath;
    }

    /**
     * Performs copy of files form source folder to target. Returns the target
     * paths of the copied files and adds their sources to allSourcePaths
     */
    ArrayList<String> copyFiles(List<String> srcPaths, String targetFolder, List<String> allSourcePaths) throws Exception {
        ArrayList<String> allTargetPaths = new ArrayList<String>();

        Iterator<String> iterator = srcPaths.iterator();

        while (iterator.hasNext()) {
            String src_path = iterator.next();
            // The last segment of the source path becomes the file name inside targetFolder.
            String[] fileName = src_path.split("/");
            if (fileName.length > 0) {
                String name = fileName[fileName.length - 1];
                String dest_path;
                // Avoids a doubled slash when targetFolder already ends with one.
                if (!targetFolder.endsWith("/")) {
                    dest_path = targetFolder + "/" + name;
                } else {
                    dest_path = targetFolder + name;
                }
                // A name clash yields a suffixed name such as img_1.jpg instead of overwriting.
                dest_path = uniqueFileName(dest_path);
                // Failed copies are skipped without error; each success appends to both lists in
                // the same step, so the new entries stay paired.
                if (FileUtils.copyFileAuto(context, src_path, dest_path)) {
                    allTargetPaths.add(dest_path);
                    allSourcePaths.add(src_path);
                }
            }
        }

        return allTargetPaths;
    }


    public void setPictureListener(GOPictureListener listener) {
        pictureListener = listener;
    }

    public void setAlbumListener(GOAlbumListener listener) {
        albumListener = listener;
    }

    public void setScanCompleteListener(GOScanCompleteListener listener) {
        scanCompleteListener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public interface GOPictureListener {
        void onImported(boolean success);

        void onExported(boolean success);
    }

    public interface GOAlbumListener {
        void onDeleted(boolean success);

        void onCopied(boolean success);
    }

    public static void sharePhoto(Picture picture, final Activity activity, int resId) {

        // The content URI is built from the picture's media store id, and getTag supplies the MIME
        // type.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(String.valueOf(picture.getId())).build();
        String mime = picture.getTag();

        // The read-URI grant lets the chosen app open the image; resId supplies the chooser title.
        Intent shareIntent = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(uri, mime);

        // Set flags
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The type is also copied into a mimeType extra.
        shareIntent.putExtra("mimeType", shareIntent.getType());

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(resId)));
    }

    public static ArrayList<String> getPhotoDetails(Context context, String imagePath) {

        ArrayList<String> details = new ArrayList<>();

        GalleryDataManager galleryDataManager = GalleryDataManager.getInstance();
        // Details come from the GalleryDataManager instance; a path it doesn't know yields an
        // empty list.
        Picture picture = galleryDataManager.getPicture(imagePath);

        if (picture != null) {
            // Fixed order: title, formatted date, media type and bucket id joined by "*", size in
            // whole KB (integer division, so 1500 bytes gives 1KB), then path.
            details.add(picture.getTitle());
            details.add(new SimpleDateFormat("MMM dd, yyyy", LocaleUtils.getLocale()).format(picture.getDate()));
            details.add(picture.getMediaType() + "*" + picture.getBucketId());
            details.add((picture.getSize() / 1024L) + "KB");
            details.add(picture.getPath());
        }

        return details;
    }

    public interface GOScanCompleteListener {
        void onScanComplete();
    }
}
