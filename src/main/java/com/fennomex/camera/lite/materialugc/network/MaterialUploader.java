/*
 * Runs one image-material upload at a time for the logged-in account and reports cancellations to
 * MaterialStats. startUpload resets the shared counters and builds a sequence id and form fields.
 * It then hands resizing and sending to ImageResizeTask and UploadContinuation on the Bolts
 * background executor; those helpers, and FileCleanupCallable, reach the private state through the
 * static accessors. cancel stops the current MultiFileUploader, clears it so a new upload can
 * start, deletes the files in uploadedFiles in the background, and may send a report. One shared
 * instance is reached through getInstance or Companion.
 */
package com.fennomex.camera.lite.materialugc.network;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.materialugc.config.MaterialUgcConfig;
import com.fennomex.camera.lite.materialugc.utils.FeedPrefs;
import com.fennomex.camera.lite.materialugc.utils.MaterialStats;
import com.fennomex.camera.lite.network.MultiFileUploader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.dorravio.library.context.XalContext;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.MediaType;

@SuppressLint("LongLogTag")
public final class MaterialUploader {

    public static final Companion companion = new Companion(null);

    /**
     * Eager singleton, so every caller shares these fields and only one upload's state exists at a
     * time.
     */
    private static final MaterialUploader instance = new MaterialUploader();

    /**
     * Set by startUpload and used as the key of the stats report. It keeps the last upload's value
     * until the next start.
     */
    private String sequenceId;

    /**
     * While non-null, startUpload refuses to start, and cancel clears it. startUpload never
     * assigns it; it is stored through setUploader.
     */
    private MultiFileUploader uploader;
    private volatile boolean uploading = false;
    private boolean active = true;
    /**
     * Paths that cancel's background cleanup deletes. The list is emptied at the start of each
     * upload.
     */
    private final ArrayList<String> uploadedFiles = new ArrayList<>();

    /**
     * Zero means no result has been recorded. In that case cancel substitutes -997 with the
     * message "user cancelled"; any other code is kept.
     */
    private int resultCode;
    private String resultMessage = "";

    /**
     * Reset by startUpload and sent as they stand in the cancel report. completedCount grows by
     * one with each recordProgress call.
     */
    private int completedCount;
    private int elapsedMs;
    private long totalBytes;
    private int fileCount;

    /**
     * These static accessors let the package's helper classes read and write private state. Unlike
     * startUpload, cancel and deleteFiles, they take no lock.
     */
    public static final String getUploadPath(MaterialUploader owner, String fileName) {
        return owner.buildUploadPath(fileName);
    }

    public static final boolean isUploading(MaterialUploader owner) {
        return owner.uploading;
    }

    public static final int getElapsedMs(MaterialUploader owner) {
        return owner.elapsedMs;
    }

    public static final int getFileCount(MaterialUploader owner) {
        return owner.fileCount;
    }

    public static final MultiFileUploader getUploader(MaterialUploader owner) {
        return owner.uploader;
    }

    public static final ArrayList getUploadedFiles(MaterialUploader owner) {
        return owner.uploadedFiles;
    }

    public static final int getCompletedCount(MaterialUploader owner) {
        return owner.completedCount;
    }

    public static final String getSequenceId(MaterialUploader owner) {
        return owner.sequenceId;
    }

    public static final void cleanupFiles(MaterialUploader owner) {
        owner.deleteFiles();
    }

    public static final long getTotalBytes(MaterialUploader owner) {
        return owner.totalBytes;
    }

    public static final void setResultCode(MaterialUploader owner, int resultCode) {
        owner.resultCode = resultCode;
    }

    public static final void setResultMessage(MaterialUploader owner, String resultMessage) {
        owner.resultMessage = resultMessage;
    }

    public static final void setTotalBytes(MaterialUploader owner, long totalBytes) {
        owner.totalBytes = totalBytes;
    }

    public static final void setActive(MaterialUploader owner, boolean active) {
        owner.active = active;
    }

    public static final void setElapsedMs(MaterialUploader owner, int elapsedMs) {
        owner.elapsedMs = elapsedMs;
    }

    public static final void setUploader(MaterialUploader owner, MultiFileUploader uploader) {
        owner.uploader = uploader;
    }

    /**
     * 取消上传
     */
    public final void cancel() {
        // Locks the same monitor as startUpload and deleteFiles, so a cancel cannot interleave
        // with a start's reset.
        synchronized (this) {
            uploading = true;
            // Once active is false, isAvailable returns false, even before the uploader has
            // finished cancelling.
            active = false;
            if (this.uploader != null) {
                uploader.cancel();
            }
            // Clearing the uploader is what lets the next startUpload pass its already-running
            // check.
            this.uploader = (MultiFileUploader) null;
            // deleteFiles needs the same lock, so the background deletion runs only after this
            // block releases it.
            Task.call((Callable) new FileCleanupCallable(this), (Executor) Task.BACKGROUND_EXECUTOR);
        }
        // A report is sent only when elapsedMs (whole seconds) is under 1800000 ms, that is 30 minutes.
        if (elapsedMs < 1800000L / 1000) {
            if (resultCode == 0) {
                resultCode = -997;
                resultMessage = "user cancelled";
            }
            String seqId = this.sequenceId;
            // No report is sent without a sequence id, for example when cancel runs before any
            // upload has started.
            if (seqId != null) {
                MaterialStats.Companion companion = MaterialStats.Companion;
                if (seqId == null) {
                    Intrinsics.throwNpe();
                }
                // totalBytes is narrowed to int for the report, so sizes above Integer.MAX_VALUE
                // bytes wrap.
                companion.reportMaterialUpload(seqId, "" + resultCode, this.resultMessage, completedCount, this.elapsedMs, (int) this.totalBytes, "" + this.fileCount);
            }
        }
    }

    private synchronized void deleteFiles() {
        // Each path is deleted on its own and exceptions are swallowed, so one bad path does not
        // stop the rest. File.delete returns false rather than throwing for a missing file.
        for (String path : this.uploadedFiles) {
            try {
                new File(path).delete();
            } catch (Exception e) {
            }
        }
    }

    public final boolean isAvailable() {
        MultiFileUploader current = this.uploader;
        // All three must hold: not cancelled, an uploader present, and that uploader reporting
        // itself active. The uploader is read once into a local, so the check and the isActive
        // call see the same object.
        return this.active && null != current && true == current.isActive();
    }

    public final void recordProgress() {
        // Counted without taking the lock.
        completedCount++;
        if (this.uploader != null) {
            uploader.retry();
        }
    }


    /**
     * 开启一次图片上传
     *
     * @param classifyOneId 一级分类id
     * @param classifyTwoId 二级分类id
     * @param subjectId 话题id
     * @param userTag 用户填写的标签
     * @param files    要上传的素材文件
     * @param filesUploaderCallback 上传结果的回调
     * @return 已经存在上传过程或未登录时返回 false，否则为 true
     */
    public final boolean startUpload(long classifyOneId, long classifyTwoId, long subjectId, final String userTag, List<String> files, MultiFileUploader.Callback filesUploaderCallback) {
        synchronized (this) {
            Intrinsics.checkParameterIsNotNull(files, "files");
            Intrinsics.checkParameterIsNotNull(filesUploaderCallback, "filesUploaderCallback");
            // While an uploader is held, returns false without touching any state.
            if (this.uploader != null) {
                return false;
            }
            this.uploading = false;
            this.active = true;
            // State is reset before the login check, so a call that fails for lack of login still
            // empties the file list and sets active back to true.
            uploadedFiles.clear();
            AccountInfo userInfo = AccountSession.loadLoggedInAccount((Context) XalContext.getApplicationContext());
            if (null == userInfo) {
                return false;
            }
            // Start time taken from the monotonic clock and passed to UploadContinuation, so
            // wall-clock changes do not affect the measured duration.
            final long timeStamp = SystemClock.elapsedRealtime();
            this.completedCount = 0;
            this.elapsedMs = 0;
            this.fileCount = files.size();
            this.totalBytes = 0L;
            this.sequenceId = buildSequenceId(userInfo);

            final HashMap<String, String> extraFormData = new HashMap<>();
            Map map = extraFormData;
            Application application = XalContext.getApplicationContext();
            Intrinsics.checkExpressionValueIsNotNull(application, "XalContext.getApplicationContext()");
            String packageName = application.getPackageName();
            Intrinsics.checkExpressionValueIsNotNull((Object) packageName, "XalContext.getApplicationContext().packageName");
            map.put("package_name", packageName);
            map = extraFormData;
            // Optional fields are added only when meaningful. An id is sent only when positive, so
            // a classifyTwoId of 0 or -1 omits second_classify_id, and the tag is sent only when
            // non-empty.
            if (this.sequenceId != null) {
                map.put("sequence_id", this.sequenceId);
                if (classifyOneId > 0) {
                    extraFormData.put("primary_classify_id", String.valueOf(classifyOneId));
                }
                if (classifyTwoId > 0) {
                    extraFormData.put("second_classify_id", String.valueOf(classifyTwoId));
                }
                if (subjectId > 0) {
                    extraFormData.put("subject_id", String.valueOf(subjectId));
                }
                if (!TextUtils.isEmpty(userTag)) {
                    extraFormData.put("user_tag", userTag);
                }
                // One MediaType per file, all image/jpeg, in the same order as files. An empty
                // file list gives an empty array.
                final MediaType[] types = new MediaType[files.size()];
                int i = 0;
                for (int length = types.length; i < length; i++) {
                    MediaType type = MediaType.parse("image/jpeg");
                    Intrinsics.checkExpressionValueIsNotNull(type, "MediaType.parse(\"image/jpeg\")");
                    types[i] = type;
                }
                final int maxCount = MaterialUgcConfig.companion.getVersion();
                // Resizing runs first on the background executor, and the continuation then
                // uploads with the form data, types, start time and maxCount. startUpload returns
                // true before either step finishes.
                Task.call((Callable) new ImageResizeTask(this, files, types), (Executor) Task.BACKGROUND_EXECUTOR)
                        .continueWith((Continuation) new UploadContinuation(this, filesUploaderCallback, extraFormData, types, timeStamp, maxCount));
                return true;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private String buildSequenceId(AccountInfo accountInfo) {
        // Joins three parts with '-': the account uid, the next id from FeedPrefs, and the current
        // wall-clock millis. For example, uid 42 and counter 7 give 42-7-<millis>.
        return accountInfo.uid + "-" + FeedPrefs.companion.getInstance().nextId() + "-" + System.currentTimeMillis();
    }

    private String buildUploadPath(String fileName) {
        String defaultDomain = MaterialUgcConfig.companion.getServerUrl();
        // Adds a '/' only when the base lacks a trailing one. Base srv/api with a.jpg gives
        // srv/api/a.jpg, and base srv/api/ gives the same.
        return defaultDomain + (StringsKt.endsWith(defaultDomain, "/", false) ? "" : "/") + fileName;
    }

    public static final class Companion {
        private Companion() {
        }

        public final MaterialUploader getInstance() {
            return MaterialUploader.getInstance();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

     public static final MaterialUploader getInstance() {
         return MaterialUploader.instance;
    }

}
