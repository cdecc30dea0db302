/*
 * Draws a text string over a background drawable under a sticker's transform matrix. The
 * background's intrinsic size is the sticker's width and height, and both bounds rectangles take
 * that size at construction. fitText must run before draw, because it alone builds the
 * StaticLayout that draw centres vertically. It picks a text size that fits textBounds and
 * ellipsizes the text when even the minimum size is too tall. setText does not rebuild the layout,
 * so draw keeps showing the old text until fitText runs again.
 */
package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.photoeditor.cutpaste.R;

/**
 * A sticker that renders text into the area which you define.
 */

public class TextSticker extends Sticker {

    /**
     * Rectangles in sticker coordinates, sized from the background when the sticker is built and
     * not reassigned afterwards.
     */
    private final Rect backgroundBounds;
    private final Rect textBounds;

    private final Context context;
    /**
     * The floor for fitText's shrinking is 6sp in pixels. textSize is the 32sp starting size and
     * fitting does not change it.
     */
    private float minTextSize;
    private float textSize;

    private Drawable background;

    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private String text;
    private boolean shadow;
    private boolean bold;
    private StaticLayout layout;
    private final TextPaint paint;
    private android.text.Layout.Alignment alignment;

    /**
     * Initializer.
     *
     * @param context        The %Context into which the %TextSticker is drawn.
     */
    public TextSticker(@NonNull final Context context, @Nullable Drawable background) {
        this.context = context;
        this.background = background;

        // A null background falls back to a transparent drawable, because width and height are
        // read from the background.
        if (this.background == null)
            this.background = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Must come after the background assignment, since getWidth and getHeight read the
        // background's intrinsic size.
        backgroundBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        minTextSize = this.spToPx(6f);
        textSize = this.spToPx(32f);
        alignment = android.text.Layout.Alignment.ALIGN_CENTER;

        paint.setTextSize(textSize);
    }

    /**
     * Updates the text of this drawable.
     *
     * @param text The text to draw.
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker setText(@Nullable String text) {
        this.text = text;
        return this;
    }

    /**
     * Sets the text alpha.
     *
     * @param alpha The alpha value of the text.
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker setTextAlpha(@IntRange(from = 0, to = 255) int alpha) {
        paint.setAlpha(alpha);
        return this;
    }


    /**
     * Sets the text color.
     *
     * @param color The text color.
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker setTextColor(@ColorInt int color) {
        paint.setColor(color);
        return this;
    }

    @Override
    @NonNull
    public Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        setTextAlpha(alpha);
        return this;
    }


    /**
     * Returns the same value as getHeight, the background's intrinsic height.
     */
    @Override
    public int getHeight2() {
        return getHeight();
    }

    public int getHeight() {
        return background.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return background.getIntrinsicWidth();
    }

    @Override
    public void release() {
        super.release();
        if (background != null) {
            // After release the sticker must not be measured or drawn, because the size methods
            // read the background.
            background = null;
        }
    }

    @Nullable
    public String getText() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isShadow() {
        return shadow;
    }

    /**
     * Set text shadow.
     *
     * @param shadow
     * @param shadowColor
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker setShadow(@Nullable boolean shadow, int shadowColor) {
        // When on, the shadow has a blur radius of 5 and an offset of 3,3 pixels; a radius of 0
        // removes the shadow layer.
        if (shadow == true) {
            paint.setShadowLayer(5, 3, 3, shadowColor);
        } else {
            paint.setShadowLayer(0, 0, 0, shadowColor);
        }

        this.shadow = shadow;
        return this;
    }

    /**
     * Set text bold.
     *
     * @param bold
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker setBold(@Nullable boolean bold) {
        paint.setFakeBoldText(bold);
        this.bold = bold;
        return this;
    }

    /**
     * Shrinks the text size until the text fits the text bounds; at the minimum size the
     * text is cut off and ellipsized.
     *
     * @return The {@link TextSticker} instance.
     */
    @NonNull
    public TextSticker fitText() {
        int width = textBounds.width();
        int height = textBounds.height();

        final CharSequence text = getText();

        // With nothing to fit, the text, the paint size and the layout all stay as they were.
        if (text == null || text.length() <= 0 || height <= 0 || width <= 0 || textSize <= 0) {
            return this;
        }

        float currentTextSize = textSize;
        int textHeight = measureTextHeight(text, width, currentTextSize);
        // Tries sizes 2 pixels apart until the text fits or the floor is reached. Starting at 63
        // with a floor of 12, the sizes run 63, 61, ... 13, and then the clamp lands exactly on
        // 12.
        while (textHeight > height && currentTextSize > minTextSize) {
            currentTextSize = Math.max(currentTextSize - 2, minTextSize);
            textHeight = measureTextHeight(text, width, currentTextSize);
        }
        // Reached only when even the minimum size is too tall, and the text is then cut at the
        // last line that fits.
        if (currentTextSize == minTextSize && textHeight > height) {
            // Measures with a copy so the shared paint is not changed here.
            final TextPaint textPaint = new TextPaint(paint);
            textPaint.setTextSize(currentTextSize);
            final StaticLayout layout = new StaticLayout(text, textPaint, width, android.text.Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
            if (layout.getLineCount() > 0) {
                // getLineForVertical(height) is the line at the bottom edge, and the line before
                // it is taken as the last line to keep. A negative result means not even one line
                // fits, and the text is left uncut.
                int lastLine = layout.getLineForVertical(height) - 1;
                if (lastLine >= 0) {
                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = textPaint.measureText("\u2026");
                    // Drops characters from the end of that line, remeasuring from the line start,
                    // until the kept part plus the ellipsis fits within the width.
                    while (width < lineWidth + ellipseWidth) {
                        lineWidth = textPaint.measureText(text.subSequence(start, --end + 1).toString());
                    }
                    // Replaces the stored text, so from now on getText returns the truncated
                    // string ending in the ellipsis.
                    setText(text.subSequence(0, end) + "\u2026");
                }
            }
        }

        // measureTextHeight left the paint at its last trial size, so the chosen size is set again
        // before building the layout that draw uses.
        paint.setTextSize(currentTextSize);
        // Unlike the measuring layouts, this one uses the sticker's alignment, which is centre by
        // default.
        layout = new StaticLayout(getText(), paint, textBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);


        return this;
    }

    /**
     * Draws the background and the text in two save/restore passes, each under the sticker matrix.
     * The text is centred vertically with integer division: for a height of 200 and a layout
     * height of 80, it moves down 100 - 40 = 60.
     */
    @Override
    public void draw(@NonNull final Canvas canvas) {
        final Matrix matrix = getMatrix();
        canvas.save();
        canvas.concat(matrix);
        if (background != null) {
            background.setBounds(backgroundBounds);
            background.draw(canvas);
        }
        canvas.restore();

        canvas.save();
        canvas.concat(matrix);
        // Text bounds as wide as the sticker are centred in the whole sticker. Otherwise the text
        // starts at textBounds' left and top and is centred within its height.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
        }

        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Leaves the shared paint at the given size as a side effect.
     */
    protected int measureTextHeight(@NonNull final CharSequence text, final int width, final float textSize) {
        paint.setTextSize(textSize);
        final StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    /**
     * Converts sp to pixels with scaledDensity, which follows the user's font scale; 32sp at a
     * scaledDensity of 2 is 64 pixels.
     */
    private float spToPx(float sp) {
        Resources r = context.getResources();
        return sp * r.getDisplayMetrics().scaledDensity;
    }

}
