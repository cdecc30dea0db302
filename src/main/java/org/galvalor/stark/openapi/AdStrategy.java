package org.galvalor.stark.openapi;

/**
 * Strategy mode of the configuration given to init; a mode above 0 turns the strategy on.
 */
public class AdStrategy {
    private final int mode;

    public AdStrategy(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
