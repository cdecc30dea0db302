/*
 * Shader filter that draws a second image, the source texture, through a frame-shaped window over
 * the camera image. The OverlayModel listener supplies the frame texture and fills frameRange, the
 * rectangle the frame occupies. Where the frame's alpha exceeds 0.5, the pixel comes from the
 * source image; elsewhere the camera input is kept. beforeDraw loads the frame once and binds it
 * to unit 7, and BindSourceTextureTask binds the source to unit 5 at draw time.
 */
package com.fennomex.camera.lite.model.pip;

import android.content.Context;
import android.opengl.GLES20;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.overlay.model.OverlayModel;

public class CameraPipFilter extends BaseGlFilter {

    int hasFrameLocation;
    int frameImageLocation;
    int sourceImageLocation;
    int imageRangeLocation;
    int frameRangeLocation;
    int scaleLocation;

    /**
     * Same band formula as CameraMaskFilter; uploaded as the imageRange uniform.
     */
    float[] imageRange = new float[]{0.125f, 0.875f};
    /**
     * Frame rectangle as x0, y0, x1, y1 in the shader's y-flipped coordinates; the default spans
     * the whole image.
     */
    float[] frameRange = new float[]{0.0f, 0.0f, 1.0f, 1.0f};
    /**
     * scale[0] is the zoom applied to the source around the frame centre; scale[1] is compared
     * with 0.5 in the shader.
     */
    float[] scale = new float[]{0.75f, 0.0f, 0.0f};

    int hasFrame = 0;
    int frameTextureId = -1;
    /**
     * -1 means no source texture, in which case BindSourceTextureTask binds nothing.
     */
    int sourceTextureId = -1;
    int width;
    int height;

    private OverlayModel listener = null;
    /**
     * Cleared by the first beforeDraw whether or not a listener is set.
     */
    boolean needsInit = true;
    Context context = null;

    public CameraPipFilter(Context context) {
        super("CameraPIPFilter", getVertexShader(), getFragmentShader());
        this.context = context;
    }

    /**
     * Loads the frame texture when none is held and recomputes hasFrame from whether one is held.
     * It refreshes frameRange before the upload, so the uniforms carry the listener's latest
     * rectangle. With a null listener and a released texture, hasFrame ends at 0.
     */
    final void updateFrameState() {
        if (this.listener != null && this.frameTextureId == -1) {
            this.hasFrame = 0;
            this.frameTextureId = this.listener.loadTexture();
            this.hasFrame = this.frameTextureId != -1 ? 1 : 0;
        }
        this.hasFrame = this.frameTextureId != -1 ? 1 : 0;
        updateListenerRange();
        applyUniforms();
    }

    public void releaseFrameTexture() {
        if (-1 != this.frameTextureId) {
            GLES20.glDeleteTextures(1, new int[]{this.frameTextureId}, 0);
            this.frameTextureId = -1;
        }
    }

    /**
     * Releasing first forces the next updateFrameState to load from the new listener. Before the
     * first draw, beforeDraw does that load; after it, a queued RefreshPipStateTask does, and with
     * a null listener that task only drops hasFrame to 0.
     */
    public void setListener(OverlayModel listener) {
        this.listener = listener;
        releaseFrameTexture();
        if (!this.needsInit) {
            runOnDraw(new RefreshPipStateTask(this));
        }
    }

    public void updateListenerRange() {
        if (this.listener != null) {
            // tempRange is the frameRange array itself, so whatever the listener writes into it is
            // what applyUniforms uploads.
            float[] tempRange = this.frameRange;
            listener.fillFrameRange(tempRange);
        }
    }

    protected void applyUniforms() {
        setInteger(this.hasFrameLocation, this.hasFrame);
        setFloatVec2(this.imageRangeLocation, this.imageRange);
        setFloatVec4(this.frameRangeLocation, this.frameRange);
        setFloatVec3(this.scaleLocation, this.scale);
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);
        this.width = width;
        this.height = height;
        // Vertical band of a width x width square centred in the height
        this.imageRange[0] = ((float) (height - width)) / 2.0f / ((float) height);
        this.imageRange[1] = (((float) width) + ((float) (height - width)) / 2.0f) / ((float) height);
        runOnDraw(new PipApplyUniformsTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseFrameTexture();
    }

    @Override
    protected void beforeDraw() {
        if (this.needsInit) {
            updateFrameState();
            this.needsInit = false;
        }
        if (this.frameTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frameTextureId);
            GLES20.glUniform1i(this.frameImageLocation, 7);
        }
        // Leaves unit 0 active, so later texture binds in this draw do not land on unit 7.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    protected void afterDraw() {
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.hasFrameLocation = GLES20.glGetUniformLocation(getProgram(), "hasFrame");
        this.frameImageLocation = GLES20.glGetUniformLocation(getProgram(), "frameImage");
        this.sourceImageLocation = GLES20.glGetUniformLocation(getProgram(), "sourceImage");
        this.imageRangeLocation = GLES20.glGetUniformLocation(getProgram(), "imageRange");
        this.frameRangeLocation = GLES20.glGetUniformLocation(getProgram(), "frameRange");
        this.scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    @Override
    protected void onInitialized() {
        super.onInitialized();
    }

    public static final String getVertexShader() {
        return "attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvoid main()\n{\n\tgl_Position = position;\n\ttextureCoordinate =inputTextureCoordinate.xy;\n}\n";
    }

    public static final String getFragmentShader() {
        // Per pixel, with y flipped: inside frameRange with hasFrame 1, the frame is sampled at
        // the pixel's position within the rectangle. The source is sampled at (p + c - 0.5) *
        // scale[0] + 0.5, where c moves the rectangle centre to 0.5, and y is flipped back. With
        // scale[0] 0.75 and a centred rectangle, x 0.9 samples the source at 0.8, a zoom of 1 /
        // 0.75. Frame alpha above 0.5 selects the source sample; otherwise the camera colour is
        // kept.
        return "precision mediump float;\nuniform sampler2D inputImageTexture;\nuniform sampler2D frameImage;\nuniform sampler2D sourceImage;\nvarying highp vec2 textureCoordinate;\nuniform  vec2 imageRange;\nuniform  vec4 frameRange;\nuniform  vec3 scale;\nuniform  int isFront;\nuniform  int isInverse;\nuniform lowp int hasFrame;\nvoid main()\n{\n   lowp vec4 fragColor=texture2D(inputImageTexture,textureCoordinate);\n   vec2 curCoord = vec2(textureCoordinate.x, 1.0-textureCoordinate.y);\n   bool colora= false;\n   vec4 colorFrame;\n   bool isDrawFrame= hasFrame==1 && curCoord.x >= frameRange.x && curCoord.x <= frameRange.z && curCoord.y >= frameRange.y && curCoord.y <= frameRange.w;\n   if( isDrawFrame )\n   {\n       float x2 = (curCoord.x-frameRange.x)/(frameRange.z-frameRange.x);\n       float y2 = (curCoord.y-frameRange.y)/(frameRange.w-frameRange.y);\n       vec2 curframe=vec2(x2, y2);\n       vec4 color=texture2D(frameImage,curframe);\n       float centerX=0.5- (frameRange.z + frameRange.x) /2.0;\n       float centerY=0.5- (frameRange.w + frameRange.y) /2.0;\n       if( scale[1] > 0.5 )\n       {\n           x2 = (curCoord.x + centerX -0.5) * scale[0] + 0.5;\n           y2 = (curCoord.y + centerY- 0.5 ) * scale[0]+ 0.5;\n       }\n       else{\n           y2 = (curCoord.y + centerY - 0.5) * scale[0] + 0.5;\n           x2 = (curCoord.x + centerX -0.5) * scale[0] + 0.5;\n       }\n       vec2 curImage=vec2(x2, 1.0-y2);\n       colorFrame=texture2D(sourceImage,curImage);\n       colora = color.a > 0.5;\n   }\n   if( colora )\n   {\n       gl_FragColor = colorFrame;\n       return;\n   }\n    gl_FragColor = fragColor;\n    return;\n}";
    }

    /**
     * Stores the id at once but binds it only when the queued task runs at draw time; each call
     * queues its own task.
     */
    public void setSourceTexture(int sourceTextureId) {
        this.sourceTextureId = sourceTextureId;
        runOnDraw(new BindSourceTextureTask(this));
    }
}
