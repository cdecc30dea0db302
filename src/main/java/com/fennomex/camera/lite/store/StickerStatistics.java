/*
 * Collects, in static fields, what was used in one editing session and turns it into analytics
 * events. Callers set the type and source page, add or remove sticker, status-text and asset ids
 * as items are placed or deleted, and set the cutout, status background or faceswap id.
 * reportUsage emits use events and reportType emits share events through StickerConfig's LogSink;
 * each picks a per-type helper, which then chooses event prefixes from the source. Reporting
 * clears nothing, so reset has to run between sessions.
 */
package com.fennomex.camera.lite.store;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StickerStatistics {

    /**
     * Single ids are only overwritten by non-empty values, so passing null or an empty string to
     * their setters keeps the previous id; only reset clears them.
     */
    private static String cutoutId, statusBgId, faceswapId, source;
    /**
     * These lists keep duplicates and insertion order, and the reports log one event per entry in
     * that order.
     */
    private static List<String> stickerIds = new ArrayList<>();
    private static List<String> assetIds = new ArrayList<>();
    private static List<String> statusTextIds = new ArrayList<>();
    /**
     * Holds 0 until reset first runs, so before that a report treats the session as a cutout. The
     * value -1 set by reset makes both report methods return without logging.
     */
    private static int type;

    public static void setType(int type) {
        StickerStatistics.type = type;
    }

    /**
     * Null or empty ids are ignored. Adding the same id twice records it twice, and it is then
     * logged twice.
     */
    public static void addStickerId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        stickerIds.add(id);
    }

    public static void addStatusTextId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        statusTextIds.add(id);
    }

    /**
     * Only the first matching entry is removed, so an id added twice needs two removals.
     */
    public static void removeAssetId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        removeFromList(id, assetIds);
    }

    public static void removeStickerId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        removeFromList(id, stickerIds);
    }

    public static void removeStatusTextId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        removeFromList(id, statusTextIds);
    }

    public static void setCutoutId(@Nullable String cutoutId) {
        if (TextUtils.isEmpty(cutoutId)) {
            return;
        }
        StickerStatistics.cutoutId = cutoutId;
    }

    public static void setFaceswapId(@Nullable String faceswapId) {
        if (TextUtils.isEmpty(faceswapId)) {
            return;
        }
        StickerStatistics.faceswapId = faceswapId;
    }

    /**
     * Unlike the id setters, this accepts null, which makes both report methods return early.
     */
    public static void setSource(String source) {
        StickerStatistics.source = source;
    }

    public static void setStatusBgId(@Nullable String statusBgId) {
        if (TextUtils.isEmpty(statusBgId)) {
            return;
        }
        StickerStatistics.statusBgId = statusBgId;
    }

    public static void addAssetId(@Nullable String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        assetIds.add(id);
    }

    /**
     * The three store sources share one prefix. Any source not listed, such as status_btn or
     * cuteditov_btn, leaves prefix null and nothing is logged. With source sticker_btn and ids [a,
     * b], it logs SC_USE_STICKER_FROM_STICKER_a and then SC_USE_STICKER_FROM_STICKER_b.
     */
    private static void reportUseSticker() {
        String prefix = null;
        switch (source) {
            case "store_asset_download_dialog":
            case "store_list_page":
            case "store_asset_detail_page":
                prefix = "SC_USE_STICKER_FROM_STORE_";
                break;
            case "sticker_btn":
                prefix = "SC_USE_STICKER_FROM_STICKER_";
                break;
            case "edit_page":
                prefix = "SC_USE_STICKER_FROM_EDIT_";
                break;
        }
        if (prefix == null) {
            return;
        }
        Iterator<String> iterator = stickerIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            // Needs a LogSink set in StickerConfig: getConfig returns null otherwise, and this
            // call then throws.
            StickerConfig.getConfig().logEvent(prefix + id);
        }
    }

    /**
     * Store sources also log one status-background event before the text events. status_btn and
     * the store sources share the same text prefix, and edit_page has its own.
     */
    private static void reportUseStatusText() {
        String prefix = null;
        switch (source) {
            case "store_asset_download_dialog":
            case "store_list_page":
            case "store_asset_detail_page":
                StickerConfig.getConfig().logEvent("SC_USE_STATUS_BG_" + statusBgId);
                prefix = "SC_USE_STATUS_TEXT_FROM_STATUS_";
                break;
            case "status_btn":
                prefix = "SC_USE_STATUS_TEXT_FROM_STATUS_";
                break;
            case "edit_page":
                prefix = "SC_USE_STATUS_TEXT_FROM_EDIT_";
                break;
        }
        if (prefix == null) {
            return;
        }
        Iterator<String> iterator = statusTextIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            StickerConfig.getConfig().logEvent(prefix + id);
        }
    }

    /**
     * Logs one cutout event, then one event for each sticker, status-text and asset id, in that
     * order, with all prefixes chosen from the source. Example: source edit_page, cutout id c and
     * sticker ids [s] give SC_USE_CUTOUT_FROM_EDIT_c and then SC_USE_STICKER_FROM_EDIT_CUTOUT_s.
     */
    private static void reportUseCutout() {
        String currentSource = StickerStatistics.source,
                cutoutPrefix, stickerPrefix, statusTextPrefix, assetPrefix;
        // Event prefixes depend on the page the cutout editor was opened from.
        switch (currentSource.hashCode()) {
            // The case is picked by hashCode and confirmed by equals. When equals fails, the break
            // is skipped, and control falls through the later cases to default, which returns
            // without logging.
            case -1866144860:
                if (currentSource.equals("edit_page")) {
                    cutoutPrefix = "SC_USE_CUTOUT_FROM_EDIT_";
                    stickerPrefix = "SC_USE_STICKER_FROM_EDIT_CUTOUT_";
                    statusTextPrefix = "SC_USE_STATUS_TEXT_FROM_EDIT_CUTOUT_";
                    assetPrefix = "SC_USE_ASSET_FROM_EDIT_";
                    break;
                }
            case -604649904:
                if (currentSource.equals("cuteditov_btn")) {
                    cutoutPrefix = "SC_USE_CUTOUT_FROM_CUTOUT_";
                    stickerPrefix = "SC_USE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_USE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "SC_USE_ASSET_FROM_CUTOUT_";
                    break;
                }
            // The three store sources set identical prefixes and differ only in the string they
            // match.
            case 1576096946:
                if (currentSource.equals("store_asset_download_dialog")) {
                    cutoutPrefix = "SC_USE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_USE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_USE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            case -1434506318:
                if (currentSource.equals("store_list_page")) {
                    cutoutPrefix = "SC_USE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_USE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_USE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            case -827540720:
                if (currentSource.equals("store_asset_detail_page")) {
                    cutoutPrefix = "SC_USE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_USE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_USE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            default:
                return;
        }


        StickerConfig.getConfig().logEvent(cutoutPrefix + cutoutId);

        // The three loops read the live static lists, so the report holds exactly what was added
        // and not yet removed when the call is made.
        Iterator<String> iterator = stickerIds.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            StickerConfig.getConfig().logEvent(stickerPrefix + next);
        }

        iterator = statusTextIds.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            StickerConfig.getConfig().logEvent(statusTextPrefix + next);
        }

        iterator = assetIds.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            StickerConfig.getConfig().logEvent(assetPrefix + next);
        }
    }

    /**
     * Returns without logging when source is null or type is -1. The null check also keeps the
     * string switches in the helpers from throwing. A type outside 0 to 3 logs nothing.
     */
    public static void reportUsage() {
        if (source == null || type == -1) {
            return;
        }
        // type: 0 cutout, 1 sticker, 2 status text, 3 faceswap
        switch (type) {
            case 0:
                reportUseCutout();
                break;
            case 1:
                reportUseSticker();
                break;
            case 2:
                reportUseStatusText();
                break;
            case 3:
                // Faceswap has a single event with no per-source prefix, so it is logged for any
                // non-null source.
                StickerConfig.getConfig().logEvent("SC_USE_FACESWAP_FROM_FACESWAP_" + faceswapId);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the unset state: lists empty, ids and source null, type -1. Later reports log
     * nothing until a new source and type are set.
     */
    public static void reset() {
        stickerIds.clear();
        assetIds.clear();
        statusTextIds.clear();
        cutoutId = null;
        statusBgId = null;
        faceswapId = null;
        source = null;
        type = -1;
    }

    /**
     * Scans from the front and stops at the first equal entry, so later duplicates stay. The
     * comparison goes through TextUtils.equals, which handles null.
     */
    private static void removeFromList(@Nullable String id, List<String> list) {
        if (list.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        int i = 0;
        while (i < list.size()) {
            if (TextUtils.equals(id, list.get(i))) {
                list.remove(i);
                return;
            }
            i++;
        }
    }

    /**
     * Share counterpart of reportUseSticker, with the same source grouping and SC_SHARE_ prefixes.
     */
    private static void reportShareSticker() {
        String prefix = null;
        switch (source) {
            case "store_asset_download_dialog":
            case "store_list_page":
            case "store_asset_detail_page":
                prefix = "SC_SHARE_STICKER_FROM_STORE_";
                break;
            case "sticker_btn":
                prefix = "SC_SHARE_STICKER_FROM_STICKER_";
                break;
            case "edit_page":
                prefix = "SC_SHARE_STICKER_FROM_EDIT_";
                break;
        }
        if (prefix == null) {
            return;
        }
        Iterator<String> iterator = stickerIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            StickerConfig.getConfig().logEvent(prefix + id);
        }
    }

    /**
     * Share counterpart of reportUseStatusText; store sources first log the background share
     * event.
     */
    private static void reportShareStatus() {
        String prefix = null;
        switch (source) {
            case "store_asset_download_dialog":
            case "store_list_page":
            case "store_asset_detail_page":
                StickerConfig.getConfig().logEvent("SC_SHARE_STATUS_BG_" + statusBgId);
                prefix = "SC_SHARE_STATUS_TEXT_FROM_STATUS_";
                break;
            case "status_btn":
                prefix = "SC_SHARE_STATUS_TEXT_FROM_STATUS_";
                break;
            case "edit_page":
                prefix = "SC_SHARE_STATUS_TEXT_FROM_EDIT_";
                break;
        }
        if (prefix == null) {
            return;
        }
        Iterator<String> iterator = statusTextIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            StickerConfig.getConfig().logEvent(prefix + id);
        }
    }

    /**
     * Same steps as reportUseCutout but with SC_SHARE_ prefixes. The cases appear in a different
     * order, which does not change which one matches.
     */
    private static void reportShareCutout() {
        String currentSource = StickerStatistics.source,
                cutoutPrefix, stickerPrefix, statusTextPrefix, assetPrefix;
        // Event prefixes depend on the page the cutout editor was opened from.
        switch (currentSource.hashCode()) {
            case -1866144860:
                if (currentSource.equals("edit_page")) {
                    cutoutPrefix = "SC_SHARE_CUTOUT_FROM_EDIT_";
                    stickerPrefix = "SC_SHARE_STICKER_FROM_EDIT_CUTOUT_";
                    statusTextPrefix = "SC_SHARE_STATUS_TEXT_FROM_EDIT_CUTOUT_";
                    assetPrefix = "SC_SHARE_ASSET_FROM_EDIT_";
                    break;
                }
            case 1576096946:
                if (currentSource.equals("store_asset_download_dialog")) {
                    cutoutPrefix = "SC_SHARE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_SHARE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_SHARE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            case -1434506318:
                if (currentSource.equals("store_list_page")) {
                    cutoutPrefix = "SC_SHARE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_SHARE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_SHARE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            case -827540720:
                if (currentSource.equals("store_asset_detail_page")) {
                    cutoutPrefix = "SC_SHARE_CUTOUT_FROM_STORE_";
                    stickerPrefix = "SC_SHARE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_SHARE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "";
                    break;
                }
            case -604649904:
                if (currentSource.equals("cuteditov_btn")) {
                    cutoutPrefix = "SC_SHARE_CUTOUT_FROM_CUTOUT_";
                    stickerPrefix = "SC_SHARE_STICKER_FROM_CUTOUT_";
                    statusTextPrefix = "SC_SHARE_STATUS_TEXT_FROM_CUTOUT_";
                    assetPrefix = "SC_SHARE_ASSET_FROM_CUTOUT_";
                    break;
                }
            default:
                return;
        }
        String cutoutEvent = cutoutPrefix + cutoutId;
        StickerConfig.getConfig().logEvent(cutoutEvent);


        Iterator<String> iterator = stickerIds.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            StickerConfig.getConfig().logEvent(stickerPrefix + next);
        }

        iterator = statusTextIds.iterator();
        while (iterator.hasNext()) {
            String statusTextId = iterator.next();
            StickerConfig.getConfig().logEvent(statusTextPrefix + statusTextId);
        }

        iterator = assetIds.iterator();
        while (iterator.hasNext()) {
            String assetId = iterator.next();
            StickerConfig.getConfig().logEvent(assetPrefix + assetId);
        }
    }

    /**
     * Share-event entry point with the same guards as reportUsage. It resets nothing, so calling
     * it after reportUsage logs share events for the same ids.
     */
    public static void reportType() {
        if (source == null || type == -1) {
            return;
        }
        // type: 0 cutout, 1 sticker, 2 status text, 3 faceswap
        switch (type) {
            case 0:
                reportShareCutout();
                break;
            case 1:
                reportShareSticker();
                break;
            case 2:
                reportShareStatus();
                break;
            case 3:
                StickerConfig.getConfig().logEvent("SC_SHARE_FACESWAP_FROM_FACESWAP_" + faceswapId);
                break;
            default:
                break;
        }
    }
}
