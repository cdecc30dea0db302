/*
 * Stateless NeptuneListener shared through a single INSTANCE. It adds no methods of its own.
 */
package com.fennomex.camera.lite;

import org.neptune.core.NeptuneListener;

final class DefaultListener implements NeptuneListener {
    public static final DefaultListener INSTANCE = new DefaultListener();
}
