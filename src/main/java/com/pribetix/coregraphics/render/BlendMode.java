package com.pribetix.coregraphics.render;

import android.opengl.GLES20;

/**
 * How a drawn layer combines with what is below it (colours are premultiplied by alpha).
 */
public enum BlendMode {
    ALPHA(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA),
    MULTIPLY(GLES20.GL_DST_COLOR, GLES20.GL_ONE_MINUS_SRC_ALPHA),
    ADD(GLES20.GL_ONE, GLES20.GL_ONE);

    private final int sourceFactor;
    private final int destinationFactor;

    BlendMode(int sourceFactor, int destinationFactor) {
        this.sourceFactor = sourceFactor;
        this.destinationFactor = destinationFactor;
    }

    public final void apply() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(sourceFactor, destinationFactor);
    }
}
