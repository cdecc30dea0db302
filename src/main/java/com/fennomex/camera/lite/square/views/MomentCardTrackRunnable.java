/*
 * Clears the card's pending single-tap flag, then reports a flow-card event for the card's
 * picture. The event carries the artifact's session id, id and the card position as strings, plus
 * the artifact's strategy and the card's container.
 */
package com.fennomex.camera.lite.square.views;

import com.fennomex.camera.lite.square.stats.EventReporter;

class MomentCardTrackRunnable implements Runnable {
    final MomentCardView momentCard;

    MomentCardTrackRunnable(MomentCardView momentCard) {
        this.momentCard = momentCard;
    }

    @Override
    public void run() {
        this.momentCard.pendingSingleTap = false;
        EventReporter.logFlowCard("picture", String.valueOf(this.momentCard.artifact.sessionId),
                String.valueOf(this.momentCard.artifact.id), "post", "", String.valueOf(this.momentCard.position),
                this.momentCard.artifact.strategy, this.momentCard.container);
    }
}
