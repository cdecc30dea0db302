package com.pribetix.coregraphics.filter;

import android.opengl.GLES20;

import com.pribetix.coregraphics.render.BufferUtils;
import com.pribetix.coregraphics.render.FrameBuffer;
import com.pribetix.coregraphics.render.ShaderProgram;

import java.nio.FloatBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Combines three textures of one size over the whole target: background, foreground and a mask.
 * Subclasses give the fragment shader (uniforms background, foreground, mask).
 */
public abstract class BlendFilter {

    protected static final String VERTEX_SHADER =
            "attribute vec2 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(position, 0.0, 1.0);\n"
            + "  textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    /** Clip-space quad; texture row 0 (v = 0) lies at y = -1, framebuffer row 0. */
    private static final float[] QUAD = { -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f };
    private static final float[] QUAD_UV = { 0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f };

    private final String vertexShader;
    private final String fragmentShader;
    private ShaderProgram program;
    private int positionLocation;
    private int uvLocation;
    private final FloatBuffer quad = BufferUtils.toFloatBuffer(QUAD);
    private final FloatBuffer quadUv = BufferUtils.toFloatBuffer(QUAD_UV);

    protected BlendFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader == null ? VERTEX_SHADER : vertexShader;
        this.fragmentShader = fragmentShader;
    }

    private void ensureProgram() {
        if (program == null) {
            program = new ShaderProgram(vertexShader, fragmentShader);
            positionLocation = program.getAttribLocation("position");
            uvLocation = program.getAttribLocation("inputTextureCoordinate");
            program.link();
        }
    }

    private static void bind(int unit, int textureId, int location) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(location, unit);
    }

    public final void drawTextures(final int background, final int foreground, final int mask, FrameBuffer target, boolean clear) {
        target.render(clear, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ensureProgram();
                program.use();
                // The result replaces what is in the target.
                GLES20.glDisable(GLES20.GL_BLEND);
                bind(0, background, program.getUniformLocation("background"));
                bind(1, foreground, program.getUniformLocation("foreground"));
                bind(2, mask, program.getUniformLocation("mask"));
                GLES20.glEnableVertexAttribArray(positionLocation);
                GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, quad);
                GLES20.glEnableVertexAttribArray(uvLocation);
                GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, quadUv);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(positionLocation);
                GLES20.glDisableVertexAttribArray(uvLocation);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glEnable(GLES20.GL_BLEND);
                return Unit.INSTANCE;
            }
        });
    }

    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
