/*
 * A rotate panel with left and right rotate buttons, an angle seek bar, a reset button, and save
 * and close buttons. Rotation taps, resets and seek-bar changes go to a Listener, while save and
 * close go to a PanelCallbacks. Every tap first passes through ThrottleUtils.shouldAcceptTap. Save
 * or close make the rotate buttons unclickable until enableRotateButtons or resetSelection turns
 * them back on.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class RotateListView extends LinearLayout implements SeekBarView.Listener {
    @BindView(R.id.rotate_left)
    RelativeLayout rotateLeftButton;

    @BindView(R.id.edit_individual_save)
    View saveButton;

    @BindView(R.id.rotate_right)
    RelativeLayout rotateRightButton;

    @BindView(R.id.angle_seekbar)
    SeekBarView angle_seekbar;

    @BindView(R.id.llControl)
    LinearLayout llControl;

    @BindView(R.id.edit_reset)
    ImageView edit_reset;

    private Listener listener = null;

    public RotateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Same as setListener; either one replaces the earlier listener.
     */
    public void setRotateListener(Listener listener) {
        setListener(listener);
    }

    /**
     * The rotate buttons take taps again.
     */
    public void resetSelection() {
        enableRotateButtons();
    }

    public void resetAngle() {
        // Repeats the bind call made in initView, putting the seek bar back in its starting state.
        angle_seekbar.bind(45, -45, 0, 0, 9999, "");
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.edit_individual_close)
    void onClickEditIndividual() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // The rotate buttons stay unclickable after close. editViewLevel2Listener must be set
        // before this tap arrives.
        rotateLeftButton.setClickable(false);
        rotateRightButton.setClickable(false);
        editViewLevel2Listener.onConfirm();
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.edit_individual_save)
    void onClickEditIndividualSave() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        rotateLeftButton.setClickable(false);
        rotateRightButton.setClickable(false);
        editViewLevel2Listener.onApply();
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.edit_reset)
    void onClickRotatReset() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Unlike the rotate taps, reset does nothing when no listener is set.
        if (listener != null) {
            listener.reset();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.rotate_left)
    void onClickRotateLeft() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // listener must be set before the rotate buttons are tapped.
        listener.rotateLeft();
    }

    @SuppressWarnings("UnusedDeclaration")
    @OnClick(R.id.rotate_right)
    void onClickRotateRight() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        listener.rotateRight();
    }

    private PanelCallbacks editViewLevel2Listener;
    public void setEditViewLevel2Listener(PanelCallbacks editViewLevel2Listener) {
        this.editViewLevel2Listener = editViewLevel2Listener;
    }


    public void setOnlyCrop(boolean bOnlyCrop) {
        // Crop-only mode hides the control row, the seek bar and the reset button; otherwise all
        // three are shown.
        llControl.setVisibility(bOnlyCrop ? View.GONE : View.VISIBLE);
        angle_seekbar.setVisibility(bOnlyCrop ? View.GONE : View.VISIBLE);
        edit_reset.setVisibility(!bOnlyCrop ? View.VISIBLE : View.GONE);
    }

    public void setViewVisibility(int visibility) {

        // Any value other than VISIBLE, including INVISIBLE, hides the panel as GONE.
        if (visibility == VISIBLE) {
            setVisibility(VISIBLE);

        } else {
            setVisibility(GONE);
        }
    }

    public void enableRotateButtons() {
        rotateRightButton.setClickable(true);
        rotateLeftButton.setClickable(true);
    }

    private void initView(Context context) {
        inflate(context, R.layout.snippet_rotate_list_view, this);
        // Binding must follow inflate, as it finds the inflated children by id and attaches the
        // click handlers.
        ButterKnife.bind(this);

        angle_seekbar.setDisplayType(1);

        // This view receives the seek bar's value changes and forwards them in onValueChanged.
        angle_seekbar.setListener(this);
        angle_seekbar.bind(45, -45, 0, 0, 9999, "");
    }

    public interface Listener {
        void rotateLeft();
        void rotateRight();
        void reset();
        void onAngleChanged(float angle);
    }

    @Override
    public void onValueChanged(int value, float scaleValue) {
        if (listener != null) {
            listener.onAngleChanged(scaleValue);
        }
    }
}
