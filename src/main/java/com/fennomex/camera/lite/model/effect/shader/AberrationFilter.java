/*
 * Builds a GL filter whose fragment shader pulls the red and blue channels apart around the
 * unshifted green channel and dims the colour as the split grows. The constructor hands a fixed
 * filter name and the two shader sources from the static builders to BaseGlFilter, and the time
 * uniform drives the whole effect.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

/**
 * Chromatic aberration: the red and blue channels are shifted sideways by a time-varying amount.
 */
public class AberrationFilter extends BaseGlFilter {
    /**
     * Hands the filter name and both shader sources to the base class; this class looks up no
     * uniform locations of its own.
     */
    public AberrationFilter(Context context) {
        super("AberrationFilter", getVertexShader(), getFragmentShader());

    }

    /**
     * amount is a product of four sine terms: the first lies in 0..1 and each of the others in
     * 0.5..1.5, so before cubing it spans 0..3.375. At iGlobalTime = 0 it is 0.5, cubed 0.125,
     * times 0.3 gives 0.0375: red is read 0.0375 to the right, blue 0.0375 to the left, and the
     * colour is scaled by 1 - 0.01875 = 0.98125, while alpha comes from the unshifted sample.
     */
    private static final String getFragmentShader() {
        return "precision mediump float;\n" +
                "\n" +
                "uniform vec3                iResolution;\n" +
                "uniform float               iGlobalTime;\n" +
                "uniform sampler2D           inputImageTexture;\n" +
                "varying vec2                textureCoordinate;\n" +
                "\n" +
                "void mainImage( out vec4 fragColor, in vec2 fragCoord )\n" +
                "{\n" +
                "    vec2 uv = fragCoord.xy;\n" +
                "\n" +
                "float amount = 0.0;\n" +
                "\n" +
                "amount = (1.0 + sin(iGlobalTime*6.0)) * 0.5;\n" +
                "amount *= 1.0 + sin(iGlobalTime*16.0) * 0.5;\n" +
                "amount *= 1.0 + sin(iGlobalTime*19.0) * 0.5;\n" +
                "amount *= 1.0 + sin(iGlobalTime*27.0) * 0.5;\n" +
                "amount = pow(amount, 3.0);\n" +
                "\n" +
                "amount *= 0.3;\n" +
                "\n" +
                "    vec3 col;\n" +
                "    col.r = texture2D( inputImageTexture, vec2(uv.x+amount,uv.y) ).r;\n" +
                "    col.g = texture2D( inputImageTexture, uv ).g;\n" +
                "    col.b = texture2D( inputImageTexture, vec2(uv.x-amount,uv.y) ).b;\n" +
                "float alpha = texture2D( inputImageTexture, uv ).a;\n" +
                "\n" +
                "col *= (1.0 - amount * 0.5);\n" +
                "\n" +
                "    fragColor = vec4(col,alpha);\n" +
                "}\n" +
                "\n" +
                "\n" +
                "void main() {\n" +
                "  mainImage(gl_FragColor, textureCoordinate);\n" +
                "}";
    }


    /**
     * Sends the 2D position to clip space with z = 0 and w = 1 and forwards the texture coordinate
     * unchanged.
     */
    private static final String getVertexShader() {
        return "attribute vec2  position;\n" +
                "attribute vec4  inputTextureCoordinate;\n" +
                "varying vec2    textureCoordinate;\n" +
                "\n" +
                "void main() {\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "    gl_Position = vec4 ( position.x, position.y, 0.0, 1.0 );\n" +
                "}";
    }

}
