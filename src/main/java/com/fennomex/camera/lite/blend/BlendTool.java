package com.fennomex.camera.lite.blend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.edit.main.PhotoEditStatisUtils;
import com.fennomex.camera.lite.editpanel.base.BaseEditPanel;

/**
 * The editor's blend (double exposure) panel: the picture is laid over a background, one of the
 * bundled ones or a photo picked in the gallery, and save hands the blended picture back.
 */
public class BlendTool extends BaseEditPanel implements BlendCallback {

    /**
     * Request code of the gallery pick of a background photo; its result carries "imagepath".
     */
    public static final int REQUEST_BACKGROUND = 0x3B0;

    private BlendView blendView;

    @Override
    public void createView(ViewGroup parent) {
        if (blendView == null) {
            blendView = new BlendView(context, null);
            blendView.setiOperateListener(this);
            parent.addView(blendView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public View getView() {
        return blendView;
    }

    @Override
    public void attachCallbacks() {
    }

    @Override
    public void onResult(int panelType, Bitmap bitmap) {
        blendView.setBitmap(bitmap);
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onApply() {
        setBitmap(blendView.renderResult());
    }

    @Override
    public boolean isAutoApply() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_blend;
    }

    @Override
    public int getIconRes() {
        return R.drawable.ikon_blend;
    }

    @Override
    public int getPanelType() {
        return 3;
    }

    /**
     * A background photo picked in the gallery.
     */
    public void setBackground(Bitmap background) {
        if (blendView != null && background != null) {
            blendView.setBgBitmap(background);
        }
    }

    // BlendCallback: the view's photo button, save and close.

    @Override
    public void clear() {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("from_source", "edit_blend");
        intent.putExtra("CHOOSEIMAGE", true);
        ((Activity) context).startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            listener.onApplied(getPanelType());
            return;
        }
        listener.onBitmapChanged(getPanelType(), bitmap);
        PhotoEditStatisUtils.getInstance().addEffect("blend");
    }

    @Override
    public void cancel() {
        listener.onApplied(getPanelType());
    }
}
