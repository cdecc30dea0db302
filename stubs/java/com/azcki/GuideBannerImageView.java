// Stand-in for the guide banner view library (com.azcki, no file in the tree): a picture of the
// settings row the user has to switch on, drawn with the row's title and summary and the switch on.
package com.azcki;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GuideBannerImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String title;
    private String summary;

    public GuideBannerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setGuideTexts(String title, String summary) {
        this.title = title;
        this.summary = summary;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((TextUtils.isEmpty(summary) ? 56 : 72) * density);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float pad = 16 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));
        canvas.drawRect(0, 0, w, h, paint);
        // The switch, turned on, at the row's end.
        float sw = 36 * density;
        float sh = 20 * density;
        RectF track = new RectF(w - pad - sw, (h - sh) / 2, w - pad, (h + sh) / 2);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawRoundRect(track, sh / 2, sh / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(track.right - sh / 2, track.centerY(), sh / 2 - 2 * density, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16 * density);
        float titleY = TextUtils.isEmpty(summary) ? h / 2 + 6 * density : h / 2 - 4 * density;
        if (title != null) {
            canvas.drawText(title, pad, titleY, paint);
        }
        if (!TextUtils.isEmpty(summary)) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(13 * density);
            canvas.drawText(summary, pad, titleY + 20 * density, paint);
        }
    }
}
