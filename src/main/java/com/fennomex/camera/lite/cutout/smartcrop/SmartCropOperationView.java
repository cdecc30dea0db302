/*
 * Bottom tool bar of the smart crop screen: a hand (cut) tool, an eraser tool and a brush-size
 * seek bar, acting on a GraffitiDrawer given through setGraffitiView. A tool tap sets the drawer's
 * pen, swaps the icons and text colors, and logs an analytics event tagged with the source from
 * setFromSource. While operationEnabled is false, tool taps do nothing. Compare start clears that
 * flag and dims the controls, while edit start only dims them. Seek bar changes go to
 * PaintSizeSeekListener, and touches on the surrounding layout are passed on to the seek bar.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.account.AccountState;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.graffiti.GraffitiDrawer;
import com.fennomex.camera.lite.init.StoreInit;
import com.fennomex.camera.lite.ratings.RateUsPrefs;
import com.fennomex.camera.lite.widget.EraserCourseDialog;

public class SmartCropOperationView extends FrameLayout {
    @BindView(R.id.edit_control_paint)
    View controlLayout;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.paint_eraser)
    View eraserBtn;
    @BindView(R.id.paint_hand)
    View handBtn;

    @BindView(R.id.rl_seekbar)
    View seekBarLayout;

    @BindView(R.id.iv_smart_crop)
    ImageView mIvSmartCrop;

    @BindView(R.id.tv_smart_crop)
    TextView mTvSmartCrop;

    @BindView(R.id.iv_eraser)
    ImageView mIvEraser;

    @BindView(R.id.tv_eraser)
    TextView mTvEraser;

    /**
     * Null until setGraffitiView is called; while it is null, the tool handlers and resetPaint
     * return early.
     */
    GraffitiDrawer graffitiView;
    OnSeekBarProgressChangedListener seekBarListener;
    /**
     * Source tag sent with each tool analytics event; it is null until setFromSource is called.
     */
    private String fromSource;

    /**
     * Gates both tool click handlers; starts true.
     */
    boolean operationEnabled = true;

    public interface OnSeekBarProgressChangedListener {
        void onProgressChanged(int progress);

        void onStopTrackingTouch();

        void onStartTrackingTouch();
    }

    public SmartCropOperationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * true gives the cut tool look (cut icon and text highlighted, eraser text white); false gives
     * the eraser look.
     */
    private void setSmartCropSelect(boolean isSelect) {
        if (isSelect) {
            mIvSmartCrop.setImageResource(R.drawable.ai_cut_selected);
            mTvSmartCrop.setTextColor(getResources().getColor(R.color.cut_crop_select_ed));
            mIvEraser.setImageResource(R.drawable.cut_earser_ikon_default);
            mTvEraser.setTextColor(getResources().getColor(R.color.white));
        } else {
            mIvSmartCrop.setImageResource(R.drawable.ai_cut_ikon);
            mTvSmartCrop.setTextColor(getResources().getColor(R.color.white));
            mIvEraser.setImageResource(R.drawable.cut_earser_ikon_selected);
            mTvEraser.setTextColor(getResources().getColor(R.color.cut_crop_select_ed));
        }
    }

    public void resetPaint() {
        if (graffitiView == null) {
            return;
        }
        graffitiView.setPen(GraffitiDrawer.Pen.HAND);
        // Restores the hand pen at size 10 in black, and the icons go back to the cut tool look.
        graffitiView.setPaintSize(10.0F);
        graffitiView.setColor(Color.BLACK);
        setSmartCropSelect(true);
    }

    @OnClick(R.id.paint_eraser)
    void eraserPaint() {
        if (!operationEnabled) {
            return;
        }

        if (graffitiView == null) {
            return;
        }

        AccountState state = AccountState.getInstance(MainApplication.getAppContext());
        StatsReporter.logEvent("cuteditov_function", fromSource, StoreInit.getStoreId() + "",
                state.getStatus(), "cuteditov_eraser");
        graffitiView.setPen(GraffitiDrawer.Pen.ERASER);
        setSmartCropSelect(false);

        // The eraser tutorial dialog appears only on the first eraser tap, because the preference
        // defaults to true and is written false right after the dialog is shown.
        if (RateUsPrefs.getBoolean(getContext(), "key_first_click_eraser_operation", true)) {
            DialogUtils.showSafely(new EraserCourseDialog(getContext()));
            RateUsPrefs.putBoolean(getContext(), "key_first_click_eraser_operation", false);
        }
    }

    @OnClick(R.id.paint_hand)
    void handPaint() {
        if (!operationEnabled) {
            return;
        }
        if (graffitiView == null) {
            return;
        }
        AccountState state = AccountState.getInstance(MainApplication.getAppContext());
        StatsReporter.logEvent("cuteditov_function", fromSource, StoreInit.getStoreId() + "", state.getStatus(),
                "cuteditov_cut");
        graffitiView.setPen(GraffitiDrawer.Pen.HAND);
        setSmartCropSelect(true);
    }

    public void setFromSource(String importPath) {
        this.fromSource = importPath;
    }

    public void setGraffitiView(GraffitiDrawer view) {
        graffitiView = view;
    }

    public void setOnSeekBarProgressChangedListener(OnSeekBarProgressChangedListener listener) {
        seekBarListener = listener;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cuteditov_operation_smartcrop_bottom_operation_view, this);
        ButterKnife.bind(this);
        // Brush-size changes are handled by PaintSizeSeekListener, which is given this view.
        seekBar.setOnSeekBarChangeListener(new PaintSizeSeekListener(this));

        // forwards touches near the seek bar to it, clamped horizontally and centered vertically
        seekBarLayout.setOnTouchListener((view, event) -> {
            Rect rect = new Rect();
            seekBar.getHitRect(rect);
            // Touches more than 50 px above or below the seek bar's hit rect are not handled, so
            // the layout's touch falls through.
            if (event.getY() < (rect.top - 50) || event.getY() > (rect.bottom + 50))
                return false;
            // Integer division: a hit rect from top 100 to bottom 161 gives y = 100 + 30 = 130.
            float y = rect.top + rect.height() / 2;
            // x is made relative to the seek bar's left edge and then clamped to 0..width, so a
            // drag past either end pins the thumb at that end.
            float x = event.getX() - rect.left;
            if (x < 0) {
                x = 0;
            } else if (x > rect.width()) {
                x = rect.width();
            }
            // A new event with the original times, action and meta state but the adjusted
            // position; it is recycled once the seek bar has handled it.
            MotionEvent me = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
            boolean handled = seekBar.onTouchEvent(me);
            me.recycle();
            return handled;
        });

    }

    public void enable() {
        operationEnabled = true;
    }

    public void disable() {
        operationEnabled = false;
    }

    /**
     * Back to the starting tools: the hand pen at the smallest size, and the size bar at zero.
     */
    public void reset() {
        // This also turns the tools back on and restores full opacity, undoing any compare
        // dimming.
        operationEnabled = true;
        seekBar.setProgress(0);
        controlLayout.setAlpha(1f);
        resetPaint();
    }

    /**
     * While comparing, the tools can't be used and look it.
     */
    public void onCompareStart() {
        disable();
        controlLayout.setAlpha(0.4f);
    }

    public void onCompareEnd() {
        // Reverses onCompareStart, so tool taps work again and the controls are fully opaque.
        enable();
        controlLayout.setAlpha(1f);
    }

    /**
     * While a stroke is drawn the tools step back.
     */
    public void onEditStart() {
        // Unlike compare, editing leaves operationEnabled as it is, so tool taps still work while
        // the controls are dimmed.
        controlLayout.setAlpha(0.4f);
    }

    public void onEditEnd() {
        controlLayout.setAlpha(1f);
    }
}
