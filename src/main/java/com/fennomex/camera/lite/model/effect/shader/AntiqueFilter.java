/*
 * Applies an antique tint in one GL fragment pass. Each pixel's RGB goes through a curve texture,
 * is pulled 35% toward its gray average, is remapped by the curve's alpha channel and is then
 * multiplied toward a warm beige. onInitialized hands a CurveTextureLoader to runOnDraw.
 * bindTextures and unbindTextures attach and detach curveTexture on texture unit 3, but only while
 * its id is not -1, and destroy deletes that texture and restores the -1 marker.
 */
package com.fennomex.camera.lite.model.effect.shader;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;

public class AntiqueFilter extends BaseGlFilter {
    private Context context = null;

    private int curveLocation;
    /**
     * A single-slot array so it can go straight to glDeleteTextures; -1 means no curve texture is
     * present, and both bind methods test for it.
     */
    int[] curveTexture = {-1};

    public AntiqueFilter(Context context) {
        super("Antique",
                "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}",
                AntiqueFilter.getFragmentShader());
        this.context = context;
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, curveTexture, 0);
        // Restoring -1 makes later bindTextures and unbindTextures calls skip unit 3 instead of
        // using a deleted id.
        curveTexture[0] = -1;
    }

    @Override
    protected void unbindTextures() {
        if (curveTexture[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            // Leaves unit 0 active again after clearing unit 3.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void bindTextures() {
        // The curve texture lives on texture unit 3.
        if (curveTexture[0] != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture[0]);
            // Points the "curve" sampler at unit 3, matching the unit just bound.
            GLES20.glUniform1i(curveLocation, 3);
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        // The lookup reads program, so it has to come after super.onInit().
        curveLocation = GLES20.glGetUniformLocation(program, "curve");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
        this.runOnDraw(new CurveTextureLoader(this));
    }

    private static final String getFragmentShader() {
        // The curve texture is sampled on row y = 0: its r, g and b channels give per-channel
        // curves and its alpha channel gives a second, shared curve. satVal 0.65 keeps 65% of each
        // channel and takes 35% of the three-channel mean. For a curved white pixel (1, 1, 1) the
        // tint step gives red (250/255 − 1) × 0.851 + 1 ≈ 0.983 and blue (193/255 − 1) × 0.851 + 1
        // ≈ 0.793. The final RGB is multiplied by the source alpha, which is passed through.
        return "varying highp vec2 textureCoordinate;\n"
                + "precision highp float;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D curve;\n"
                + "void main(){\n"

                + "\thighp vec4 textureColor;\n"
                + "\thighp vec4 textureColorRes;\n"
                + "\thighp float satVal = 65.0 / 100.0;\n"
                + "\tfloat xCoordinate = textureCoordinate.x;\n"
                + "\tfloat yCoordinate = textureCoordinate.y;\n"
                + "\thighp float redCurveValue;\n"
                + "\thighp float greenCurveValue;\n"
                + "\thighp float blueCurveValue;\n"
                + "\ttextureColor = texture2D( inputImageTexture, vec2(xCoordinate, yCoordinate));\n"
                + "\tfloat alpha = textureColor.a;\n"
                + "\ttextureColorRes = textureColor;\n"
                + "\tredCurveValue = texture2D(curve, vec2(textureColor.r, 0.0)).r; \n"
                + "\tgreenCurveValue = texture2D(curve, vec2(textureColor.g, 0.0)).g;\n"
                + "\tblueCurveValue = texture2D(curve, vec2(textureColor.b, 0.0)).b;\n"

                + "\thighp float G = (redCurveValue + greenCurveValue + blueCurveValue);\n"
                + "\tG = G / 3.0;\n"
                + "\tredCurveValue = ((1.0 - satVal) * G + satVal * redCurveValue);\n"
                + "\tgreenCurveValue = ((1.0 - satVal) * G + satVal * greenCurveValue);\n"
                + "\tblueCurveValue = ((1.0 - satVal) * G + satVal * blueCurveValue);\n"


                + "\tredCurveValue = (((redCurveValue) > (1.0)) ? (1.0) : (((redCurveValue) < (0.0)) ? (0.0) : (redCurveValue)));\n"
                + "\tgreenCurveValue = (((greenCurveValue) > (1.0)) ? (1.0) : (((greenCurveValue) < (0.0)) ? (0.0) : (greenCurveValue)));\n"
                + "\tblueCurveValue = (((blueCurveValue) > (1.0)) ? (1.0) : (((blueCurveValue) < (0.0)) ? (0.0) : (blueCurveValue)));\n"

                + "\tredCurveValue = texture2D(curve, vec2(redCurveValue, 0.0)).a;\n"
                + "\tgreenCurveValue = texture2D(curve, vec2(greenCurveValue, 0.0)).a;\n"
                + "\tblueCurveValue = texture2D(curve, vec2(blueCurveValue, 0.0)).a; \n"

                + "\thighp vec4 base = vec4(redCurveValue, greenCurveValue, blueCurveValue, 1.0);\n"
                + "\thighp vec4 overlayer = vec4(250.0/255.0, 227.0/255.0, 193.0/255.0, 1.0);\n"
                + "\ttextureColor = overlayer * base;\n"
                + "\tbase = (textureColor - base) * 0.850980 + base;\n"

                + "\ttextureColor = base*alpha; \n"
                + "\tgl_FragColor = vec4(textureColor.r, textureColor.g, textureColor.b, alpha);\n"
                + "}";
    }

}
