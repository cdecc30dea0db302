/*
 * Renders camera frames from a SurfaceTexture through up to three filter stages and can read a
 * finished frame back to save it as a JPEG. onSurfaceCreated builds the primary filter and the
 * external texture and passes the SurfaceTexture to previewController. Each new camera frame calls
 * onFrameAvailable, which asks the view for a render, and onDrawFrame then draws through
 * primaryFilter, plus filterGroup2 and secondaryFilter when they exist. Public methods called from
 * other threads change fields directly or queue tasks with queueEvent so that GL work runs on the
 * render thread. requestCapture only sets a flag, and the next onDrawFrame runs ImageSaver on the
 * render thread right after drawing.
 */
package com.fennomex.camera.lite.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.fennomex.camera.common.util.BitmapFileSaver;
import com.fennomex.camera.lite.capture.PhotoSaver;
import com.fennomex.camera.lite.module.CropTypeConstants;
import com.fennomex.camera.lite.exif.ExifUtils;
import com.fennomex.camera.lite.makeup.BitmapLoader;
import com.fennomex.camera.lite.model.DisplayRotation;
import com.fennomex.camera.lite.model.Size;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.render.base.CameraFilter;
import com.fennomex.camera.lite.model.effect.base.FilterChain;
import com.fennomex.camera.lite.model.render.base.PosterFilter;
import com.fennomex.camera.lite.model.pip.CameraPipGroupFilter;
import com.fennomex.camera.lite.overlay.model.OverlayModel;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.fennomex.camera.lite.callback.SurfaceCallback;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DeviceUtils;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.LogUtils;
import com.fennomex.camera.lite.utils.MediaSaver;

import image.saving.task.SaveCallback;
import image.saving.task.Saving;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Fields are shared between callers on other threads and the GL thread, which runs onDrawFrame,
 * the surface callbacks and every queued task.
 */
public class CameraRenderer2 implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    public SurfaceCallback previewController;
    DisplayRotation rotation;
    boolean mirrored;
    boolean surfaceReady;
    GL10 gl;
    Context context;
    /**
     * The value -1 means no texture yet: onSurfaceCreated builds one only while it is -1, and
     * releaseTexture queues a release only when it is not -1.
     */
    int textureId = -1;
    ImageRenderer.ScaleType scaleType = ImageRenderer.ScaleType.CENTER_INSIDE;
    /**
     * When set, this stage draws to the screen last; a capture then gets no watermark, no
     * mirroring and a rotation of 0.
     */
    PosterFilter secondaryFilter = null;
    /**
     * Both buffers are rewritten in place by updateTextureCoords, so any array put into them must
     * fit the capacity set in the constructor, or put throws BufferOverflowException.
     */
    protected final FloatBuffer vertexBuffer;
    protected final FloatBuffer texCoordBuffer;
    SaveCallback callback;
    private GLSurfaceView glView;
    private boolean uploadEnabled;
    private SurfaceTexture surfaceTexture;
    private BaseGlFilter pendingFilter = null;
    private CameraFilter primaryFilter = null;
    private float[] transformMatrix = new float[16];
    /**
     * Volatile because requestCapture writes it on the caller's thread and onDrawFrame reads it on
     * the GL thread.
     */
    private volatile boolean saveRequested = false;
    private boolean rotateCapture = false;
    private CropType cropType = null;
    private Uri outputUri = null;
    private PhotoSaver.Listener listener = null;
    private int photoRotation;
    private int viewWidth;
    private int viewHeight;
    /**
     * Null means no group stage; the null state of this field and of secondaryFilter picks one of
     * four draw paths in onDrawFrame.
     */
    CameraPipGroupFilter filterGroup2 = null;
    private boolean watermarkSkipped = false;
    private boolean watermarkEnabled = true;
    private boolean privateStorage = true;
    private Size previewSize;
    /**
     * Only the value 1 is checked: the listener then gets the rotation and the raw bitmap, and
     * nothing is written to storage.
     */
    private int callbackMode = -1;

    public CameraRenderer2(GLSurfaceView glView, SurfaceCallback previewController, PhotoSaver.Listener listener, Context context) {
        this.glView = glView;
        this.previewController = previewController;
        this.context = context;
        this.listener = listener;

        // Four bytes per float in native byte order, which is the layout GL expects in a direct
        // buffer; position(0) makes reads start at the first vertex.
        vertexBuffer = ByteBuffer.allocateDirect(CropTypeConstants.VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(CropTypeConstants.VERTICES).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(CropTypeConstants.TEXTURE_COORDS.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(CropTypeConstants.TEXTURE_COORDS).position(0);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // updateTexImage latches the newest camera frame into textureId and must come before
        // getTransformMatrix, because the matrix belongs to the latched frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transformMatrix);
        primaryFilter.setTransformMatrix(transformMatrix);

        // Example: with only secondaryFilter set, the third branch runs; primaryFilter renders
        // into a texture, and secondaryFilter draws that texture to the screen.
        if (filterGroup2 == null && secondaryFilter == null) {
            primaryFilter.draw(textureId, vertexBuffer, texCoordBuffer);
        } else if (secondaryFilter == null) {
            // The returned id serves as the input texture of the next stage.
            int previous = primaryFilter.processTexture(textureId);
            filterGroup2.forwardSourceTexture(previous);
            filterGroup2.draw(previous, vertexBuffer, texCoordBuffer);
        } else if (filterGroup2 == null) {
            int previous = primaryFilter.processTexture(textureId);
            secondaryFilter.draw(previous, vertexBuffer, texCoordBuffer);
        } else {
            // With both stages present, the order is primary, then group, then secondary; only the
            // last one draws with the shared buffers.
            int filter1 = primaryFilter.processTexture(textureId);
            int filter2 = filterGroup2.process(filter1);
            secondaryFilter.draw(filter2, vertexBuffer, texCoordBuffer);
        }
        this.gl = gl;

        // The capture runs after drawing in the same frame, so glReadPixels sees what was just
        // drawn; the flag is cleared only after ImageSaver returns.
        if (saveRequested) {
            new ImageSaver(gl).run();
            saveRequested = false;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This may run on any thread; it only asks the view to call onDrawFrame.
        glView.requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // These sizes feed updateTextureCoords, refreshFilterSizes and the capture crop.
        viewWidth = width;
        viewHeight = height;
        // Both values must be set before updateTextureCoords, which passes them to
        // DeviceUtils.getRotationMatrix.
        rotation = DisplayRotation.NORMAL;
        surfaceReady = true;
        updateTextureCoords();
        // primaryFilter is non-null here because onSurfaceCreated has already run.
        primaryFilter.setViewSize(viewWidth, viewHeight);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DITHER);
        GLES20.glClearColor(255, 255, 255, 0);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

        // The filter object is created once and kept, but init runs on every surface creation.
        if (primaryFilter == null) {
            primaryFilter = new CameraFilter(context);
        }

        primaryFilter.init();

        // The texture and SurfaceTexture are made only the first time; if createTexture returns
        // -1, surfaceTexture stays null and is still passed on below.
        if (textureId == -1) {
            textureId = AssetBitmapLoader.createTexture();
            if (textureId != -1) {
                surfaceTexture = new SurfaceTexture(textureId);
                surfaceTexture.setOnFrameAvailableListener(this);
            }
        }

        previewController.onSurfaceAvailable(surfaceTexture);
    }

    /**
     * Called only with a non-null group; after the group is released and nulled,
     * refreshFilterSizes takes its no-later-stage branch and resets the primary filter's display
     * size.
     */
    final void removeEmptyFilterGroup() {
        if (filterGroup2.getFilters().isEmpty()) {
            if (filterGroup2.getFilters().size() == 0) {
                filterGroup2.release();
                filterGroup2 = null;
                refreshFilterSizes();
            }
        }
    }

    /**
     * After a new filter is in place: an emptied group goes, and the preview is redrawn.
     */
    void onFilterChanged() {
        // The null check is needed because removeEmptyFilterGroup dereferences the group directly.
        if (filterGroup2 != null) {
            removeEmptyFilterGroup();
        }
        glView.requestRender();
    }

    public void setWatermarkEnabled(boolean enabled) {
        this.watermarkEnabled = enabled;
    }

    public void setPrivateStorage(boolean privateStorage) {
        this.privateStorage = privateStorage;
    }

    /**
     * True when a group exists and is paused, ready or enabled; any exception from those queries
     * gives false.
     */
    public boolean hasFilterEffects() {
        try {
            if (filterGroup2 == null) {
                return false;
            } else {
                return filterGroup2.isPaused() || filterGroup2.isReady() || filterGroup2.isEnabled();
            }
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isEffectActive() {
        return filterGroup2 != null ? filterGroup2.isPaused() : false;
    }

    /**
     * Does nothing before onSurfaceCreated has made primaryFilter, so a call that early leaves the
     * sizes to onSurfaceChanged.
     */
    public void refreshFilterSizes() {
        if (primaryFilter == null) {
            return;
        }
        primaryFilter.setViewSize(viewWidth, viewHeight);
        if (filterGroup2 != null) {
            filterGroup2.setViewSize(viewWidth, viewHeight);
            filterGroup2.setImageSize(viewWidth, viewHeight);
        }

        if (secondaryFilter != null) {
            secondaryFilter.setViewSize(viewWidth, viewHeight);
            secondaryFilter.setImageSize(viewWidth, viewHeight);
        }
        // With no later stage, primaryFilter draws straight to the screen and gets its display
        // size reset; otherwise updateSize gives it the view size as the input for the next stage.
        if (filterGroup2 == null && secondaryFilter == null) {
            primaryFilter.resetDisplaySize();
        } else {
            primaryFilter.updateSize(viewWidth, viewHeight);
        }

        // When both later stages exist, the group also gets an output size, and the secondary
        // sizes are set again with the same values.
        if (secondaryFilter != null && filterGroup2 != null) {
            filterGroup2.setOutputSize(viewWidth, viewHeight);
            secondaryFilter.setViewSize(viewWidth, viewHeight);
            secondaryFilter.setImageSize(viewWidth, viewHeight);
        }
    }

    public void refreshFilterGroup() {
        // A null or empty filter list skips both the queued task and the render.
        if (this.filterGroup2 != null && this.filterGroup2.getFilters() != null) {
            if (!this.filterGroup2.getFilters().isEmpty()) {
                // queueEvent runs the task on the GL thread with the context current, and
                // requestRender then draws its result.
                glView.queueEvent(new RefreshCheckTask(CameraRenderer2.this));
                this.glView.requestRender();
            }
        }
    }

    public void initFilterGroup() {
        if (this.filterGroup2 == null) {
            this.filterGroup2 = new CameraPipGroupFilter();
        }
        // The pause happens at once on the calling thread, while ResetTask runs later on the GL
        // thread.
        this.filterGroup2.pause();
        this.glView.queueEvent(new ResetTask(CameraRenderer2.this));
        this.glView.requestRender();
    }

    public void setWatermarkSkipped(boolean skipped) {
        this.watermarkSkipped = skipped;
    }

    public void prepareFilterGroup() {
        if (this.filterGroup2 == null) {
            // The group is created on the calling thread before the task is queued, so it is
            // already assigned when the task is added.
            this.filterGroup2 = new CameraPipGroupFilter();
        }
        this.glView.queueEvent(new SetEffectTask(CameraRenderer2.this));
        this.glView.requestRender();
    }

    public FilterChain getFilterGroup() {
        return this.filterGroup2;
    }

    public void releaseTexture() {
        if (textureId != -1) {
            this.glView.queueEvent(new ReleaseTask(CameraRenderer2.this));
        }
    }

    public void setCallbackMode(int mode) {
        this.callbackMode = mode;
    }

    public void addFilter(com.fennomex.camera.lite.model.filter.helper.Filter filter) {
        if (filterGroup2 == null) {
            filterGroup2 = new CameraPipGroupFilter();
        }

        glView.queueEvent(new ApplyFilterTask(CameraRenderer2.this, filter));
        glView.requestRender();
    }


    public void setPoster(PosterModel model) {
        // An empty poster queues ClearLayerTask; any other poster queues SetPosterTask with the
        // model.
        if (model.isEmptyPoster()) {
            glView.queueEvent(new ClearLayerTask(CameraRenderer2.this));
        } else {
            glView.queueEvent(new SetPosterTask(CameraRenderer2.this, model));
        }
        glView.requestRender();
    }

    public void addOverlay(Context context, OverlayModel model) {
        if (filterGroup2 == null) {
            filterGroup2 = new CameraPipGroupFilter();
        }
        // markDirty runs on the calling thread before ApplyEditTask is queued.
        filterGroup2.markDirty();
        glView.queueEvent(new ApplyEditTask(CameraRenderer2.this, context, model));
        glView.requestRender();
    }


    public void setFilterIntensity(float level) {
        if (this.filterGroup2 == null) {
            this.filterGroup2 = new CameraPipGroupFilter();
        }

        if (this.filterGroup2 != null) {
            this.filterGroup2.setAdjustStrength(level);
        }

        // Example: a level of 0.5 sets the strength to 0.5 and pauses the group, while a level of
        // 0 resumes it.
        if (level != 0) {
            this.filterGroup2.pause();
        } else {
            this.filterGroup2.resume();
        }

        glView.requestRender();
    }

    public void requestCapture(int rotation, CropType cropType, Uri uri, boolean rotateCapture) {
        this.photoRotation = rotation;
        this.cropType = cropType;
        this.outputUri = uri;
        this.rotateCapture = rotateCapture;
        // The flag is written last; since it is volatile, a GL thread that reads true also sees
        // the four values above. Nothing here asks for a render, so the capture happens on the
        // next frame that is drawn.
        this.saveRequested = true;
    }

    public void requestCaptureWithCallback(int rotation, CropType cropType, Uri uri, boolean rotateCapture, SaveCallback callback2) {
        // The callback is stored before the flag is set, so ImageSaver can already use it.
        this.callback = callback2;
        requestCapture(rotation, cropType, uri, rotateCapture);
    }


    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public void setScaleType(ImageRenderer.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Chooses texture coordinates so the preview fills the view. Example: a 1080x1920 view at
     * NORMAL with a 1280x960 preview gives image 960x1280, ratios 1.125 and 1.5, scale 1.5, scaled
     * image 1440x1920, ratioWidth 1.333, so distHorizontal is 0.125 and distVertical is 0.
     */
    public void updateTextureCoords() {
        float outputWidth = viewWidth;
        float outputHeight = viewHeight;
        // At 90 or 270 degrees the output sides swap, so the fit is worked out in the rotated
        // frame.
        if (rotation == DisplayRotation.ROTATION_90 || rotation == DisplayRotation.ROTATION_270) {
            outputWidth = viewHeight;
            outputHeight = viewWidth;
        }

        float imageWidth;
        float imageHeight;

        if (previewSize != null) {
            imageWidth = previewSize.getHeight();
            imageHeight = previewSize.getWidth();
        } else {
            imageWidth = outputHeight;
            imageHeight = outputWidth;
        }

        // A landscape or square output swaps the image sides again, so both sides are compared in
        // the same orientation.
        if (!(outputHeight > outputWidth)) {
            float tmp = imageWidth;
            imageWidth = imageHeight;
            imageHeight = tmp;
        }

        float ratio1 = outputWidth / imageWidth;
        float ratio2 = outputHeight / imageHeight;
        // Taking the larger ratio scales the image to cover the whole output, so at least one
        // scaled side overflows and the other fits exactly.
        float ratioMax = Math.max(ratio1, ratio2);
        int imageWidthNew = Math.round(imageWidth * ratioMax);
        int imageHeightNew = Math.round(imageHeight * ratioMax);

        float ratioWidth = imageWidthNew / outputWidth;
        float ratioHeight = imageHeightNew / outputHeight;

        float[] textureVertices = CropTypeConstants.VERTICES;
        // Eight values in (s, t) pairs for four corners: even indexes are horizontal and odd ones
        // are vertical.
        float[] textureCords = DeviceUtils.getRotationMatrix(rotation, this.mirrored, surfaceReady);
        // Only CENTER_CROP moves the coordinates inward; under any other scale type the rotation
        // coordinates are used unchanged.
        if (scaleType == ImageRenderer.ScaleType.CENTER_CROP) {
            float distHorizontal = (1 - 1 / ratioWidth) / 2;
            float distVertical = (1 - 1 / ratioHeight) / 2;
            textureCords = new float[]{
                    mirrorCoord(textureCords[0], distHorizontal), mirrorCoord(textureCords[1], distVertical),
                    mirrorCoord(textureCords[2], distHorizontal), mirrorCoord(textureCords[3], distVertical),
                    mirrorCoord(textureCords[4], distHorizontal), mirrorCoord(textureCords[5], distVertical),
                    mirrorCoord(textureCords[6], distHorizontal), mirrorCoord(textureCords[7], distVertical),
            };
        }
        // clear resets position and limit so the full capacity can be written, and position(0)
        // prepares the buffer for reading.
        vertexBuffer.clear();
        vertexBuffer.put(textureVertices).position(0);
        texCoordBuffer.clear();
        texCoordBuffer.put(textureCords).position(0);
    }

    public void setPreviewSize(Size size) {
        this.previewSize = size;
    }

    /**
     * A coordinate of 0 becomes the fraction and any other value becomes 1 − fraction. With
     * corners at 0 and 1 and a fraction of 0.125, the window becomes 0.125 to 0.875, cut equally
     * on both sides.
     */
    private float mirrorCoord(float coord, float fraction) {
        return (coord != 0.0f) ? (1 - fraction) : fraction;
    }

    /**
     * Runs synchronously on the GL thread from onDrawFrame, so the frame it reads is the one just
     * drawn.
     */
    private class ImageSaver implements Runnable {
        private GL10 gl;

        ImageSaver(GL10 gl) {
            this.gl = gl;
        }

        /**
         * glReadPixels returns the bottom row first while Bitmap expects the top row first, so
         * rows are swapped in place. With 4 rows, pass 0 swaps rows 0 and 3 and pass 1 swaps rows
         * 1 and 2; a middle row in an odd height stays where it is.
         */
        private void flipBuffer(ByteBuffer buffer, int width, int height) {
            int stride = width * 4;
            byte[] scanLine = new byte[stride];
            int length = buffer.limit();
            // Swap each row of the top half with its mirror row from the bottom.
            for (int i = 0; i < height / 2; i++) {
                // topIndex is the end of row i, so topIndex − stride is its start; bottomIndex is
                // the start of the matching row counted back from the limit.
                int topIndex = stride * (i + 1);
                int bottomIndex = length - stride * (i + 1);
                System.arraycopy(buffer.array(), topIndex - stride, scanLine, 0, stride);
                System.arraycopy(buffer.array(), bottomIndex, buffer.array(), topIndex - stride, stride);
                System.arraycopy(scanLine, 0, buffer.array(), bottomIndex, stride);
            }
            // rewind puts the position back at 0 so copyPixelsFromBuffer reads from the first
            // byte.
            buffer.rewind();
        }

        @Override
        public void run() {
            previewController.onSurfaceReleased();
            int cropX = 0;
            int cropY = 0;
            int outputWidth = viewWidth;
            int outputHeight = viewHeight;
            // Example: a 1080x1920 view gives cropY = 960 − 540 = 420, so a 1080x1080 square is
            // read with equal margins above and below.
            if (cropType == CropType.CROP_TYPE_1_1) {
                // Square region centred along the longer side.
                if (outputWidth > outputHeight) {
                    cropX = (outputWidth / 2) - (outputHeight / 2);
                    cropY = 0;
                    outputWidth = outputHeight;
                } else {
                    cropY = outputHeight / 2 - outputWidth / 2;
                    cropX = 0;
                    outputHeight = outputWidth;
                }
            }
            Bitmap bitmap;
            try {
                LogUtils.log("使用滤镜拍照回调");
                // In callback mode, the listener gets the rotation before the pixel read and the
                // bitmap after it; the early return skips recycling and saving.
                if (callbackMode == 1 && listener != null) {
                    listener.onRotation(photoRotation);
                }
                // flipBuffer swaps rows in the buffer's array: Android's runtime gives a direct
                // buffer one, the JVM doesn't, a heap buffer has one on both
                ByteBuffer buffer = ByteBuffer.allocate(outputWidth * outputHeight * 4);
                buffer.order(ByteOrder.nativeOrder());
                // The read starts at the bottom-left corner in GL window coordinates; four bytes
                // per pixel, so 1080x1080 fills 4,665,600 bytes.
                gl.glReadPixels(cropX, cropY, outputWidth, outputHeight, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
                flipBuffer(buffer, outputWidth, outputHeight);
                bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                // ARGB_8888 stores its bytes as R, G, B, A in memory, which matches the GL_RGBA
                // read.
                bitmap.copyPixelsFromBuffer(buffer);

                if (callbackMode == 1 && listener != null) {
                    listener.onBitmap(bitmap);
                    return;
                }

                LogUtils.log("得到最新照片数据");

                buffer.clear();
                CameraPreferences pref = CameraPreferences.getInstance();
                boolean mirrored = pref.isAutoMirror();
                // The bitmap is mirrored only when rotateCapture is set, the auto-mirror
                // preference is off and no secondary filter is active. On out-of-memory
                // rotateBitmap returns null, and the null check below then ends the save without a
                // listener call.
                if (rotateCapture && !mirrored && secondaryFilter == null) {
                    Bitmap mirroredBitmap = rotateBitmap(bitmap, photoRotation);
                    LogUtils.log("得到镜像照片数据");
                    bitmap.recycle();
                    bitmap = mirroredBitmap;
                }

                if (bitmap == null) {
                    return;
                } else {

                    boolean effectApplied = secondaryFilter != null;
                    // The non-short-circuit & gives the same result as && here, because both
                    // operands are plain booleans.
                    boolean writeWaterMark = (!effectApplied) & pref.isWaterMarkEnabled();
                    photoRotation = effectApplied ? 0 : photoRotation;

                    if (writeWaterMark && !watermarkSkipped) {
                        // The EXIF orientation is looked up before photoRotation is reset; the
                        // bitmap is then turned upright, so the zero rotation saved later does not
                        // rotate it a second time.
                        int exifOrientation = CropTypeConstants.ORIENTATIONS.get(photoRotation);
                        if (photoRotation != 0) {
                            Bitmap rotatedBitmap = BitmapLoader.rotate(bitmap, photoRotation);
                            bitmap = rotatedBitmap;
                        }
                        photoRotation = 0;
                        BitmapFileSaver.drawLogoWatermark(bitmap, outputWidth, outputHeight, exifOrientation, context);
                    }

                    String jpegPath;
                    // Public storage uses the beauty image path; private storage builds a .jpg
                    // path from the application context.
                    if (!privateStorage) {
                        jpegPath = FileUtils.createBeautyImagePath(context);
                    } else {
                        jpegPath = FileUtils.createJpgImagePath(context.getApplicationContext(), ".jpg");
                    }


                    OutputStream out;
                    if (outputUri == null) {
                        out = FileUtils.openOutputStreamAuto(context, jpegPath);
                    } else {
                        out = context.getContentResolver().openOutputStream(outputUri);
                    }

                    try {
                        // File output goes through ExifUtils with photoRotation, while Uri output
                        // is a plain JPEG at quality 100 with no rotation passed.
                        if (outputUri == null) {
                            photoRotation = effectApplied ? 0 : photoRotation;
                            ExifUtils.saveBitmap(bitmap, out, photoRotation, outputWidth, outputHeight);
                            LogUtils.log("旋转并存储到本地成功");
                        } else {
                            BufferedOutputStream bos = new BufferedOutputStream(out);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        }
                        bitmap.recycle();
                        out.flush();
                    } finally {
                        out.close();
                    }

                    if (outputUri == null) {
                        File jpegFile = new File(jpegPath);
                        // MediaSaver runs only for private storage with watermarks enabled, and it
                        // runs before the listener is given the path.
                        if (privateStorage && watermarkEnabled) {
                            LogUtils.log("开始启动水印Service，异步执行");
                            MediaSaver.saveJpeg(jpegFile, context, outputWidth, outputHeight, 0, false);
                        }
                        listener.onPath(jpegPath);
                    } else {
                        listener.onComplete();
                    }

                    // The upload or save task gets outputUri when one was given, and otherwise
                    // parses its Uri from jpegPath.
                    if (uploadEnabled || !CameraPreferences.getInstance().isAutoSave()) {
                        // This starts only when uploads are on or auto-save is off, after the
                        // listener has already been told about the file or Uri.
                        new Saving(3, photoRotation, viewHeight, viewWidth, outputUri != null ? outputUri : Uri.parse(jpegPath), callback,
                                rotateCapture, FilterHelper.currentFilter.id, cropType, null).start(null);
                    }
                }
            } catch (Exception e) {
                // Any Exception from reading, encoding or writing goes to both the listener and
                // the callback when they are set; an OutOfMemoryError is not an Exception and is
                // not caught here.
                if (listener != null) {
                    listener.onError(e);
                }
                if (callback != null) {
                    callback.onSaveFailed(e);
                }
            }
        }

        /**
         * Mirrors the image about its centre, vertically for 90 or 270 and horizontally otherwise.
         * The copy keeps the same width and height but uses RGB_565, so alpha is dropped; on
         * out-of-memory it returns null.
         */
        private Bitmap rotateBitmap(Bitmap original, int orientation) {
            Bitmap bm = null;
            try {
                int h = original.getHeight();
                int w = original.getWidth();
                Matrix matrix = new Matrix();
                if (orientation == 90 || orientation == 270) {
                    matrix.postScale(1, -1, w / 2f, h / 2f);
                } else {
                    matrix.postScale(-1, 1, w / 2f, h / 2f);
                }
                bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bm);
                canvas.setMatrix(matrix);
                canvas.drawBitmap(original, 0, 0, null);

            } catch (OutOfMemoryError e) {
                bm = null;
            }
            return bm;
        }
    }
}
