package com.fennomex.camera.lite.puzzle;

/**
 * Switches of the collage module: its debug flag and whether the collage entry is offered.
 */
public final class PuzzleConfig {

    public static final Companion Companion = new Companion();

    /**
     * The collage feature switch read by the home screen.
     */
    public static final Gate gate = new Gate();

    private static final boolean DEBUG = false;

    private PuzzleConfig() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isDebug() {
            return DEBUG;
        }
    }

    public static final class Gate {
        private boolean enabled = true;

        private Gate() {
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
