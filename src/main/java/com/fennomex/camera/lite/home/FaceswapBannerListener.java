/*
 * Takes a topic list result and passes the first sticker of the first topic to
 * ExtendDownloader.downloadOrConsume, tagged "faceswap_btn", with HomeRouter.bannerCallback
 * receiving the outcome. A null or empty list, a topic without stickers, or a failure does
 * nothing.
 */
package com.fennomex.camera.lite.home;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.store.response.ResponseCode;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.extenddownload.ExtendDownloader;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.TopicInfo;

import java.util.List;

final class FaceswapBannerListener implements Callback2<List<TopicInfo>> {

    @Override
    public void onResult(List<TopicInfo> data, boolean fromCache) {
        if (data != null && !data.isEmpty()) {
            TopicInfo topic = data.get(0);
            if (topic.getStickers() != null && !topic.getStickers().isEmpty()) {
                // Each element is cast to StickerInfo, so another element type here would throw
                // ClassCastException.
                StickerInfo sticker = (StickerInfo) topic.getStickers().get(0);
                ExtendDownloader.INSTANCE.downloadOrConsume(MainApplication.getAppContext(), sticker, "faceswap_btn", HomeRouter.bannerCallback, false);
            }
        }
    }

    @Override
    public void onFailure(ResponseCode code) {

    }

}
