package com.fennomex.camera.lite.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Sets TextStickerView's word-shadow click listener on the view under source; unbind removes it.
 */
public class TextStickerView_ViewBinding implements Unbinder {
    private TextStickerView target;

    private View wordShadowView;

    @UiThread
    public TextStickerView_ViewBinding(TextStickerView target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.word_shadow, "method 'wordShadowChange'");
        wordShadowView = view;
        view.setOnClickListener(new WordShadowClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        wordShadowView.setOnClickListener(null);
        wordShadowView = null;
    }
}
