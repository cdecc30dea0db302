/*
 * Handles the card's share dialog buttons. Confirm likes the card's material through the presenter
 * when one is attached, and both buttons dismiss the dialog.
 */
package com.fennomex.camera.lite.feed.views;

import com.fennomex.camera.lite.widget.CommonDialogFragment;

class CardMenuListener implements CommonDialogFragment.Listener {
    final MaterialCardView card;

    CardMenuListener(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public void onConfirm(int flag) {
        if (card.presenter != null) {
            card.presenter.likeMaterial(card.material);
        }
        card.shareDialog.dismiss();
    }

    @Override
    public void onCancel2(int flag) {
        card.shareDialog.dismiss();
    }
}
