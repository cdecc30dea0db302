package com.fennomex.camera.lite.model.effect.filter;

/**
 * Lays a dust/scratch texture over the image with a screen blend.
 */
public class DirtyOverlayFilter extends TextureFilter {
    public DirtyOverlayFilter() {
        super("precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    vec4 dirt = texture2D(inputImageTexture2, textureCoordinate);\n"
                + "    vec3 screen = 1.0 - (1.0 - base.rgb) * (1.0 - dirt.rgb * dirt.a);\n"
                + "    gl_FragColor = vec4(screen, base.a);\n"
                + "}");
    }
}
