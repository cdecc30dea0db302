package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Orientation;
import com.pribetix.coregraphics.geometry.Size2;

/**
 * Size in pixels and orientation of a texture's content.
 */
public final class TextureInfo {
    private final int width;
    private final int height;
    private final Orientation orientation;

    public TextureInfo(int width, int height, Orientation orientation) {
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final Orientation getOrientation() {
        return orientation;
    }

    public final Size2 getSize() {
        return new Size2(width, height);
    }
}
