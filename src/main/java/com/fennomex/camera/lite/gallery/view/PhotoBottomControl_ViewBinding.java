/*
 * Wires the four buttons of the bottom control (share, cut, copy, delete) to its click handler
 * methods and detaches them in unbind. Each view is looked up by id in source and must exist, or
 * findRequiredView throws; the description string names the handler in that error. No fields of
 * the control are set, so the only state is the private view references kept for unbind.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class PhotoBottomControl_ViewBinding implements Unbinder {
    private PhotoBottomControl target;

    @UiThread
    public PhotoBottomControl_ViewBinding(PhotoBottomControl target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gallery_share, "method 'onShareButtonClick'");
        shareView = view;
        view.setOnClickListener(new ShareClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.gallery_cut, "method 'onCutButtonClick'");
        cutView = view;
        view.setOnClickListener(new CutClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gallery_copy, "method 'onCopyButtonClick'");
        copyView = view;
        view.setOnClickListener(new CopyClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.gallery_delete, "method 'onDeleteButtonClick'");
        deleteView = view;
        view.setOnClickListener(new DeleteClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        shareView.setOnClickListener(null);
        shareView = null;
        cutView.setOnClickListener(null);
        cutView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }

    /**
     * Kept only so unbind can remove each button's listener.
     */
    private View shareView;
    private View cutView;
    private View copyView;
    private View deleteView;
}
