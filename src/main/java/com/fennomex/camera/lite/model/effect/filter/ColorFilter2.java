package com.fennomex.camera.lite.model.effect.filter;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * Film tone: lifted blacks, a slight warm cast and softened saturation.
 */
public class ColorFilter2 extends BaseGlFilter {
    public ColorFilter2() {
        super("ColorFilter2", "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main()\n"
                + "{\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    float luma = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    vec3 rgb = mix(vec3(luma), c.rgb, 0.85);\n"
                + "    rgb = rgb * 0.92 + 0.06;\n"
                + "    rgb *= vec3(1.04, 1.0, 0.94);\n"
                + "    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), c.a);\n"
                + "}");
    }
}
