/*
 * Rotation panel view: it inflates a layout holding a RotateListView control and a RotateMaskView
 * preview, and forwards the control's angle changes and 90-degree turn requests to the mask.
 * setBitmap hands the source image to the mask and clears all rotation state. onApply asks the
 * mask for the rotated bitmap and passes it to the BlendCallback, while a failure or onConfirm
 * ends in the callback's cancel(). The callback must be set with setiOperateListener before
 * applying, or the result is dropped.
 */
package com.fennomex.camera.lite.blend;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.rotate.RotateMaskView;
import com.fennomex.camera.lite.editpanel.base.PanelCallbacks;
import com.fennomex.camera.lite.views.RotateListView;

public class AdjustImageView extends FrameLayout implements RotateListView.Listener,
        PanelCallbacks {

    @BindView(R.id.rotate_control) RotateListView rotateControl;
    @BindView(R.id.rotate_mask) RotateMaskView rotateMask;

    private BlendCallback operateListener;

    /**
     * Quarter-turn total in degrees. The wrap checks in rotateLeft and rotateRight keep it between
     * -360 and 360, and reset and setBitmap clear it to 0.
     */
    private int rotation = 0;

    private Bitmap bitmap;

    public AdjustImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdjustImageView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onAngleChanged(float value) {
        // Skipped while the mask is null, as it is after the binding's unbind().
        if (rotateMask != null) {
            rotateMask.setAngle(value);
            rotateMask.invalidate();
        }
    }

    @Override
    public void rotateRight() {
        // Wraps only after a full turn is reached: from 270 the next call gives 360, and the call
        // after that resets to 0 and then adds 90, giving 90.
        if (Math.abs(rotation) == 360) {
            rotation = 0;
        }
        rotation += 90;
        rotateMask.setRotate(rotation);
        rotateMask.invalidate();
    }

    @Override
    public void onApply() {

        try {
            Bitmap target = rotateMask.getRotatedBitmap();
            // A null result dispatches nothing, and the panel stays open.
            if (target != null) {
                bitmap = target;
                dispatchBitmap();
            }

        } catch (OutOfMemoryError | Exception e) {
            onConfirm();
        } finally {
            System.gc();
        }
    }

    @Override
    public void rotateLeft() {
        if (Math.abs(rotation) == 360) {
            rotation = 0;
        }
        rotation -= 90;
        rotateMask.setRotate(rotation);
        rotateMask.invalidate();
    }

    @Override
    public void reset() {
        rotation = 0;
        rotateControl.resetAngle();
        rotateMask.reset();
        rotateMask.invalidate();
    }

    @Override
    public void onConfirm() {
        if (operateListener != null) {
            operateListener.cancel();
        }
    }

    public void setOnlyCrop(boolean pOnlyCrop) {
        rotateControl.setOnlyCrop(pOnlyCrop);
    }

    private void dispatchBitmap() {
        if (operateListener != null) {
            operateListener.setBitmap(bitmap);
        }
    }

    private void initView() {
        View rootView = FrameLayout.inflate(getContext(), R.layout.layout_adjust_img_view, this);
        ButterKnife.bind(this, rootView);
        rotateControl.setRotateListener(this);
        rotateControl.setEditViewLevel2Listener(this);
    }

    public void setiOperateListener(BlendCallback iOperateListener) {
        this.operateListener = iOperateListener;
    }

    public void setBitmap(Bitmap origin) {
        bitmap = origin;
        rotation = 0;
        // Resets the control's selection and angle so a new image starts unrotated before the mask
        // receives it.
        rotateControl.resetSelection();
        rotateControl.resetAngle();
        rotateMask.setSourceBitmap(bitmap);
    }
}
