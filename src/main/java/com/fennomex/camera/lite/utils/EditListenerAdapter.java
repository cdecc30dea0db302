/*
 * Base implementation of the photo view's down listener and the watermark click listener. Each
 * method executes throw null, which raises a NullPointerException, so a subclass must override
 * every callback that will actually be invoked.
 */
package com.fennomex.camera.lite.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.fennomex.camera.lite.edit.instagram.InstagramEditView;
import com.fennomex.camera.lite.widget.PhotoView;

/**
 * 用于设置编辑相关事件的模板
 */
public class EditListenerAdapter implements PhotoView.DownListner, InstagramEditView.WaterOnClickListener {

    public void onDown(PhotoView v) {
        throw null;
    }

    public boolean isWaterEnabled() {
        throw null;
    }

    public int getWaterMarkId() {
        throw null;
    }

    public boolean isWaterVisible() {
        throw null;
    }

    public void onRectChanged(int w, int h, Rect rect) {
        throw null;
    }

    public Bitmap transformBitmap(Bitmap resBitmap) {
        throw null;
    }

    public void onWaterClick() {
        throw null;
    }
}
