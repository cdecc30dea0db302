/*
 * Supplies only the smart crop panel's title, icon and panel type 21; it has no view, and every
 * lifecycle hook does nothing.
 */
package com.fennomex.camera.lite.edit.smartcrop;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;

public class SmartCropPanel extends BaseEditPanel {

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public void attachCallbacks() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onApply() {

    }

    @Override
    public void onResult(int type, Bitmap bitmap) {

    }

    @Override
    public void createView(ViewGroup container) {

    }

    @Override
    public View getView() {
        // No view exists because createView builds nothing, so callers receive null.
        return null;
    }

    @Override
    public int getTitleRes() {
        return R.string.smart_crop;
    }

    @Override
    public int getIconRes() {
        return R.drawable.smart_crop;
    }

    @Override
    public int getPanelType() {
        return 21;
    }
}
