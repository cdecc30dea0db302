package com.fennomex.camera.lite.graffiti;

/**
 * Drawing state changes reported by GraffitiView and GraffitiDrawer. Each tool listens to the
 * events it shows; the others are ignored.
 */
public interface GraffitiListener {

    /**
     * Whether there is a stroke to undo.
     */
    default void onUndoStateChanged(boolean undoable) {
    }

    /**
     * Whether there is an undone stroke to redo.
     */
    default void onRedoStateChanged(boolean redoable) {
    }

    /**
     * Undo availability, as the mask editor names it.
     */
    default void onUndoChanged(boolean enabled) {
    }

    /**
     * Redo availability, as the mask editor names it.
     */
    default void onRedoChanged(boolean enabled) {
    }

    /**
     * Whether the view takes touches for drawing.
     */
    default void onEnableChanged(boolean isEnable) {
    }

    /**
     * Whether the picture differs from the one it started with.
     */
    default void onEditChanged(boolean isEdit) {
    }
}
