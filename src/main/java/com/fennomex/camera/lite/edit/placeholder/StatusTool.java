/*
 * A panel with no behaviour of its own: it supplies a title, an icon and panel type 23. getView
 * returns null, isAutoApply returns false, and every other method does nothing.
 */
package com.fennomex.camera.lite.edit.placeholder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;

public class StatusTool extends BaseEditPanel {
    @Override
    public View getView() {
        // Callers get no view to add, because createView never builds one.
        return null;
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
    public void createView(ViewGroup parent) {

    }

    @Override
    public void onResult(int type, Bitmap bitmap) {

    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.status_title;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_status_ikon;
    }

    @Override
    public int getPanelType() {
        return 23;
    }


}
