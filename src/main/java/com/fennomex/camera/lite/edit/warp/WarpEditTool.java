/*
 * Edit panel of type 17 that hosts a WarpEditView, built once and reused. onResult loads the
 * incoming bitmap, shows the GL view and passes on the panel callbacks. onReset hides the GL view,
 * and onApply reports the view's bitmap and records a distortion effect.
 */
package com.fennomex.camera.lite.edit.warp;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;

public class WarpEditTool extends BaseEditPanel {

    private WarpEditView editView;

    @Override
    public void createView(ViewGroup parent) {
        // Later calls keep the existing view instead of adding a second one to the parent.
        if (editView == null) {
            editView = new WarpEditView(context);
            parent.addView(editView);
        }
    }

    @Override
    public void attachCallbacks() {
    }

    @Override
    public void onResult(int result, Bitmap bitmap) {
        editView.setBitmap(bitmap);
        editView.showGlView();
        editView.setListener(callbacks);
    }

    @Override
    public View getView() {
        return editView;
    }

    @Override
    public int getTitleRes() {
        return R.string.distort;
    }

    @Override
    public int getIconRes() {
        return R.drawable.edit_ikon_warp;
    }

    @Override
    public int getPanelType() {
        return 17;
    }


    @Override
    public void onReset() {
        editView.hideGlView();
    }

    @Override
    public void onApply() {
        Bitmap bitmap = editView.getBitmap();
        // With a null bitmap, nothing is reported and no effect is recorded.
        if (bitmap != null) {
            listener.onBitmapChanged(getPanelType(), bitmap);
            PhotoEditStatisUtils.getInstance().addEffect("distortion");
        }
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }


}
