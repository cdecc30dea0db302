/*
 * Exposes the FrameBufferPair that the FrameProviderKt helpers read and flip.
 */
package com.pribetix.coregraphics.render;

import org.jetbrains.annotations.NotNull;

public interface FrameProvider {
    @NotNull
    FrameBufferPair getBuffers();
}
