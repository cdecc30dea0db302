/*
 * Keeps a process-wide map of failed store downloads, keyed by material id, so they can all be
 * started again from one place. recordFailure stores the material together with the UI object that
 * showed its progress and two source strings. retryFailedDownloads walks the map and hands each
 * entry to retryDownload, which picks the downloader call from that UI object's runtime type, and
 * then empties the map. The map is static, so every user of INSTANCE shares it.
 */
package com.fennomex.camera.lite.store;

import android.content.Context;

import com.fennomex.camera.lite.store.adapter.SolidStoreItemAdapter;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.support.PermissionManager;
import com.fennomex.camera.lite.store.download2.StoreDownloader;
import com.fennomex.camera.lite.store.view.LargeProgressButton;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class DownloadFailureRecorder {
    public static final DownloadFailureRecorder INSTANCE = new DownloadFailureRecorder();
    /**
     * Keyed by StoreMaterial.getMaterialId(). A second failure for the same id replaces the first,
     * so each material has at most one pending retry.
     */
    private static final HashMap<String, StoreResDownloadFailedInfo> downloadFailedDataList = new HashMap<>();

    private DownloadFailureRecorder() {
    }

    /**
     * expandData is the LargeProgressButton or SolidStoreItemAdapter that should receive the
     * retried download's progress. Objects of any other type are stored but later skipped by
     * retryDownload. A null material or expandData is rejected with an exception before anything
     * is stored.
     */
    public final void recordFailure(StoreMaterial storeBean, Object expandData, String fromSource, String twoClassName) {
        Intrinsics.checkParameterIsNotNull(storeBean, "storeBean");
        Intrinsics.checkParameterIsNotNull(expandData, "expandData");
        DownloadFailureRecorder.StoreResDownloadFailedInfo data = new DownloadFailureRecorder.StoreResDownloadFailedInfo(storeBean, expandData, fromSource, twoClassName);
        downloadFailedDataList.put(storeBean.getMaterialId(), data);
    }

    /**
     * Both branches leave the map empty, so a failure recorded before this call is not seen by a
     * later call unless it is recorded again.
     */
    public final void retryFailedDownloads(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (PermissionManager.Companion.getInstance().checkPermission(context)) {
            downloadFailedDataList.clear();
        } else {
            downloadFailedDataList.size();
            Set<String> keys = downloadFailedDataList.keySet();
            Intrinsics.checkExpressionValueIsNotNull(keys, "downloadFailedDataList.keys");
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                StoreResDownloadFailedInfo info = downloadFailedDataList.get(key);
                if (info != null) {
                    INSTANCE.retryDownload(context, info);
                }
            }
            // The map is cleared after the loop instead of removing entries inside it, because
            // changing the map while its key iterator is in use would make the iterator throw
            // ConcurrentModificationException.
            downloadFailedDataList.clear();
        }

    }

    /**
     * Dispatches on the runtime type of expandData: a button goes to downloadWithButton, an
     * adapter goes to download, and any other object is ignored. An exception thrown while
     * starting a download is caught here, so the loop in retryFailedDownloads moves on to the next
     * entry.
     */
    private final void retryDownload(Context context, DownloadFailureRecorder.StoreResDownloadFailedInfo info) {
        try {
            if (info.getExpandData() instanceof LargeProgressButton) {
                StoreDownloader.instance.downloadWithButton(context, info.getStoreBean(), info.getFromSource(), info.getTwoClassName(), (LargeProgressButton) info.getExpandData());
            } else if (info.getExpandData() instanceof SolidStoreItemAdapter) {
                StoreDownloader.instance.download(context, info.getStoreBean(), info.getFromSource(), info.getTwoClassName(), (SolidStoreItemAdapter) info.getExpandData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Snapshot of one failed request: the material, its progress target and the two strings passed
     * unchanged to StoreDownloader.
     */
    public static final class StoreResDownloadFailedInfo {
        private final StoreMaterial storeBean;
        private final Object expandData;
        private String fromSource;
        private String twoClassName;

        public StoreResDownloadFailedInfo(StoreMaterial storeBean, Object expandData, String fromSource, String twoClassName) {
            Intrinsics.checkParameterIsNotNull(storeBean, "storeBean");
            Intrinsics.checkParameterIsNotNull(expandData, "expandData");
            this.storeBean = storeBean;
            this.expandData = expandData;
            this.fromSource = fromSource;
            this.twoClassName = twoClassName;
        }

        public final Object getExpandData() {
            return this.expandData;
        }

        public final String getFromSource() {
            return this.fromSource;
        }


        public final StoreMaterial getStoreBean() {
            return this.storeBean;
        }


        public final String getTwoClassName() {
            return this.twoClassName;
        }


        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof DownloadFailureRecorder.StoreResDownloadFailedInfo) {
                    DownloadFailureRecorder.StoreResDownloadFailedInfo other = (DownloadFailureRecorder.StoreResDownloadFailedInfo) o;
                    if (Intrinsics.areEqual(this.storeBean, other.storeBean) && Intrinsics.areEqual(this.expandData, other.expandData) && Intrinsics.areEqual(this.fromSource, (Object) other.fromSource) && Intrinsics.areEqual(this.twoClassName, (Object) other.twoClassName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            StoreMaterial bean = this.storeBean;

            // Builds the hash field by field: each field's hash, or 0 for null, is added to the
            // running total, and the total is multiplied by 31 before the next field is added.
            int result = (bean != null ? bean.hashCode() : 0) * 31;
            Object data = this.expandData;
            result = (result + (data != null ? data.hashCode() : 0)) * 31;
            String text = this.fromSource;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.twoClassName;
            return result + (text != null ? text.hashCode() : 0);
        }


        @Override
        public String toString() {
            return "StoreResDownloadFailedInfo(storeBean=" + this.storeBean + ", expandData=" + this.expandData + ", fromSource=" + this.fromSource + ", twoClassName=" + this.twoClassName + ")";
        }
    }
}
