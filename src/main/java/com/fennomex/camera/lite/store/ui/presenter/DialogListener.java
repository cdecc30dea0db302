/*
 * Answers the delete confirmation dialog that UgcOperation builds: confirm starts deleting that
 * operation's artifact and closes the dialog, and cancel only closes it.
 */
package com.fennomex.camera.lite.store.ui.presenter;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

public final class DialogListener implements CommonDialogFragment.Listener {
    final UgcOperation operation;

    @Override
    public void onConfirm(int id) {
        operation.deleteMoment(operation.getArtifactId());
        // The dialog is read back from the operation, which holds it only after the delete menu
        // item created it, so null is tolerated.
        CommonDialogFragment deleteDialog = UgcOperation.getDeleteDialog(operation);
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void onCancelled(int id) {
        CommonDialogFragment deleteDialog = UgcOperation.getDeleteDialog(operation);
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

    }

    DialogListener(UgcOperation ugcOperation) {
        this.operation = ugcOperation;
    }
}
