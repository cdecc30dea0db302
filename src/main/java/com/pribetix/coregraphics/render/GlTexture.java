package com.pribetix.coregraphics.render;

/**
 * A GL texture id with the size and orientation of its content.
 */
public final class GlTexture {
    private final int id;
    private final TextureInfo info;

    public GlTexture(int id, TextureInfo info) {
        this.id = id;
        this.info = info;
    }

    public final int getId() {
        return id;
    }

    public final TextureInfo getInfo() {
        return info;
    }
}
