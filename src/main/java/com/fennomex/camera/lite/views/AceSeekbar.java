/*
 * Draws a SeekBar as a row of 49 thin ticks before the stock drawing runs. Every 12th tick (0, 12,
 * 24, 36, 48) is full height and white, and the others are shorter and translucent. Ticks between
 * the current progress and a reference position given to setSeekProgress are painted yellow. Both
 * values are scaled by 0.49 so they index the same tick range.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.photoeditor.cutpaste.R;

public class AceSeekbar extends SeekBar {
    /**
     * Reference tick index. It is fractional, and setSeekProgress sets it on the same scale as the
     * scaled progress in onDraw.
     */
    private float progressPosition = 0;

    private final int segmentCount = 49;
    private float progressWidth;

    private float progressHeight;

    private float progressTopPadding;

    private RectF segmentRect = new RectF();
    private Paint segmentPaint = new Paint();
    public AceSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressWidth = getResources().getDimensionPixelSize(R.dimen.seekbar_progress_width);
        progressHeight = getResources().getDimensionPixelSize(R.dimen.seekbar_progress_height);
        progressTopPadding = getResources().getDimensionPixelSize(R.dimen.seekbar_progress_top_padding);
    }

    public void setSeekProgress(float zoomLevel, int progress) {
        // A zoomLevel of 50 gives 24.5, so with progress 20 (scaled to 9.8) ticks 10 through 24
        // turn yellow.
        progressPosition = zoomLevel * 0.49f;
        this.setProgress(progress);
        this.invalidate();

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Each tick gets a slot of width/49 pixels and is centered in that slot by the left
        // calculation below.
        float distance = getWidth() / (float) segmentCount;
        float progress = getProgress() * 0.49f;
        for (int i = 0; i < segmentCount; ++i) {
            // When progress is below the reference, ticks with index in (progress, position] turn
            // yellow; when it is above, ticks in [position, progress) do. For example, progress 10
            // (4.9) and position 9.8 highlight ticks 5 to 9. Equal values highlight nothing.
            if (progress < progressPosition && i <= progressPosition && i > progress)
                segmentPaint.setColor(getResources().getColor(R.color.colorYellow));
            else if (progress > progressPosition && i >= progressPosition && i < progress)
                segmentPaint.setColor(getResources().getColor(R.color.colorYellow));
            else if (i % 12 == 0 ) {
                segmentPaint.setColor(Color.WHITE);
            } else segmentPaint.setColor(getResources().getColor(R.color.colorTransparentWhite));

            float left = i * distance + (distance / 2) - (progressWidth / 2);
            float height;
            // Major ticks use the full height, and the others lose progressTopPadding. The top
            // below centers either height vertically in the view.
            if (i % 12 == 0) height = progressHeight;
            else height = progressHeight - progressTopPadding;

            float top = (getHeight() - height) / 2;
            segmentRect.set(left, top, left + progressWidth, top + height);

            canvas.drawRect(segmentRect, segmentPaint);

        }
        // The stock SeekBar drawing runs after the ticks, so the thumb and anything else it draws
        // sit on top of them.
        super.onDraw(canvas);
    }
}
