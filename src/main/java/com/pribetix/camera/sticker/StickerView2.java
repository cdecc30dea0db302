/*
 * Contract for one sticker item that can be bound to a path and a StickerInfo, downloaded, resized
 * and reloaded; it extends Startable from base.core.
 */
package com.pribetix.camera.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.fennomex.camera.base.core.Startable;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

public interface StickerView2 extends Startable {

    /**
     * Returns a boxed Integer, so callers have to handle null as a possible value.
     */
    Integer getStatus();

    /**
     * 贴纸id
     */
    String getStickerId();

    /**
     * 贴纸路径
     */
    String getStickerPath();

    /**
     * 贴纸名称
     */
    String getStickerName();

    /**
     * 下载贴纸
     */
    void downloadSticker(Activity activity, int position, String fromSource, StickerInfo stickerInfo);

    void setPreview(Bitmap preview);

    /**
     * Receives an Android Bundle, the platform container for saved instance state.
     */
    void restoreState(Bundle state);

    /**
     * 设置贴纸的id
     */
    void setStickerId(String id);

    /**
     * 绑定贴纸
     */
    void bind(String path, StickerInfo stickerInfo);

    /**
     * 设置大小
     */
    void setSize(int width, int height);

    /**
     * 重新加载贴纸
     */
    void onReload();
}
