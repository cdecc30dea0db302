/*
 * An EditText that paints a rounded highlight of a chosen color behind its text, and can also
 * render the text and highlight into a bitmap. Text edits refresh the RTL flag, and each layout
 * pass recomputes two rectangles from the line bounds. Every draw turns those rectangles into
 * either one rounded rectangle or a two-block outline. setColor stores a color and applies it
 * either to the highlight fill, with a contrasting text color, or to the text itself, depending on
 * whether the highlight is shown. The outline reuses one lazily created Path per view.
 */
package com.pribetix.camera.text.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.pribetix.camera.text.bidi.RtlDetector;
import com.fennomex.camera.lite.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.uma.utils.DisplayUtils;

public final class BackgroundedEditText extends EditText {
    /**
     * Property reference paired with the lazy delegate; getBackgroundPath looks it up each time it
     * reads the Path.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(BackgroundedEditText.class), "backgroundPath",
            "getBackgroundPath()Landroid/graphics/Path;"))};
    /**
     * 12dp in pixels, computed once for all instances in the static initializer from the
     * application context; it is the corner radius of every highlight shape.
     */
    private static final float cornerRadius;
    private final Paint backgroundPaint;
    /**
     * Highlight area in view coordinates, padding included. It is the whole text block for RTL
     * text, and otherwise the last line trimmed to its text width. For multi-line text its top
     * meets firstLineBounds.bottom.
     */
    private Rect contentRect;
    /**
     * For multi-line left-to-right text, the full-width block over every line except the last. It
     * is zeroed for a single line and not updated for RTL text.
     */
    private Rect firstLineBounds;
    private final Lazy backgroundPathLazy$delegate;
    /**
     * When false, draw paints no highlight and colors go to the text instead.
     */
    private boolean backgroundVisible;
    private int textBackgroundColor;
    /**
     * Last color given to setColor or setCurrentColor; it starts at -1, which is opaque white
     * (0xFFFFFFFF).
     */
    private int currentColor;
    /**
     * Recomputed from the text on every change; when true, the highlight is drawn as a plain
     * rounded rectangle.
     */
    private boolean isRtl;

    /**
     * The lazy delegate creates the Path through PathFactory on first read and returns that same
     * instance afterwards.
     */
    private Path getBackgroundPath() {
        Lazy lazy = this.backgroundPathLazy$delegate;
        KProperty prop = $$delegatedProperties[0];
        return (Path) lazy.getValue();
    }

    /**
     * Leaves textBackgroundColor at 0, so the fill stays transparent until setBackgroundVisible or
     * setColor applies a color.
     */
    public BackgroundedEditText(Context context,AttributeSet attrs) {
        super(context,attrs);
        this.backgroundPaint = new Paint(1);
        this.contentRect = new Rect();
        this.firstLineBounds = new Rect();
        this.backgroundPathLazy$delegate = LazyKt.lazy(PathFactory.instance);
        this.currentColor = -1;
        this.initPaint();
    }

    private void initPaint() {
        backgroundPaint.setColor(textBackgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Runs after each layout so drawBackground works from current line positions. If the layout is
     * null for left-to-right text, the previous rectangles are kept.
     */
    private void updateTextBounds() {
        if (isRtl) {
            // RTL text gets one rectangle spanning the full view width and the height of every
            // line plus vertical padding.
            contentRect = new Rect(0, 0, getWidth(), getLineHeight() * getLineCount() + getPaddingBottom() + getPaddingTop());
        } else {
            final Layout layout = getLayout();
            if (layout != null) {
                //代表文本最右端的x
                final int lastLineWidth = (int) layout.getLineWidth(getLineCount() - 1);
                getLineBounds(getLineCount() - 1, contentRect);
                getLineBounds(0, firstLineBounds);
                // Trims the last line to its text width; expandByPadding then pushes every edge
                // outward by the matching padding.
                contentRect.right = lastLineWidth + getPaddingLeft();
                expandByPadding(contentRect);
                if (getLineCount() > 1) {
                    // Undoing the top expansion here and adding paddingBottom later makes both
                    // rects meet at one y. With last-line top T, firstLineBounds.bottom becomes T
                    // + paddingBottom after its expansion, and contentRect.top also ends at T +
                    // paddingBottom.
                    contentRect.top += getPaddingTop();
                    firstLineBounds.bottom = contentRect.top;
                    expandByPadding(firstLineBounds);
                    contentRect.top += getPaddingBottom();
                    // Keeps the last line no wider than the block above it, so dx in
                    // drawBackground is never negative.
                    contentRect.right = Math.min(firstLineBounds.right, contentRect.right);
                } else {
                    // With one line there is no upper block, so it collapses to an empty rect at
                    // the origin.
                    firstLineBounds.right = 0;
                    firstLineBounds.left = firstLineBounds.right;
                    firstLineBounds.bottom = 0;
                    firstLineBounds.top = firstLineBounds.bottom;
                }
            }
        }
    }

    private void expandByPadding(Rect rect) {
        rect.left -= getPaddingLeft();
        rect.top -= getPaddingTop();
        rect.right += getPaddingRight();
        rect.bottom += getPaddingBottom();
    }

    /**
     * A white fill gets black text and any other non-zero fill gets white text; 0 (transparent)
     * leaves the text color unchanged.
     */
    private void setTextBackgroundColor(int color) {
        if (color == Color.WHITE) {
            setTextColor(Color.BLACK);
        } else if (color != 0) {
            setTextColor(Color.WHITE);
        }
        this.textBackgroundColor = color;
        backgroundPaint.setColor(textBackgroundColor);
    }

    @Override
    public void draw( Canvas canvas) {
        // Drops any background drawable before drawing, so only the custom highlight shows behind
        // the text.
        if (getBackground() != null) {
            setBackground(null);
        }
        // The highlight is drawn before super.draw so the text lands on top; empty text gets no
        // highlight.
        if (this.backgroundVisible && getText().length() != 0) {
            drawBackground(canvas);
        }
        super.draw(canvas);
    }

    public Bitmap renderToBitmap() {
        // Height counts every line plus vertical padding rather than the view height. Both sizes
        // are raised to at least 1 because Bitmap.createBitmap rejects zero sizes.
        final int height = getLineHeight() * getLineCount() + getPaddingTop() + getPaddingBottom();
        final Bitmap createBitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(createBitmap);
        // Flags 3 = ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, turned on for every paint drawn onto
        // this canvas.
        canvas.setDrawFilter( new PaintFlagsDrawFilter(0, 3));
        drawText(canvas);
        return createBitmap;
    }

    /**
     * The highlight is drawn in view coordinates before the canvas shifts by the padding, since
     * contentRect already includes the padding.
     */
    private void drawText(Canvas canvas) {
        if (backgroundVisible && getText().length() != 0) {
            drawBackground(canvas);
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // Removes composing spans first, so the IME's composing styling is not part of the
        // rendered text.
        clearComposingText();
        // The text is laid out again at the content width. The two branches differ only in API;
        // the pre-23 constructor passes spacing 1.0/0 and includePad true.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        StaticLayout staticLayout;
        if (Build.VERSION.SDK_INT >= 23) {
            staticLayout = StaticLayout.Builder.obtain(getText(), 0, getText().length(), getPaint(), width).build();
        } else {
            staticLayout = new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * RTL or single-line text gets a rounded rectangle over contentRect. Otherwise the path
     * outlines the full-width upper block joined to the shorter last line, going clockwise from
     * the top-left corner.
     */
    private void drawBackground(Canvas canvas) {
        if (isRtl || getLineCount() < 2) {
            if (canvas != null) {
                canvas.drawRoundRect(new RectF(contentRect), cornerRadius, cornerRadius, backgroundPaint);
            }
            return;
        }
        //第一行的区域
        final RectF lineBounds = new RectF(this.firstLineBounds);
        final RectF textBounds = new RectF(this.contentRect);
        //第一行文字与最后一行文字右边距的差值
        final float dx = lineBounds.right - textBounds.right;

        getBackgroundPath().reset();
        getBackgroundPath().moveTo(lineBounds.left, lineBounds.top + cornerRadius);
        getBackgroundPath().cubicTo(
                lineBounds.left, lineBounds.top + cornerRadius,
                lineBounds.left, lineBounds.top,
                lineBounds.left + cornerRadius, lineBounds.top
        );
        getBackgroundPath().lineTo(lineBounds.right - cornerRadius, lineBounds.top);
        getBackgroundPath().cubicTo(
                lineBounds.right - cornerRadius, lineBounds.top,
                lineBounds.right, lineBounds.top,
                lineBounds.right, lineBounds.top + cornerRadius
        );
        getBackgroundPath().lineTo(lineBounds.right, lineBounds.bottom - cornerRadius);
        // r = min(dx / 2, cornerRadius), so the two corners at the step fit into dx. With
        // cornerRadius 36 and dx 10, r is 5 and the curves meet at textBounds.right + 5 with no
        // straight piece. With dx 0, r is 0 and the right edge runs straight down.
        final float r;
        if (dx < 2 * cornerRadius) {
            r = dx / 2;
        } else {
            r = cornerRadius;
        }
        getBackgroundPath().cubicTo(
                lineBounds.right, lineBounds.bottom - r,
                lineBounds.right, lineBounds.bottom,
                lineBounds.right - r, lineBounds.bottom
        );

        if (dx > 2 * cornerRadius) {
            getBackgroundPath().lineTo(textBounds.right + r, lineBounds.bottom);
        }
        // Inward corner where the upper block's bottom meets the last line's right edge;
        // lineBounds.bottom equals textBounds.top, as set in updateTextBounds.
        getBackgroundPath().cubicTo(
                textBounds.right + r, lineBounds.bottom,
                textBounds.right, textBounds.top,
                textBounds.right, textBounds.top + r
        );
        // A straight segment is added only when the edge is longer than two radii; shorter edges
        // are formed by the corner curves alone.
        if (textBounds.height() > 2 * cornerRadius) {
            getBackgroundPath().lineTo(textBounds.right, textBounds.bottom - cornerRadius);
        }
        getBackgroundPath().cubicTo(
                textBounds.right, textBounds.bottom - cornerRadius,
                textBounds.right, textBounds.bottom,
                textBounds.right - cornerRadius, textBounds.bottom
        );
        if (textBounds.width() > 2 * cornerRadius) {
            getBackgroundPath().lineTo(textBounds.left + cornerRadius, textBounds.bottom);
        }
        getBackgroundPath().cubicTo(
                textBounds.left + cornerRadius, textBounds.bottom,
                textBounds.left, textBounds.bottom,
                textBounds.left, textBounds.bottom - cornerRadius
        );
        // Closing draws the left edge straight back to the start point; both rects share the same
        // left x, since each came from getLineBounds minus paddingLeft.
        getBackgroundPath().close();
        if (canvas != null) {
            canvas.drawPath(getBackgroundPath(), backgroundPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left , int top , int right , int bottom ) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are refreshed only here, so drawing uses the rectangles from the latest layout
        // pass.
        updateTextBounds();
    }

    @Override
    protected void onTextChanged( CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // updateTextBounds reads this flag on the next layout.
        isRtl = RtlDetector.instance.isRtlText(String.valueOf(text));
    }

    /**
     * With the highlight on, the color fills it; with it off, the color goes to the text.
     */
    private void applyColor(int color) {
        if (backgroundVisible) {
            setTextBackgroundColor(color);
        } else {
            setTextColor(color);
        }
    }

    public boolean isBackgroundVisible() {
        return backgroundVisible;
    }

    /**
     * Reapplies currentColor, so the color moves between fill and text when the highlight is
     * toggled.
     */
    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
        applyColor(currentColor);
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    /**
     * Stores the color only; nothing is applied or redrawn until setColor or setBackgroundVisible
     * runs.
     */
    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
    }

    @Override
    public void setText( CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        if (text != null) {
            // Puts the cursor at the end of each new text.
            setSelection(text.length());
        }
    }

    public void setColor(int color) {
        currentColor = color;
        applyColor(currentColor);
        invalidate();
    }

    static {
        cornerRadius = DisplayUtils.dpToPx(AppContextHolder.getContext(), 12f);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion( null);

    public BackgroundedEditText( Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        this.backgroundPaint = new Paint(1);
        this.contentRect = new Rect();
        this.firstLineBounds = new Rect();
        this.backgroundPathLazy$delegate = LazyKt.lazy(PathFactory.instance);
        this.currentColor = -1;
        this.initPaint();
    }
}
