/*
 * Static helpers that fetch the provider's FrameBufferPair on each call and delegate to it. flip
 * changes the pair's index, which changes what later getCurrent calls return.
 */
package com.pribetix.coregraphics.render;

import org.jetbrains.annotations.NotNull;

public final class FrameProviderKt {
    @NotNull
    public static final FrameBuffer getCurrent(@NotNull FrameProvider provider) {
        return provider.getBuffers().getCurrent();
    }

    @NotNull
    public static final FrameBuffer getFirst(@NotNull FrameProvider provider) {
        return provider.getBuffers().getFirst();
    }

    @NotNull
    public static final FrameBuffer getSecond(@NotNull FrameProvider provider) {
        return provider.getBuffers().getSecond();
    }

    @NotNull
    public static final FrameBuffer flip(@NotNull FrameProvider provider) {
        return provider.getBuffers().flip();
    }
}
