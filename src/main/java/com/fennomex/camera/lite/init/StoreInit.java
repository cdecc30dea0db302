/*
 * Holds the state handed from store, feed and square launches to the editors: either the
 * downloaded store material or the cutout info from a square mission. Each setter clears both
 * before storing, so at most one is set after a setter runs, and reset clears both. initStore
 * configures the sticker and store libraries, and its launch listener routes each material to the
 * sticker editor, camera or cutout editor by type, recording store data for types 4, 5 and 6.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.cutout.state.SquareBundle;
import com.fennomex.camera.lite.home.EditorLauncher;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.store.DownloadTaskInfo;
import com.fennomex.camera.lite.store.StickerConfig;
import com.fennomex.camera.lite.store.StoreConfig;
import com.fennomex.camera.lite.store.material.StoreMaterial;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;
import com.fennomex.camera.lite.utils.ClientInfoUtil;

public class StoreInit {

    private static DownloadTaskInfo currentStoreData;

    private static SquareBundle currentCutoutInfo;

    public static void reset() {
        currentStoreData = null;
        currentCutoutInfo = null;
    }

    public static SquareBundle getCutoutInfo() {
        return currentCutoutInfo;
    }

    /**
     * Converts the pending store material to a StickerInfo, or returns null when no data or
     * material is held. Type 1 maps to MUSCLE, 2 to TEXT and anything else to NORMAL; haveWord is
     * true when the extra text is neither null nor empty. For example, a material of type 2 with
     * extra text "hi" gives a TEXT sticker with haveWord true.
     */
    public static StickerInfo getStoreInfo() {
        DownloadTaskInfo info = currentStoreData;
        if (info == null) {
            return null;
        }
        StoreMaterial bean = info.storeBean;
        if (bean == null) {
            return null;
        }
        String materialId = bean.getMaterialId();
        long classifyId = bean.getClassifyId();
        String topicName = bean.getTopicName();
        long materialTypeId = bean.getMaterialTypeId();
        String title = bean.getTitle();
        String description = bean.getDescription();
        String author = bean.getAuthor();
        String origin = bean.getOrigin();
        String preview = bean.getPreview();
        int type = bean.getStickerType();
        String word = bean.getExtraText();
        boolean haveWord = !TextUtils.isEmpty(word);
        StickerType stickerType = StickerType.NORMAL;
        if (type == 1) {
            stickerType = StickerType.MUSCLE;
        } else if (type == 2) {
            stickerType = StickerType.TEXT;
        }
        // Classify and material type ids are narrowed from long to int; the last argument is
        // always 0.
        StickerInfo info2 = new StickerInfo(materialId, (int)classifyId, topicName, (int)materialTypeId, author,title, description,origin,preview,haveWord, word,stickerType,0);
        return info2;
    }

    public static DownloadTaskInfo getStoreData() {
        return currentStoreData;
    }

    public static String getStoreId() {
        DownloadTaskInfo data = currentStoreData;
        if (data == null) {
            // Empty string, not null, when nothing is stored or the material is missing.
            return "";
        }
        StoreMaterial bean = data.storeBean;
        return bean != null ? bean.getMaterialId() : "";
    }

    public static void setCutoutInfo(SquareBundle info) {
        reset();
        currentCutoutInfo = info;
    }

    public static void setStoreData(DownloadTaskInfo info) {
        reset();
        currentStoreData = info;
    }

    public static void initStore(Context context) {
        try {
            // Each library has its own try block, so a failure building the sticker config does
            // not stop the store config from being built.
            StickerConfig.Builder builder = StickerConfig.getInstance(context);
            builder.setListener(ClientInfoUtil::fillClientInfo);
            builder.setConfig(new LogForwarder());
            builder.build();
        } catch (Exception e) {

        }

        try {
            StoreConfig.Builder builder = StoreConfig.getInstance(context);
            builder.setConfig(new LogForwarder());
            builder.setListener((ctx, material, type, source) -> {
                // Any store launch drops pending cutout info and earlier store data.
                reset();
                // Types 0, 9 and 11, and every type the switch does not name, go straight to the
                // cutout editor with no store data kept.
                if (type != 0 && type != 9 && type != 11 ) {
                    switch (type) {
                        case 4:
                        case 5:
                            // Same record FeedCallback builds: source as file name, the material,
                            // and the type in progress, read back by getStoreInfo and getStoreId.
                            DownloadTaskInfo info = new DownloadTaskInfo();
                            info.fileName = source;
                            info.storeBean = material;
                            info.progress = type;
                            currentStoreData = info;
                            EditorLauncher.openStickerEditor(ctx, source);
                            break;
                        case 6:
                            DownloadTaskInfo info1 = new DownloadTaskInfo();
                            info1.fileName = source;
                            info1.storeBean = material;
                            info1.progress = type;
                            currentStoreData = info1;
                            // Type 6 keeps the same record but opens the camera, passing true
                            // where the face swap bridge passes false.
                            ctx.startActivity(CameraActivity.createIntent(ctx, true, source));
                            break;
                        default:
                            // Store data from an earlier launch has been cleared above, as
                            // FeedCallback also does.
                            CutEditActivity.startWithMaterial(ctx, material, type, source);
                            break;
                    }
                } else {
                    CutEditActivity.startWithMaterial(ctx, material, type, source);
                }
            });
            builder.setConfig(new LogForwarder());
            builder.build();
        } catch (Exception e) {

        }

    }

}
