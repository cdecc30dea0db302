/*
 * Eraser settings panel where the user picks a stiff or soft brush, moves a pen-size seek bar,
 * closes or saves. Each action goes to the OperationStateListener set through setModel. initViews
 * wires the inflated layout, restores the name from the MenuBean data and selects the stiff brush.
 * A touch listener on the surrounding layout widens the seek bar's touch area. Every presenter
 * call is skipped while the presenter is null, so the panel responds before setModel but has no
 * effect.
 */
package com.fennomex.camera.lite.cutout.ui.eraser;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.cutout.animation.CutoutAnimator;
import com.fennomex.camera.lite.cutout.callback.OperationCallback;
import com.fennomex.camera.lite.cutout.callback.OperationStateListener;
import com.fennomex.camera.lite.cutout.state.MenuBean;
import com.fennomex.camera.lite.cutout.ui.panel.BasePanel;
import com.fennomex.camera.lite.utils.DrawableUtils;

public class EraserOptionView extends BasePanel<OperationStateListener> implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private View seekBarLayout;
    private View closeButton;
    private View saveButton;
    private TextView nameTextView;
    /**
     * Also returned by getModel; it stays null until setModel, and every use of it is guarded.
     */
    private OperationStateListener presenter;
    private TextView stiffBrushView;
    private TextView softBrushView;

    @Override
    public int getLayoutId() {
        return R.layout.item_operation_ui_eraser_layout;
    }

    /**
     * Requires view to hold the layout for getLayoutId; an absent id leaves a null here that fails
     * on the next call.
     */
    @Override
    public void initViews() {
        closeButton = view.findViewById(R.id.close_button);
        saveButton = view.findViewById(R.id.save_button);
        nameTextView = (TextView) view.findViewById(R.id.tv_name_view);
        stiffBrushView = (TextView) view.findViewById(R.id.tv_stiff_brush);
        softBrushView = (TextView) view.findViewById(R.id.tv_soft_brush);
        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        stiffBrushView.setOnClickListener(this);
        softBrushView.setOnClickListener(this);
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.pen_size_seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        // data may have been set before the views existed, when setData skipped the text, so the
        // name is applied here.
        if (data != null) {
            nameTextView.setText(data.lastIndex);
        }
        // Set after the listener is attached, so if the progress actually changes (from 0 to 50,
        // say) onProgressChanged runs and, with a presenter already set, passes 50 to setAlpha.
        seekBar.setProgress(50);
        // The stiff brush starts selected, the same state the stiff branch of onClick produces.
        setBrushSelected(stiffBrushView, R.drawable.edit_ikon_stiff_brush, true);
        setBrushSelected(softBrushView, R.drawable.edit_ikon_soft_brush, false);

        seekBarLayout = view.findViewById(R.id.seekBarLayout);
        // Forwards touches near the seek bar to it, clamped to its horizontal bounds
        seekBarLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Rect rect = new Rect();
                seekBar.getHitRect(rect);
                // Only touches within 50 px above or below the seek bar's hit rectangle are
                // forwarded; outside that band the listener returns false and does not consume the
                // event.
                if ((event.getY() >= (rect.top - 50)) && (event.getY() <= (rect.bottom +50))) {
                    // y is pinned to the rectangle's middle row, so vertical position inside the
                    // band makes no difference.
                    float y = rect.top + rect.height() / 2;
                    // x is taken relative to the seek bar's left edge and clamped to 0..width;
                    // with rect.left 40 and width 600, a touch at 20 gives 0 and a touch at 700
                    // gives 600.
                    float x = event.getX() - rect.left;

                    if (x < 0) {
                        x = 0;
                    } else if (x > rect.width()) {
                        x = rect.width();
                    }

                    // The new event keeps the original times, action and meta state but carries
                    // the adjusted coordinates.
                    MotionEvent me = MotionEvent.obtain(
                            event.getDownTime(),
                            event.getEventTime(),
                            event.getAction(),
                            x,
                            y,
                            event.getMetaState()
                    );
                    // The seek bar's own result decides whether the touch counts as consumed.
                    return seekBar.onTouchEvent(me);
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        CutoutAnimator.slideIn(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                // The presenter is read when the slide-out animation's callback runs, not at click
                // time, so close goes to whichever presenter is set at that moment.
                final EraserOptionView finalFragment = this;
                CutoutAnimator.slideOut(finalFragment.view, new Runnable() {
                    @Override
                    public void run() {
                        OperationCallback callback = finalFragment.presenter;
                        if (callback != null) {
                            callback.close();
                        }
                    }
                });
                break;
            case R.id.save_button:
                // Save only asks the presenter to prepare; the panel stays on screen.
                OperationCallback callback = presenter;
                if (callback != null) {
                    callback.prepare();
                }
                break;
            case R.id.tv_stiff_brush:
                // Each brush option highlights itself and unhighlights the other, then passes 1
                // for stiff or 0 for soft to setBrushSize.
                setBrushSelected(stiffBrushView, R.drawable.edit_ikon_stiff_brush, true);
                setBrushSelected(softBrushView, R.drawable.edit_ikon_soft_brush, false);
                if (presenter != null) {
                    presenter.setBrushSize(1);
                }
                break;
            case R.id.tv_soft_brush:
                setBrushSelected(softBrushView, R.drawable.edit_ikon_soft_brush, true);
                setBrushSelected(stiffBrushView, R.drawable.edit_ikon_stiff_brush, false);
                if (presenter != null) {
                    presenter.setBrushSize(0);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change, whether from the user or from setProgress, is passed straight to
        // setAlpha.
        if (null != presenter) {
            presenter.setAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (null != presenter) {
            presenter.redo();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null != presenter) {
            presenter.undo();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void setModel(OperationStateListener presenter) {
        this.presenter = presenter;
    }

    @Override
    public OperationStateListener getModel() {
        return this.presenter;
    }

    @Override
    public void setData(MenuBean data) {
        // The name is updated only once initViews has found the text view; before that, initViews
        // applies it.
        this.data = data;
        if (this.data != null && nameTextView != null) {
            nameTextView.setText(this.data.lastIndex);
        }
    }

    /**
     * Shows one brush option as selected, with a tinted icon and text in cut_crop_select_ed, or as
     * unselected, with the plain icon and white text.
     */
    private void setBrushSelected(TextView textView, int resId, boolean selected) {
        Context context = textView.getContext();
        if (selected) {
            Drawable drawable = DrawableUtils.getTintedDrawable(MainApplication.getAppContext(),
                    resId, context.getResources().getColor(R.color.cut_crop_select_ed));
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // setCompoundDrawables draws with the drawable's existing bounds, so the bounds must
            // be set to the intrinsic size just before.
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setTextColor(context.getResources().getColor(R.color.cut_crop_select_ed));
        } else {
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

}
