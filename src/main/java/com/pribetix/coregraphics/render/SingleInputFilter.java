package com.pribetix.coregraphics.render;

import android.opengl.GLES20;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Draws a mesh textured with one input texture. The mesh's vertices are already in clip space
 * (its vertex transform ends with the scene's view matrix); an optional alpha scales the output.
 */
public class SingleInputFilter {

    public static final String DEFAULT_VERTEX_SHADER =
            "attribute vec3 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(position.xy, 0.0, 1.0);\n"
            + "  textureCoordinate = inputTextureCoordinate;\n"
            + "}\n";

    public static final String DEFAULT_FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform float alpha;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * alpha;\n"
            + "}\n";

    private final String vertexShader;
    private final String fragmentShader;
    private ShaderProgram program;
    private int positionLocation;
    private int uvLocation;
    private int textureLocation;
    private int alphaLocation;
    private float alpha;

    public SingleInputFilter(String vertexShader, String fragmentShader, Float alpha) {
        this.vertexShader = vertexShader == null ? DEFAULT_VERTEX_SHADER : vertexShader;
        this.fragmentShader = fragmentShader == null ? DEFAULT_FRAGMENT_SHADER : fragmentShader;
        this.alpha = alpha == null ? 1f : alpha;
    }

    /**
     * Kotlin default-argument form: bit i of defaults set means argument i takes its default.
     */
    public SingleInputFilter(String vertexShader, String fragmentShader, Float alpha, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? null : vertexShader, (defaults & 2) != 0 ? null : fragmentShader, (defaults & 4) != 0 ? null : alpha);
    }

    public SingleInputFilter() {
        this(null, null, null);
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Compiles and links on first use; must run on a GL thread.
     */
    protected void ensureProgram() {
        if (program != null) {
            return;
        }
        program = new ShaderProgram(vertexShader, fragmentShader);
        positionLocation = program.getAttribLocation("position");
        uvLocation = program.getAttribLocation("inputTextureCoordinate");
        program.link();
        textureLocation = program.getUniformLocation("inputImageTexture");
        alphaLocation = program.getUniformLocation("alpha");
    }

    /**
     * Draws the mesh into the bound framebuffer with the given blending.
     */
    public void draw(int textureId, Mesh mesh, BlendMode blendMode) {
        ensureProgram();
        program.use();
        (blendMode == null ? BlendMode.ALPHA : blendMode).apply();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        GLES20.glUniform1f(alphaLocation, alpha);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, mesh.getVertexBuffer());
        GLES20.glEnableVertexAttribArray(uvLocation);
        GLES20.glVertexAttribPointer(uvLocation, 2, GLES20.GL_FLOAT, false, 0, mesh.getUvBuffer());
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.getIndexBuffer().capacity(), GLES20.GL_UNSIGNED_SHORT, mesh.getIndexBuffer());
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(uvLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
