/*
 * Handles press-and-hold compare. On press, undo, redo and the brush tools are switched off and
 * the mask is re-applied with hasDrawn true. On release or cancel, a compare event is logged, the
 * earlier undo and redo state comes back, and the mask is applied again with hasDrawn false.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.MotionEvent;
import android.view.View;

import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.init.StoreInit;

class CompareTouchListener implements View.OnTouchListener {
    final OperationUISmartCrop crop;

    CompareTouchListener(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 3 is ACTION_CANCEL, 0 is ACTION_DOWN and 1 is ACTION_UP. Cancel falls through to
        // the same release path as up, and moves are consumed without any change.
        if (action != 3) {
            switch (action) {
                case 0:
                    this.crop.setRedoEnabled(false);
                    this.crop.setUndoEnabled(false);
                    this.crop.mSmartBrushListView.onCompareStart();
                    this.crop.hasDrawn = true;
                    this.crop.applyMask();
                    return true;
                case 1:
                    break;
                default:
                    return true;
            }
        }
        AccountState state = AccountState.getInstance(MainApplication.getAppContext());
        StatsReporter.logEvent("cuteditov_function", this.crop.source, "" + StoreInit.getStoreId(), state.getStatus(), "cuteditov_compare");
        // canUndo and canRedo hold the state last reported by SmartCropGraffitiListener, so the
        // buttons return to what they showed before the press.
        this.crop.setUndoEnabled(this.crop.canUndo);
        this.crop.setRedoEnabled(this.crop.canRedo);
        this.crop.mSmartBrushListView.onCompareEnd();
        this.crop.hasDrawn = false;
        this.crop.applyMask();
        return true;
    }
}
