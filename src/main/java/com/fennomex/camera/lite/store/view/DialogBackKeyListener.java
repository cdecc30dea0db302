package com.fennomex.camera.lite.store.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the download dialog the way its close button does (it stays open until the
 * download has finished).
 */
final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final StoreDownloadDialog dialog;

    DialogBackKeyListener(StoreDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.close();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
