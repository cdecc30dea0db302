/*
 * Handles the card's delete dialog buttons. Confirm asks the card's proxy to delete its artifact
 * when a proxy is set, and both confirm and cancel dismiss the dialog.
 */
package com.fennomex.camera.lite.square.views;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

class MomentCardMenuListener implements CommonDialogFragment.Listener {
    final MomentCardView momentCard;

    MomentCardMenuListener(MomentCardView momentCard) {
        this.momentCard = momentCard;
    }

    @Override
    public void onConfirm(int i) {
        if (momentCard.proxy != null) {
            momentCard.proxy.delete(momentCard.artifact);
        }
        // Dismissal runs even when no proxy is set.
        momentCard.deleteDialog.dismiss();
    }

    @Override
    public void onCancelled(int i) {
        momentCard.deleteDialog.dismiss();
    }
}
