package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards undo taps to the panel's onClickUndo.
 * DebouncingOnClickListener drops a click that arrives too soon after the previous one.
 */
class UndoClickListener extends DebouncingOnClickListener {
    final OperationUISmartCrop_ViewBinding binding;
    final OperationUISmartCrop crop;

    UndoClickListener(OperationUISmartCrop_ViewBinding operationUISmartCrop_ViewBinding, OperationUISmartCrop operationUISmartCrop) {
        this.binding = operationUISmartCrop_ViewBinding;
        this.crop = operationUISmartCrop;
    }

    @Override
    public void doClick(View view) {
        this.crop.onClickUndo();
    }
}
