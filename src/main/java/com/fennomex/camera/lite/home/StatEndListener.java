/*
 * Callback for a category list that loads topic resources for the first category and hands them to
 * HomeRouter.itemCallback. A null or empty list and any failure are ignored.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.sticker.model.StickerLoader;

import java.util.List;

final class StatEndListener implements Callback2<List<CategoryInfo>> {
    @Override
    public void onResult(List<CategoryInfo> data, boolean fromCache) {
        if (data != null && !data.isEmpty()) {
            // Only the first category's classify id is used, even when several are returned.
            int id = data.get(0).getClassifyIdValue();
            StickerLoader.INSTANCE.loadTopicResource(MainApplication.getAppContext(), id, 0, 80, 5,
                    HomeRouter.itemCallback);
        }
    }

    @Override
    public void onFailure(ResponseCode code) {

    }
}
