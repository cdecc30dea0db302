/*
 * Declares the editing surface the page controls: the loading indicator, reloading and setting the
 * resource, saving the result, the layout size, and face points with a has-face flag and a sticker
 * string.
 */
package com.fennomex.camera.lite.faceswap;

import android.graphics.Point;

import com.fennomex.camera.base.core.ContextProvider;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;

import java.util.ArrayList;

public interface FaceSwapEditView extends ContextProvider {
    void hideLoading();

    void reloadResource();

    void saveResult();

    void setPoints(ArrayList<Point> arrayList, boolean hasFace, String sticker);

    void setResource(StickerInfo current);

    void setSize(int layoutWidth, int layoutHeight);

    void showLoading();
}
