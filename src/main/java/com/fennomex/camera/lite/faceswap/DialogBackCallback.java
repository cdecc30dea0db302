/*
 * Routes the composite-failure dialog's confirm action to the activity's back handling, so
 * confirming leaves the edit page.
 */
package com.fennomex.camera.lite.faceswap;

import com.fennomex.camera.lite.faceswap.dialog.CompositeFailDialog;

public final class DialogBackCallback implements CompositeFailDialog.DialogClickCallback {
    final FaceSwapEditActivity activity;

    @Override
    public void onConfirm() {
        this.activity.onBackPressed();
    }

    DialogBackCallback(FaceSwapEditActivity activity) {
        this.activity = activity;
    }
}
