package com.pribetix.camera.view;

/**
 * Intentionally empty placeholder class.
 */
class PlaceholderMarker {
}
