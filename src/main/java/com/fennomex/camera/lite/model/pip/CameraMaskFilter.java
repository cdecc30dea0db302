/*
 * Shader filter that paints an overlay mask over the camera image inside a horizontal band of the
 * frame. The band (imageRange) is derived from the input size. The mask texture comes from the
 * OverlayModel listener and is loaded lazily, either in beforeDraw or in a queued refresh task.
 * Uniform pushes are queued with runOnDraw. beforeDraw binds the mask to texture unit 6, and
 * afterDraw unbinds it and makes unit 0 active again.
 */
package com.fennomex.camera.lite.model.pip;

import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.overlay.model.OverlayModel;

public class CameraMaskFilter extends BaseGlFilter {

    int hasMaskLocation;
    int maskImageLocation;
    int imageRangeLocation;
    /**
     * Normalised y bounds of the band the mask covers; the defaults match an input 0.75 times as
     * wide as it is tall, such as 960 x 1280.
     */
    float[] imageRange = new float[]{0.125f, 0.875f};

    /**
     * 1 only while a mask texture is held; sent as the hasMask uniform.
     */
    int hasMask = 0;
    int maskTextureId = -1;
    private OverlayModel listener = null;
    /**
     * Stays true until the first beforeDraw that finds a listener, which does the first load.
     */
    boolean needsInit = true;
    int width;
    int height;

    public CameraMaskFilter() {
        super("CameraPIPFilter", getVertexShader(), getFragmentShader());
    }

    /**
     * Loads a texture from the listener only when none is held, so later calls reuse it; hasMask
     * stays 0 if loadTexture returns -1. The uniforms are pushed either way, then unit 0 is made
     * active again.
     */
    final void updateMaskState() {
        if (this.listener != null && this.maskTextureId == -1) {
            this.hasMask = 0;
            this.maskTextureId = this.listener.loadTexture();
            this.hasMask = this.maskTextureId != -1 ? 1 : 0;
        }
        applyUniforms();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void releaseMaskTexture() {
        if (-1 != this.maskTextureId) {
            GLES20.glDeleteTextures(1, new int[]{this.maskTextureId}, 0);
            this.maskTextureId = -1;
        }
    }

    /**
     * The mask texture is always released, but a null listener queues no refresh and only clears hasMask.
     */
    public void setListener(OverlayModel listener) {
        this.listener = listener;
        releaseMaskTexture();
        // Before the first draw, beforeDraw picks up the new listener, so nothing is queued here;
        // after it, a refresh task loads the new texture at draw time, since the old one was just
        // released.
        if (!this.needsInit && this.listener != null) {
            runOnDraw(new MaskRefreshTask(this));
        } else if (this.listener == null) {
            this.hasMask = 0;
            runOnDraw(new MaskApplyUniformsTask(this));
        }
    }

    protected void applyUniforms() {
        setInteger(this.hasMaskLocation, this.hasMask);
        setFloatVec2(this.imageRangeLocation, this.imageRange);
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        this.width = width;
        this.height = height;
        // Worked example, 720 x 1280: (1280 - 720) / 2 / 1280 = 0.21875 and (720 + 280) / 1280 =
        // 0.78125, the band of a centred 720 x 720 square. A landscape input gives a start below 0
        // and an end above 1, so the whole height passes the shader's test.
        this.imageRange[0] = ((float) (height - width)) / 2.0f / ((float) height);
        this.imageRange[1] = (((float) width) + ((float) (height - width)) / 2.0f) / ((float) height);
        runOnDraw(new MaskApplyUniformsTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseMaskTexture();
    }

    @Override
    public void beforeDraw() {
        // Unlike the pip stage, needsInit stays true while no listener is set, so the first load
        // waits for one.
        if (this.needsInit && this.listener != null) {
            updateMaskState();
            this.needsInit = false;
        }
        if (this.maskTextureId != -1) {
            // Unit 6 keeps the mask apart from units 5 and 7, which CameraPipFilter uses for its
            // source and frame.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTextureId);
            GLES20.glUniform1i(this.maskImageLocation, 6);
        }
    }

    @Override
    protected void afterDraw() {
        if (-1 != this.maskTextureId) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE6);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.hasMaskLocation = GLES20.glGetUniformLocation(getProgram(), "hasMask");
        this.maskImageLocation = GLES20.glGetUniformLocation(getProgram(), "maskImage");
        this.imageRangeLocation = GLES20.glGetUniformLocation(getProgram(), "imageRange");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
    }

    public static final String getVertexShader() {
        return "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvoid main()\n{\n\tgl_Position = position;\n\ttextureCoordinate = inputTextureCoordinate.xy;\n}\n";
    }

    public static final String getFragmentShader() {
        // Inside the band, the mask is sampled at the pixel's x and at its y rescaled to 0..1
        // across the band, then laid over the camera colour by mask alpha with an opaque result;
        // outside the band, or with hasMask 0, the camera colour passes through.
        return "precision mediump float;\nuniform sampler2D inputImageTexture;\nuniform sampler2D maskImage;\nvarying highp vec2 textureCoordinate;\nuniform  vec2 imageRange;\nuniform lowp int hasMask;\nuniform  int isInverse;\nuniform  int isFront;\nvoid main()\n{\n   lowp vec4 fragColor=texture2D(inputImageTexture,textureCoordinate);\n   vec2 curCoord = vec2(textureCoordinate.x, textureCoordinate.y);\n   bool colorb= false;\n   bool colorc= false;\n   vec4 colorMask;\n   if( hasMask==1 && curCoord.y >= imageRange.x && curCoord.y <= imageRange.y)\n   {\n       float x3 = curCoord.x;\n       float y3 = (curCoord.y-imageRange.x)/(imageRange.y-imageRange.x);\n       vec2 curMask=vec2(x3, y3);\n       colorMask=texture2D(maskImage,curMask);\n       colorc = true;\n    }\n   if( colorc )\n   {\n       float r =  (colorMask.r) * (colorMask.a) + (1.0-colorMask.a)* (fragColor.r) ;\n       float g =  (colorMask.g) * (colorMask.a) + (1.0-colorMask.a)* (fragColor.g) ;\n       float b =  (colorMask.b) * (colorMask.a) + (1.0-colorMask.a)* (fragColor.b) ;\n       gl_FragColor = vec4(mix(colorMask.rgb, fragColor.rgb, (1.0 -colorMask.a)), 1.0);\n       return;\n   }\n   gl_FragColor = fragColor;\n    return;\n}";
    }
}
