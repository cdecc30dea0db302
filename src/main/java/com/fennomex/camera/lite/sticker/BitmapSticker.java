/*
 * Draws a bitmap sticker that can be tinted, color-adjusted and partly erased with brush strokes.
 * The source bitmap comes from a file path in the sticker info or from a caller's bitmap.
 * applyColorAdjust renders an adjusted copy into filteredBitmap, and draw uses that copy when it
 * exists. Each stroke is kept as a path together with the sticker matrix that was current when it
 * was drawn, and is drawn as an erasing path over the bitmap. flattenStrokes burns the strokes
 * into a new source bitmap and empties the stroke state.
 */
package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.makeup.BitmapLoader;
import com.fennomex.camera.lite.model.sticker.StickerText;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.utils.ToastUtils;
import org.uma.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class BitmapSticker extends Sticker {
    /**
     * Bitmap that is drawn and erased into. flattenStrokes replaces it with a fresh copy, and draw
     * reloads it lazily when it is null.
     */
    private Bitmap sourceBitmap;
    private final boolean lockFlag = false;
    private final String label = "";
    private Context context;
    /**
     * Created on the first stroke draw and installed on strokePaint, so every stroke clears pixels
     * instead of painting them.
     */
    PorterDuffXfermode clearXfermode;  //橡皮擦
    Paint paint;
    private Paint bitmapPaint;
    private StickerText stickerInfo;
    /**
     * In-progress stroke, drawn after the finished strokes. setStrokes fills it with its own copy
     * of the caller's stroke.
     */
    private StickerPath currentStroke;
    /**
     * Alpha held before the first setAlphaValue call, or -1 when none is saved; flattenStrokes
     * resets it to -1.
     */
    private int savedAlpha = -1;
    private ColorAdjustParams adjustParams;
    private Paint strokePaint;
    ColorMatrix colorMatrix;
    /**
     * Color-adjusted render of sourceBitmap at the same size. When it is non-null, draw uses it
     * instead of the source.
     */
    private Bitmap filteredBitmap;
    /**
     * Finished strokes. This becomes null after flattenStrokes, so every reader checks for null.
     */
    private List<StickerPath> strokes = new ArrayList<>();
    /**
     * Scratch arrays and path reused by drawStroke, so drawing a stroke allocates no new buffers.
     */
    final float[] matrixValues2 = new float[9];
    Path scratchPath = new Path();
    /**
     * Blur of radius 10 given to brush type 0 strokes, which softens the edge of the erased area.
     */
    BlurMaskFilter blurFilter = new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL);


    /**
     * Loads the bitmap from the sticker info's path before the paints are set up. If loading fails
     * the sticker has no bitmap, and draw tries again later.
     */
    public BitmapSticker(Context context, StickerText stickerText) {
        this.context = context;
        this.stickerInfo = stickerText;
        loadSourceBitmap();

        this.strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

    }


    /**
     * Works on a mutable ARGB_8888 copy, so the caller's bitmap is never drawn into.
     */
    public BitmapSticker(Context context, StickerText stickerInfo, Bitmap drawable) {
        this.context = context;
        this.sourceBitmap = drawable.copy(Bitmap.Config.ARGB_8888, true);
        this.stickerInfo = stickerInfo;
        this.strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        this.bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
    }

    /**
     * Renders sourceBitmap through a color matrix into filteredBitmap. Only one adjustment applies
     * per call: a non-default alpha takes precedence over saturation.
     */
    private void applyColorAdjust(ColorAdjustParams params) {
        if (filteredBitmap == null) {
            filteredBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (colorMatrix == null) {
            colorMatrix = new ColorMatrix();
        }
        // alpha acts as an offset added to red, green and blue: alpha 178 adds 50 to each channel,
        // and alpha 78 subtracts 50.
        if (params.alpha != 128) {
            colorMatrix.set(new float[]{
                    1, 0, 0, 0, params.alpha - 128,
                    0, 1, 0, 0, params.alpha - 128,
                    0, 0, 1, 0, params.alpha - 128,
                    0, 0, 0, 1, 0
            });
        } else if (params.saturation != 1.0f) {
            // Scales each color channel around 128: with saturation 1.5, a channel of 200 becomes
            // 1.5*200 + 128*(1-1.5) = 236, while 128 stays 128.
            colorMatrix.set(new float[]{
                    params.saturation, 0, 0, 0, 128 * (1 - params.saturation),
                    0, params.saturation, 0, 0, 128 * (1 - params.saturation),
                    0, 0, params.saturation, 0, 128 * (1 - params.saturation),
                    0, 0, 0, 1, 0
            });
        }
        if (paint == null) {
            paint = new Paint();
        }
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Clears the previous result first, because drawBitmap blends over whatever is already in
        // filteredBitmap.
        filteredBitmap.eraseColor(0);
        Canvas canvas = new Canvas(filteredBitmap);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
    }

    /**
     * 加载必要的资源
     */
    private void loadSourceBitmap() {
        // Loads only when the info names an existing file. A decode exception or an out-of-memory
        // error falls back to the bundled placeholder image.
        if (stickerInfo != null && FileUtils.isExistingPath(stickerInfo.fontName)) {
            try {
                sourceBitmap = loadBitmapFile(stickerInfo.fontName);
            } catch (Exception e) {
                sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.a_logo_app_placeholder_ikon);
            } catch (OutOfMemoryError e) {
                // Requests a garbage collection before decoding the placeholder after running out
                // of memory.
                System.gc();
                sourceBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.a_logo_app_placeholder_ikon);
            }
        }

        // A toast reports the missing bitmap. getWidth and getHeight2 then return 0, and draw
        // returns early.
        if (sourceBitmap == null) {
            ToastUtils.showToast(context, R.string.low_memory_warning);
            return;
        }

    }

    @NonNull
    @Override
    public Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Delegates to setAlphaValue so savedAlpha records the alpha in place before the change.
        setAlphaValue(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return this.bitmapPaint.getAlpha();
    }

    @Override
    public int getHeight2() {
        return sourceBitmap == null ? 0 : sourceBitmap.getHeight();
    }

    @Override
    public Bitmap getBitmap() {
        return sourceBitmap;
    }

    @Override
    public int getWidth() {
        return sourceBitmap == null ? 0 : sourceBitmap.getWidth();
    }

    @Override
    public void release() {
        super.release();
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }
    }

    public void onReset() {
    }

    public Bitmap getFilteredBitmap() {
        return filteredBitmap;
    }

    public StickerText getStickerInfo() {
        return stickerInfo;
    }

    public ColorAdjustParams getAdjustParams() {
        if (adjustParams == null) {
            adjustParams = new ColorAdjustParams();
        }
        return adjustParams;
    }

    /**
     * Drops all adjustment state. The next applyColorAdjust reallocates the bitmap and the matrix,
     * and until then draw falls back to the source.
     */
    public void resetAdjust() {
        adjustParams = null;
        filteredBitmap = null;
        colorMatrix = null;
    }

    public void clearStrokes() {
        if (strokes != null) {
            strokes.clear();
        }
        currentStroke = null;
    }

    /**
     * 压平绘图
     */
    public boolean flattenStrokes() {
        // Returns false when there is nothing to burn in, leaving the bitmap untouched.
        if ((strokes == null || strokes.isEmpty()) && currentStroke == null) {
            return false;
        }

        // Strokes are drawn into a copy, which becomes the new source only after all of them are
        // drawn. setHasAlpha lets erased pixels stay transparent even when the source had no
        // alpha.
        Bitmap copy = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (!copy.hasAlpha()) {
            copy.setHasAlpha(true);
        }

        Canvas bitmapCanvas = new Canvas(copy);
        bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //平移旋转会修改canvas，将canvas反向变换后画出的线才正确
        Matrix saveM = getMatrix();
        // drawStroke maps each path by getMatrix() times the inverse of its stroke matrix. Setting
        // the inverse of getMatrix() on the canvas cancels the first factor, so the paths land in
        // bitmap coordinates.
        Matrix inverseM = new Matrix();
        saveM.invert(inverseM);
        bitmapCanvas.setMatrix(inverseM);

        if (strokes != null) {
            for (StickerPath p : strokes) {
                drawStroke(bitmapCanvas, p);
            }
        }
        drawStroke(bitmapCanvas, currentStroke);

        //恢复
        bitmapCanvas.concat(saveM);

        // Flattened strokes are removed from the stroke state. strokes stays null until setStrokes
        // creates a new list.
        strokes = null;
        currentStroke = null;
        savedAlpha = -1;
        sourceBitmap = copy;
        // Runs the color adjustment again so that filteredBitmap also shows the erased pixels.
        if (filteredBitmap != null && adjustParams != null) {
            applyColorAdjust(adjustParams);
        }
        return true;
    }

    private Bitmap loadBitmapFile(String path) {
        Point point = DisplayUtils.getScreenSize(MainApplication.getAppContext());
        // Decodes with a third of the screen width and height passed as the requested size. It
        // then makes a mutable ARGB_8888 copy and recycles the decoded original.
        Bitmap decodeFile = BitmapLoader.decodeFile(path, point.x / 3, point.y / 3, false);
        Bitmap bm = decodeFile.copy(Bitmap.Config.ARGB_8888, true);
        decodeFile.recycle();
        return bm;
    }

    /**
     * Replaces the stroke state with the caller's. The list receives references to the same path
     * objects, while the current stroke is copied into an instance this sticker owns; later calls
     * reuse that instance through set.
     */
    public void setStrokes(List<StickerPath> strokes, StickerPath currentStroke) {
        if (this.strokes != null) {
            this.strokes.clear();
        }
        if (strokes != null && !strokes.isEmpty()) {
            if (this.strokes == null) {
                this.strokes = new ArrayList<>();
            }
            this.strokes.addAll(strokes);
        }

        if (currentStroke != null) {
            if (this.currentStroke == null) {
                this.currentStroke = currentStroke.copy();
            } else {
                this.currentStroke.set(currentStroke);
            }
        } else {
            this.currentStroke = null;
        }
    }

    public void setSourceBitmap(Bitmap topBitmap) {
        sourceBitmap = topBitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Tries to load again, for example after release has cleared the bitmap. With no bitmap,
        // nothing is drawn.
        if (sourceBitmap == null) {
            loadSourceBitmap();
        }
        if (sourceBitmap == null) {
            return;
        }
        // The bitmap and the strokes both go into an offscreen layer, so the erasing strokes clear
        // only this sticker's pixels and not what lies beneath it on the canvas.
        int saveLayer = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight()
                , bitmapPaint, Canvas.ALL_SAVE_FLAG);

        Matrix matrix = getMatrix();
        canvas.save();

        // A non-zero color tints the bitmap with SRC_ATOP, which keeps the bitmap's own
        // transparency.
        if (this.color != 0) {
            bitmapPaint.setColorFilter(new PorterDuffColorFilter(color,
                    PorterDuff.Mode.SRC_ATOP));
        } else {
            bitmapPaint.setColorFilter(null);
        }

        // The layer already applies the paint's alpha, so the bitmap itself is drawn opaque.
        int layerAlpha = bitmapPaint.getAlpha();
        bitmapPaint.setAlpha(255);
        if (filteredBitmap != null) {
            // filtered
            canvas.drawBitmap(filteredBitmap, matrix, bitmapPaint);
        } else if (sourceBitmap != null) {
            // source
            canvas.drawBitmap(this.sourceBitmap, matrix, bitmapPaint);
        }
        bitmapPaint.setAlpha(layerAlpha);
        canvas.restore();
        // Strokes are drawn after the bitmap, inside the layer. restoreToCount then composites the
        // erased result onto the canvas.
        if (strokes != null) {
            for (StickerPath path : strokes) {
                drawStroke(canvas, path);
            }
        }
        drawStroke(canvas, currentStroke);
        canvas.restoreToCount(saveLayer);
    }

    public void setAdjustParams(ColorAdjustParams adjustParams) {
        this.adjustParams = adjustParams;
        // Null or default params drop filteredBitmap, so draw shows the unadjusted source.
        if (adjustParams != null && !adjustParams.isDefault()) {
            applyColorAdjust(adjustParams);
        } else {
            filteredBitmap = null;
        }
    }

    private void drawStroke(Canvas canvas, StickerPath stroke) {
        if (stroke == null) {
            return;
        }
        // The CLEAR mode is set once and kept, which makes each stroke erase pixels rather than
        // paint them.
        if (clearXfermode == null) {
            clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
            strokePaint.setXfermode(clearXfermode);
        }

        // Brush type 0 gets the blur and type 1 a hard edge. Any other value keeps whatever mask
        // filter the previous stroke left.
        if (stroke.brushType == 0) {
            strokePaint.setMaskFilter(blurFilter);
        } else if (stroke.brushType == 1) {
            strokePaint.setMaskFilter(null);
        }

        // Maps the path from the sticker's position when the stroke was drawn to its current
        // position. If the sticker has not moved since, this is the identity.
        Matrix matrix = relativeMatrix(getMatrix(), stroke.matrix);

        matrix.getValues(matrixValues2);
        // Length of the mapped x axis, so the width follows uniform scale regardless of rotation.
        // For example, scale 2 rotated 90 degrees gives hypot(0, 2) = 2, so a 10-pixel stroke is
        // drawn 20 wide.
        float scale = (float) Math.hypot(matrixValues2[Matrix.MSCALE_X], matrixValues2[Matrix.MSKEW_Y]);
        strokePaint.setStrokeWidth(stroke.strokeWidth * scale);

        stroke.path.transform(matrix, scratchPath);
        canvas.drawPath(scratchPath, strokePaint);
    }

    /**
     * Returns base multiplied by the inverse of strokeMatrix, with the inverse applied first, or
     * null when either input is null. A strokeMatrix that cannot be inverted leaves the inverse as
     * identity.
     */
    public Matrix relativeMatrix(Matrix base, Matrix strokeMatrix) {
        if (base == null || strokeMatrix == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        strokeMatrix.invert(inverse);
        Matrix m = new Matrix(base);
        m.preConcat(inverse);
        return m;
    }

    @NonNull
    public BitmapSticker setAlphaValue(@IntRange(from = 0, to = 255) int alpha) {
        // Only the first change since the last flatten is remembered.
        if (savedAlpha == -1) {
            savedAlpha = bitmapPaint.getAlpha();
        }
        bitmapPaint.setAlpha(alpha);
        return this;
    }
}
