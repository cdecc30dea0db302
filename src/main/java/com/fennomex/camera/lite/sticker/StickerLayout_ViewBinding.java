package com.fennomex.camera.lite.sticker;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds StickerLayout's close (background delete) button to onClickClose; unbind removes it.
 */
public class StickerLayout_ViewBinding implements Unbinder {
    private StickerLayout target;
    private View closeView;

    @UiThread
    public StickerLayout_ViewBinding(StickerLayout target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.sticker_layout_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new StickerLayoutCloseClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
