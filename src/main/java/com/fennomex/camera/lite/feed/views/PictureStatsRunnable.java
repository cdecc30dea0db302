/*
 * Clears the card's banner auto-play flag when run. If the card still has a material, it then logs
 * a picture flow-card event with the material's timestamp, id, source name and strategy, along
 * with the card's position and container.
 */
package com.fennomex.camera.lite.feed.views;

import com.fennomex.camera.lite.feed.util.FeedUtils;
import com.fennomex.camera.lite.square.stats.EventReporter;

class PictureStatsRunnable implements Runnable {
    final MaterialCardView card;

    PictureStatsRunnable(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public void run() {
        // The flag is cleared even when material is null and nothing is logged.
        card.bannerAutoPlaying = false;
        if (card.material != null) {
            EventReporter.logFlowCard(
                    "picture",
                    String.valueOf(card.material.getTimestamp()),
                    String.valueOf(card.material.getId()),
                    "material",
                    FeedUtils.INSTANCE.getSourceName(card.material),
                    String.valueOf(card.position),
                    card.material.getStrategy(),
                    card.container
            );
        }
    }
}
