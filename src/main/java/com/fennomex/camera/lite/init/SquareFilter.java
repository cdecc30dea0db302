/*
 * Gate that reports UGC as available exactly when SquareConfig says the square is enabled.
 */
package com.fennomex.camera.lite.init;

import com.fennomex.camera.lite.square.config.SquareConfig;

import app.share.UgcGate;

public final class SquareFilter implements UgcGate {
    SquareFilter() {
    }

    @Override
    public boolean isAvailable() {
        return SquareConfig.isSquareEnabled();
    }
}
