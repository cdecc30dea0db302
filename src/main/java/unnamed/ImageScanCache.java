/*
 * Process-wide cache of similar-image scan results. startScanAsync sets the scanning flag and
 * hands an ImageScanTask, given this instance, the ratio and the context, to a background thread.
 * Listeners are told about results, and isStale decides whether cached results can be reused by
 * checking the ratio and their age. release clears the results and drops the singleton, so the
 * next getInstance builds a new cache.
 */
package unnamed;

import android.content.Context;

import bolts.Task;

import com.image.quality.similar.ImageHashItem;
import com.image.quality.similar.SimilarImageList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 扫描缓存模块，管理相似图片扫描结果的生命周期
 * 包含：缓存数据管理、缓存过期检测、参数变化检测、扫描函数调用
 */
class ImageScanCache {

    // ========== 缓存数据 ==========

    /** 扫描缓存模块单例 */
    private static ImageScanCache instance;

    /** 扫描结果缓存时长（毫秒），默认 10 分钟 */
    private long cacheDurationMs = 10 * 60 * 1000;

    /** 上次扫描完成时间戳 */
    long lastScanTime = 0;

    /** 上次扫描时使用的阈值 */
    double lastRatio = 0.0;

    /** 扫描结果缓存引用 */
    List<SimilarImageList> results;

    /** 扫描监听器列表 */
    List<ScanListener> listeners = new ArrayList<>();

    /** 当前是否正在扫描 */
    boolean scanning = false;

    /** 相似图片总大小 */
    long totalSize = 0;

    /**
     * Guards results and totalSize in clearResults; the listener list is guarded by synchronizing
     * on the list itself.
     */
    private Object lock = new Object();

    /**
     * 移除图片数不足两张的分组
     */
    final void removeEmptyGroups() {

        // Uses the iterator's remove so groups can be dropped while looping; for example, group
        // sizes [3, 1, 0, 2] leave only the groups of 3 and 2, and a null list is dropped too.
        if (this.results != null && this.results.size() > 0) {
            for(Iterator<SimilarImageList> iterator = this.results.iterator(); iterator.hasNext();){
                SimilarImageList group = iterator.next();
                if (null == group.list || group.list.size() <= 1) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 获取单例
     */
    public static ImageScanCache getInstance() {
        if (instance == null) {
            instance = new ImageScanCache();
        }
        return instance;
    }

    /**
     * 计算一组相似图片分组的总大小
     */
    static long totalSizeOf(List<SimilarImageList> groups) {
        // Sums item.size over every image of every group and skips null or empty lists; for
        // example, [[100, 200], [50]] gives 350, and null or empty input gives 0.
        if (groups == null || groups.isEmpty()) {
            return 0;
        }

        long size = 0;
        for (SimilarImageList group : groups) {
            if (group.list != null && !group.list.isEmpty()) {
                for (ImageHashItem item : group.list) {
                    size += item.size;
                }
            }
        }

        return size;
    }

    // ========== 监听器管理 ==========

    /**
     * 添加扫描监听器
     * 如果已有扫描结果且正在扫描中，会立即通知
     *
     * @param listener 监听器
     */
    public void addListener(ScanListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // contains uses equals, so adding the same listener again does nothing and does not
            // repeat the immediate callback.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                // 如果已有扫描结果且正在扫描中，立即通知新监听器
                if (results != null && scanning) {
                    listener.onResultsReady(results);
                }
            }

        }

    }

    // ========== 资源释放 ==========

    /**
     * 释放资源
     */
    public void release() {
        // Only results, totalSize and lastScanTime are reset; the listeners and the scanning flag
        // stay on this instance for anyone still holding it.
        clearResults();
        instance = null;
    }

    /**
     * 判断缓存是否过期（阈值变化、无结果或超过有效期）
     */
    boolean isStale(double ratio) {
        // Any ratio change forces a rescan, and the doubles are compared exactly, so 0.8 against
        // 0.80000001 counts as a change. With an equal ratio, missing or empty results are stale,
        // and other results stay fresh for cacheDurationMs of 600000 ms: a scan finished at t=0 is
        // reused at t=600000 and is stale at t=600001.
        if (ratio != lastRatio) {
            return true;
        }
        if (results != null && results.size() > 0) {
            return System.currentTimeMillis() - lastScanTime > cacheDurationMs;
        } else {
            return true;
        }
    }

    // ========== 扫描触发 ==========

    /**
     * 使用默认阈值启动扫描。
     *
     * @param context 应用上下文
     */
    public void startScan(Context context) {
        // Passes 0 as the ratio, which is also lastRatio's starting value.
        startScanAsync(context, 0);
    }

    /**
     * 使用指定阈值比例触发后台扫描，正在扫描时忽略。
     */
    public void startScanAsync(Context context, double ratio) {
        // A scan already in progress makes this a no-op, even when the requested ratio differs.
        if (scanning) {
            return;
        }

        scanning = true;

        Task.callInBackground(new ImageScanTask(this, ratio, context));
    }

    // ========== 缓存结果管理 ==========

    /**
     * 清空扫描结果缓存
     */
    public void clearResults() {
        // After this, isStale returns true whatever the ratio, because results is null.
        lastScanTime = 0;
        synchronized (lock) {
            if (results != null) {
                // The list is emptied in place before being dropped, so a listener that was handed
                // this same list sees it empty.
                results.clear();
                results = null;
            }
            totalSize = 0;
        }
    }

    // ========== 监听接口 ==========

    /**
     * 相似图片扫描结果监听器。
     */
    public interface ScanListener {
        /** 扫描结果已就绪 */
        void onResultsReady(List<SimilarImageList> results);

        /** 扫描结果已更新 */
        void onResultsUpdated(List<SimilarImageList> results);

        /** 某一组中的单张图片发生变化 */
        void onItemChanged(SimilarImageList group, ImageHashItem item, int position);
    }
}
