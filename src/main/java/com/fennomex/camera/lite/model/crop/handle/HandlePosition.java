package com.fennomex.camera.lite.model.crop.handle;

/**
 * The part of a crop frame a touch grabs: a corner, an edge, or the inside (which moves it).
 */
public enum HandlePosition {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
