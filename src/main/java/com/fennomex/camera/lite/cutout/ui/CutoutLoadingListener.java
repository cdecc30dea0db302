/*
 * Connects a cutout loading operation to the editor. The loading layout comes from the editor, and
 * the result callback stores the retry count and hands a successful result to the editor. prepare
 * and close end the loading, and the stored retry count decides whether the loading item is
 * removed or the exit listener is notified.
 */
package com.fennomex.camera.lite.cutout.ui;

import com.fennomex.camera.lite.cutout.callback.OperationLoadingListener;
import com.fennomex.camera.lite.cutout.ui.loading.OperationLoadingLayout;

class CutoutLoadingListener implements OperationLoadingListener {
    /**
     * Retry count from the latest onLoadingResult; it is 0 until a result arrives, so prepare and
     * close then take the first-attempt path.
     */
    private int retryCount;
    final CutOutEditor editor;

    CutoutLoadingListener(CutOutEditor cutOutEditor) {
        this.editor = cutOutEditor;
    }

    @Override
    public void prepare() {
        this.editor.operationActive = false;
        if (this.editor.loadingHelper != null) {
            this.editor.loadingHelper.finish();
        }
        CutOutEditor.setBusy(this.editor,  false);
        if (this.retryCount < 1) {
            this.editor.panelManager.removeItem(this.editor.loadingItem);
        }
    }

    @Override
    public void close() {
        this.editor.operationActive = false;
        // On a first attempt with an exit listener, index 1 goes to that listener and the loading
        // helper and busy state are left alone; otherwise the loading is finished here.
        if (this.retryCount < 1 && this.editor.exitListener != null) {
            this.editor.exitListener.setSelectedIndex(1);
        } else {
            if (this.editor.loadingHelper != null) {
                this.editor.loadingHelper.finish();
            }
            CutOutEditor.setBusy(this.editor,  false);
        }
    }

    @Override
    public OperationLoadingLayout getLoadingLayout() {
        return this.editor.loadingLayout;
    }

    @Override
    public void onLoadingResult(int resultCode, String result, String extra, int retryCount) {
        this.retryCount = retryCount;
        this.editor.loading = false;
        // Only result code 0 is forwarded; any other code just clears the loading flag and keeps
        // the retry count. A retry count of 2, for example, marks the loaded cutout as retried.
        if (resultCode == 0) {
            CutOutEditor cutOutEditor = this.editor;
            boolean retried = false;
            if (retryCount > 0) {
                retried = true;
            }
            cutOutEditor.onCutoutLoaded(result, extra, retried);
        }
    }
}
