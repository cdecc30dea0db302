package com.fennomex.camera.lite.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds FilterListEditView's store button to onClickStore; unbind removes it.
 */
public class FilterListEditView_ViewBinding implements Unbinder {
    private FilterListEditView target;
    private View storeView;

    @UiThread
    public FilterListEditView_ViewBinding(FilterListEditView target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.filter_store, "method 'onClickStore'");
        storeView = view;
        view.setOnClickListener(new StoreClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        storeView.setOnClickListener(null);
        storeView = null;
    }
}
