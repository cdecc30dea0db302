/*
 * Connects CameraCompleteFragment to its layout. The constructor looks up each bound view by id in
 * the given root, fails fast when a required view is absent, and assigns the views to the
 * fragment's fields. It also attaches click handlers for save, frame and back, keeping those three
 * views so unbind can detach the handlers and null every field.
 */
package com.fennomex.camera.lite.camera.complete;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.PhotoView;

public class CameraCompleteFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which marks the bindings as cleared.
     */
    private CameraCompleteFragment target;
    /**
     * The save, frame and back views are kept only so unbind can remove their click listeners.
     */
    private View cameraSaveButton;
    private View llCameraFrameView;
    private View backView;

    @UiThread
    public CameraCompleteFragment_ViewBinding(CameraCompleteFragment target, View photoView) {
        this.target = target;
        target.showPhoto = Utils.findRequiredViewAsType(photoView, R.id.show_photo_view, "field " +
                "'showPhoto'", PhotoView.class);
        // The save view is fetched once and then cast, because the same view both fills a field
        // and gets a click handler.
        View saveView = Utils.findRequiredView(photoView, R.id.camera_save, "field " +
                "'cameraSave' and method 'cameraSave'");
        target.cameraSave = Utils.castView(saveView, R.id.camera_save, "field " +
                "'cameraSave'", ImageView.class);
        cameraSaveButton = saveView;
        saveView.setOnClickListener(new CameraSaveClickListener(this, target));
        View frameView = Utils.findRequiredView(photoView, R.id.ll_camera_frame, "field " +
                "'llCameraFrame' and method 'openFrame'");
        target.llCameraFrame = frameView;
        llCameraFrameView = frameView;
        frameView.setOnClickListener(new OpenFrameClickListener(this, target));
        target.menuLayout = Utils.findRequiredView(photoView, R.id.menu_layout, "field " +
                "'menuLayout'");
        target.ivCameraBack = Utils.findRequiredViewAsType(photoView,
                R.id.iv_camera_back, "field 'ivCameraBack'", ImageView.class);
        target.ivCameraFrame = Utils.findRequiredViewAsType(photoView,
                R.id.iv_camera_frame, "field 'ivCameraFrame'", ImageView.class);
        target.mAutoSaveCb = Utils.findRequiredViewAsType(photoView,
                R.id.autosave_cb, "field 'mAutoSaveCb'", CheckBox.class);
        target.mAutoSaveLayout = Utils.findRequiredView(photoView, R.id.ll_autosave, "field " +
                "'mAutoSaveLayout'");
        target.mAutoSaveTv = Utils.findRequiredViewAsType(photoView,
                R.id.auto_save_tv, "field 'mAutoSaveTv'", TextView.class);
        // The back container is bound only for its click handler and fills no field.
        View backClickView = Utils.findRequiredView(photoView, R.id.ll_camera_back, "method " +
                "'back'");
        backView = backClickView;
        backClickView.setOnClickListener(new BackClickListener(this, target));
    }

    /**
     * Clears every field set by the constructor and detaches the three click handlers. A second
     * call throws, because the target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        CameraCompleteFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is nulled before the fields, so a failure partway through still marks the
        // bindings as cleared.
        this.target = null;
        target.showPhoto = null;
        target.cameraSave = null;
        target.llCameraFrame = null;
        target.menuLayout = null;
        target.ivCameraBack = null;
        target.ivCameraFrame = null;
        target.mAutoSaveCb = null;
        target.mAutoSaveLayout = null;
        target.mAutoSaveTv = null;
        cameraSaveButton.setOnClickListener(null);
        cameraSaveButton = null;
        llCameraFrameView.setOnClickListener(null);
        llCameraFrameView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
