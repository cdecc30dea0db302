package com.fennomex.camera.base.core;

/**
 * Marker for a screen's presenter contract: views receive their presenter through
 * {@link Callback2#accept}.
 */
public interface ContextProvider {
}
