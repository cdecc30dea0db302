/*
 * Provides a settings panel for sticker editing that turns taps and slider moves into callbacks on
 * a single OnStickerAlphaChange listener. After inflation, ButterKnife binds the views and click
 * handlers, and both SeekBars report back to this view. updateMode swaps the alpha_layout and
 * eraser_layout panes. Separate tabs pick the pen or eraser tool and the soft or stiff brush,
 * colouring the chosen tab with colorPrimary and the other with white. Every callback is skipped
 * while no listener is set, though the panel's own views still update.
 */
package com.fennomex.camera.lite.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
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
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.DrawableUtils;

public class StickerControlView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.iv_alpha)
    ImageView mAlphaView;

    @BindView(R.id.iv_eraser)
    ImageView mEraserView;

    @BindView(R.id.alpha_seek_bar)
    SeekBar mAlphaSeekBar;

    @BindView(R.id.pen_size_seek_bar)
    SeekBar mPenSizeSeekBar;

    @BindView(R.id.text_alpha)
    TextView mTextAlpha;

    @BindView(R.id.right_ic_eraser)
    TextView right_ic_eraser;

    @BindView(R.id.left_ic_pen)
    TextView left_ic_pen;

    @BindView(R.id.eraser_layout)
    View eraser_layout;

    @BindView(R.id.alpha_layout)
    View alpha_layout;

    @BindView(R.id.tv_soft_brush)
    TextView tv_soft_brush;

    @BindView(R.id.tv_stiff_brush)
    TextView tv_stiff_brush;

    @BindView(R.id.edit_save)
    ImageView mSaveButton;

    /**
     * The single receiver for every panel event; while it is null, events only change the panel's
     * own views.
     */
    private OnStickerAlphaChange listener;

    /**
     * The only constructor; init must finish before any bound field is touched.
     */
    public StickerControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Tapping line_layout selects mode 0, which shows the alpha pane.
     */
    @OnClick(R.id.line_layout)
    public void clickCircle(){
        updateMode(0);
    }

    /**
     * Tapping circle_layout selects mode 1, which shows the eraser pane.
     */
    @OnClick(R.id.circle_layout)
    public void clickLine(){
        updateMode(1);
    }

    /**
     * Mode 0 shows alpha_layout with a colorPrimary-tinted alpha icon and a plain eraser icon, and
     * mode 1 does the reverse. Any other value changes no views but is still reported to the
     * listener.
     */
    private void updateMode(int mode){

        if(mode == 0) {
            alpha_layout.setVisibility(View.VISIBLE);
            eraser_layout.setVisibility(View.GONE);
            Drawable drawable = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), R.drawable.edit_ikon_sticker_setting, getResources().getColor(R.color.colorPrimary));

            mAlphaView.setImageDrawable(drawable);
            mEraserView.setImageDrawable(getResources().getDrawable(R.drawable.paint_eraser));
        } else if(mode == 1) {
            alpha_layout.setVisibility(View.GONE);
            eraser_layout.setVisibility(View.VISIBLE);
            Drawable drawable = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), R.drawable.paint_eraser, getResources().getColor(R.color.colorPrimary));

            mEraserView.setImageDrawable(drawable);
            mAlphaView.setImageDrawable(getResources().getDrawable(R.drawable.edit_ikon_sticker_setting));
        }

        if (listener!=null){
            listener.onModeChange(mode);
        }
    }

    @OnClick(R.id.edit_cancel)
    void close() {
        if (listener!=null){
            listener.onClose();
        }
    }

    /**
     * Marks the eraser tab active and reports tool 2; penClick is the mirror image and reports
     * tool 1.
     */
    @OnClick(R.id.right_layout)
    void eraserClick() {
        left_ic_pen.setTextColor(getResources().getColor(R.color.white));
        right_ic_eraser.setTextColor(getResources().getColor(R.color.colorPrimary));
        if (listener!=null){
            listener.onToolChange(2);
        }
    }

    /**
     * Both sliders share this callback and are told apart by view id. fromUser is ignored, so
     * changes made through setProgress are reported as well.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (seekBar.getId() == R.id.alpha_seek_bar) {
            // A value of 40 is shown as :(40).
            mTextAlpha.setText(":(" + value + ")");
            if (listener != null) {
                listener.onAlphaChange(value);
            }
        } else if (seekBar.getId() == R.id.pen_size_seek_bar) {
            if (listener != null) {
                listener.onPenSizeChange(value);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick(R.id.left_layout)
    void penClick() {
        left_ic_pen.setTextColor(getResources().getColor(R.color.colorPrimary));
        right_ic_eraser.setTextColor(getResources().getColor(R.color.white));
        if (listener!=null){
            listener.onToolChange(1);
        }
    }

    /**
     * on save
     */
    @OnClick(R.id.edit_save)
    void save() {
        if (listener != null) {
            listener.onSave();
        }
    }

    /**
     * Replaces any earlier listener; passing null silences every callback.
     */
    public void setOnStickerAlphaChange(OnStickerAlphaChange listener) {
        this.listener = listener;
    }

    //设置默认值
    public void setStickerAlphaValue(int value) {
        // SeekBar calls onProgressChanged when the progress actually changes, so this also updates
        // the alpha label and calls onAlphaChange. A value equal to the current progress triggers
        // neither.
        mAlphaSeekBar.setProgress(value);
    }

    /**
     * Selects the soft brush, type 0; stiffBrushClick selects type 1. Both restyle the two tabs
     * before notifying the listener.
     */
    @OnClick(R.id.soft_brush)
    void softBrushClick() {
        styleBrushTab(tv_soft_brush, R.drawable.edit_ikon_soft_brush, true);
        styleBrushTab(tv_stiff_brush, R.drawable.edit_ikon_stiff_brush, false);

        if (listener != null) {
            listener.onBrushChange(0);
        }
    }

    @OnClick(R.id.stiff_brush)
    void stiffBrushClick() {
        styleBrushTab(tv_soft_brush, R.drawable.edit_ikon_soft_brush, false);
        styleBrushTab(tv_stiff_brush, R.drawable.edit_ikon_stiff_brush, true);

        if (listener != null) {
            listener.onBrushChange(1);
        }
    }

    /**
     * A selected tab gets a colorPrimary-tinted top icon and colorPrimary text; an unselected tab
     * gets the plain icon and white text.
     */
    private void styleBrushTab(TextView tv, int resId, boolean selected) {
        if (selected) {
            Drawable cursor_menu_human = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(), resId, getResources().getColor(R.color.colorPrimary));
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its intrinsic size or the icon would have no area.
            cursor_menu_human.setBounds(0, 0, cursor_menu_human.getIntrinsicWidth(), cursor_menu_human.getIntrinsicHeight());
            tv.setCompoundDrawables(null, cursor_menu_human, null, null);
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            Drawable cursor_menu_human = getResources().getDrawable(resId);
            cursor_menu_human.setBounds(0, 0, cursor_menu_human.getIntrinsicWidth(), cursor_menu_human.getIntrinsicHeight());
            tv.setCompoundDrawables(null, cursor_menu_human, null, null);
            tv.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Inflates into this view and then binds; ButterKnife.bind must come before the listener calls
     * because the SeekBar fields stay null until it runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.snippet_sticker_setting_view, this);
        ButterKnife.bind(this);
        mAlphaSeekBar.setOnSeekBarChangeListener(this);
        mPenSizeSeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Progress values are raw SeekBar progress. Brush type 0 is soft and 1 is stiff. Mode 0 is the
     * alpha pane and 1 the eraser pane.
     */
    public interface OnStickerAlphaChange {
        void onAlphaChange(int progress);
        void onClose();

        void onPenSizeChange(int progress);

        void onSave();

        //通知更改画笔还是橡皮1-画笔, 2-橡皮
        void onToolChange(int type);

        void onBrushChange(int type);

        void onModeChange(int mode);
    }
}
