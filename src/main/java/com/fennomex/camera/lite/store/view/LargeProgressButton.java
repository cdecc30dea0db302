package com.fennomex.camera.lite.store.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fennomex.camera.lite.store.R;

/**
 * Wide store button that fills from left to right with the download progress and shows a label
 * for its status: 0 download, 1 downloading (percent), 2 done (use), 6 failed (retry),
 * 7 waiting for the download to start, 8 priced in coins (unlock).
 */
public class LargeProgressButton extends View {
    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_OPEN = 2;
    public static final int STATUS_FAILED = 6;
    public static final int STATUS_WAITING = 7;
    public static final int STATUS_COINS = 8;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int status = STATUS_DOWNLOAD;
    private int progress;

    public LargeProgressButton(Context context) {
        this(context, null);
    }

    public LargeProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.parseColor("#FF5A6C"));
        progressPaint.setColor(Color.parseColor("#FF8A96"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        setClickable(true);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    /** Same as setStatus. */
    public void setState(int status) {
        setStatus(status);
    }

    public int getProgress() {
        return progress;
    }

    /** Moves the fill to progress (0..100) and puts the button in the downloading status. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.status = STATUS_DOWNLOADING;
        invalidate();
    }

    /** The download finished: full fill, and the button now opens the resource. */
    public void showCompleted() {
        progress = 100;
        setStatus(STATUS_OPEN);
    }

    public void showFailed() {
        setStatus(STATUS_FAILED);
    }

    public void showOpenState() {
        setStatus(STATUS_OPEN);
    }

    public void showDownloadState() {
        progress = 0;
        setStatus(STATUS_DOWNLOAD);
    }

    public void showCoinsState() {
        progress = 0;
        setStatus(STATUS_COINS);
    }

    /** Back to the look before any download: no fill, download status. */
    public void reset() {
        showDownloadState();
    }

    private String label() {
        switch (status) {
            case STATUS_DOWNLOADING:
                return getContext().getString(R.string.store_btn_progress, progress);
            case STATUS_OPEN:
                return getContext().getString(R.string.store_btn_open);
            case STATUS_FAILED:
                return getContext().getString(R.string.store_btn_retry);
            case STATUS_WAITING:
                return getContext().getString(R.string.store_btn_waiting);
            case STATUS_COINS:
                return getContext().getString(R.string.store_btn_coins);
            default:
                return getContext().getString(R.string.store_btn_download);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, status == STATUS_DOWNLOADING ? progressPaint : backgroundPaint);
        if (status == STATUS_DOWNLOADING && progress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, width * progress / 100f, height);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
            canvas.restore();
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = height / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(label(), width / 2f, baseline, textPaint);
    }
}
