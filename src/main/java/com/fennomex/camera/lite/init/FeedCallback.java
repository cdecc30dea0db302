/*
 * Handles a feed item's action by its type, choosing between the sticker editor and the cutout
 * editor, the same split the store listener in StoreInit makes for these types.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.feed.FeedActionCallback;
import com.fennomex.camera.lite.home.EditorLauncher;
import com.fennomex.camera.lite.store.DownloadTaskInfo;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import kotlin.jvm.internal.Intrinsics;

public final class FeedCallback implements FeedActionCallback {
    FeedCallback() {
    }

    @Override
    public void onFeedAction(Context context , StoreMaterial solidStoreInfo , int type , String fromSource) {
        Intrinsics.checkParameterIsNotNull(context , "context");
        Intrinsics.checkParameterIsNotNull(solidStoreInfo , "solidStoreInfo");
        Intrinsics.checkParameterIsNotNull(fromSource , "fromSource");
        // Types 4 and 5 keep the material and source in StoreInit, with the type in progress, so
        // the sticker editor can read it back; setStoreData also clears any cutout info.
        if (type == 4 || type == 5) {
            DownloadTaskInfo info = new DownloadTaskInfo();
            info.fileName = fromSource;
            info.storeBean = solidStoreInfo;
            info.progress = type;
            StoreInit.setStoreData(info);
            EditorLauncher.openStickerEditor(context, fromSource);
        } else {
            StoreInit.reset();
            CutEditActivity.startWithMaterial(context, solidStoreInfo, type, fromSource);
        }
    }

}
