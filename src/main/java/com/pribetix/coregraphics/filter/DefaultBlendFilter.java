package com.pribetix.coregraphics.filter;

/**
 * Foreground over background where the mask is opaque: mix(background, foreground, mask.a).
 */
public class DefaultBlendFilter extends BlendFilter {

    public static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D background;\n"
            + "uniform sampler2D foreground;\n"
            + "uniform sampler2D mask;\n"
            + "void main() {\n"
            + "  vec4 bg = texture2D(background, textureCoordinate);\n"
            + "  vec4 fg = texture2D(foreground, textureCoordinate);\n"
            + "  float m = texture2D(mask, textureCoordinate).a;\n"
            + "  gl_FragColor = mix(bg, fg, m);\n"
            + "}\n";

    public DefaultBlendFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader == null ? FRAGMENT_SHADER : fragmentShader);
    }
}
