/*
 * Routes sticker-store events to the category tab they belong to. The constructor takes a map from
 * category id to StickerCategoryTab. Each callback looks up the tab for its category id and
 * forwards the call, and an id with no tab drops the event without error. updateSelection is the
 * one method that reaches every tab, telling each one whether the chosen resource now belongs to
 * it.
 */
package com.fennomex.camera.lite.store;

import com.apollo.downloadlibrary.DownloadInfo;
import com.fennomex.camera.lite.store.adapter.StickerCategoryTab;
import com.fennomex.camera.lite.store.callback.StoreMarker;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class StickerDownloadDispatcher implements StoreMarker {
    /**
     * Assigned directly from the constructor argument, so tabs the caller adds to or removes from
     * that map later are seen by later lookups.
     */
    private HashMap<Integer, StickerCategoryTab> resourceMap;

    public StickerDownloadDispatcher(HashMap<Integer, StickerCategoryTab> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.resourceMap = map;
    }

    /**
     * The Integer key is used as given; a null id finds a tab only if the map holds a null key,
     * which HashMap allows.
     */
    public void onDownloadStarted(Integer categoryId) {
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onDownloadStarted();
            }
        }

    }

    public void onDownloadPaused(Integer categoryId) {
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onDownloadPaused();
            }
        }

    }

    public void onDownloadCompleted(Integer categoryId) {
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onDownloadCompleted();
            }
        }

    }

    /**
     * The int category id is boxed for the lookup, so it matches the key with the same numeric
     * value.
     */
    public void onTopicsLoaded(int categoryId, List<TopicInfo> stickerTopicsList, boolean hasMore) {

        Intrinsics.checkParameterIsNotNull(stickerTopicsList, "stickerTopicsList");
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onTopicsLoaded(stickerTopicsList, hasMore);
            }
        }

    }

    public void onWordicsLoaded(int categoryId, List<StickerInfo> wordicsList, boolean hasMore) {

        Intrinsics.checkParameterIsNotNull(wordicsList, "wordicsList");
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onWordicsLoaded(wordicsList, hasMore);
            }
        }

    }

    /**
     * Passes the sticker id and progress value to the tab unchanged; the tab decides how to show
     * them.
     */
    public void onProgress(int categoryId, String stickerId, int progress) {

        Intrinsics.checkParameterIsNotNull(stickerId, "stickerId");
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onProgress(stickerId, progress);
            }
        }

    }

    /**
     * A null sticker id or null error info is rejected with an exception before the lookup.
     */
    public void onError(int categoryId, String stickerId, DownloadInfo errorInfo) {

        Intrinsics.checkParameterIsNotNull(stickerId, "stickerId");
        Intrinsics.checkParameterIsNotNull(errorInfo, "error");
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);
            if (categoryTab != null) {
                categoryTab.onError(stickerId, errorInfo);
            }
        }

    }

    /**
     * Both strings must be non-null; the path is handed to the tab as received.
     */
    public void onFileReady(int categoryId, String stickerId, String filePath) {

        Intrinsics.checkParameterIsNotNull(stickerId, "stickerId");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        if (this.resourceMap != null) {
            StickerCategoryTab categoryTab = this.resourceMap.get(categoryId);

            if (categoryTab != null) {
                categoryTab.onFileReady(stickerId, filePath);
            }
        }
    }

    /**
     * Requires a non-null resourceId. For a map with keys 1, 2 and 3 and categoryId 2, tab 2 gets
     * onResourceSelected and tabs 1 and 3 get onResourceDeselected with the same id, in HashMap
     * iteration order.
     */
    public void updateSelection(int categoryId, String resourceId) {

        Intrinsics.checkParameterIsNotNull(resourceId, "resourceId");
        if (this.resourceMap != null) {

            Iterator<Integer> keyIterator = this.resourceMap.keySet().iterator();

            // The tab of the given category gets the selection, every other tab drops it.
            while (keyIterator.hasNext()) {
                Integer keyVal = keyIterator.next();
                // The null check comes first because keyVal != categoryId unboxes keyVal, which
                // would throw on a null key; a null key is always treated as a different category.
                if (keyVal == null || keyVal != categoryId) {
                    if (this.resourceMap != null) {
                        // The tab is looked up again by key instead of iterating over entries; a
                        // key mapped to null is skipped.
                        StickerCategoryTab categoryTab = this.resourceMap.get(keyVal);
                        if (categoryTab != null) {
                            categoryTab.onResourceDeselected(resourceId);
                        }
                    }
                } else {
                    if (this.resourceMap != null) {
                        StickerCategoryTab categoryTab = this.resourceMap.get(keyVal);
                        if (categoryTab != null) {
                            categoryTab.onResourceSelected(resourceId);
                        }
                    }
                }
            }
        }
    }
}
