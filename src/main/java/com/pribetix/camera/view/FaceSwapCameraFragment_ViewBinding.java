/*
 * Binds the face-swap camera fragment's views from an inflated layout, wires five click listeners,
 * and undoes both on unbind. The constructor looks up each required view by id, casts it to the
 * field's type where needed and stores it in the fragment. For each clickable view it also keeps
 * the view here, so unbind can detach that view's listener. unbind may be called only once after
 * construction; it clears the fragment's view fields and the listeners.
 */
package com.pribetix.camera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.RoundImageView;
import com.fennomex.camera.lite.views.camerapreview.CameraFaceSwapView;

public class FaceSwapCameraFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a second unbind call is detected.
   */
  private FaceSwapCameraFragment target;

  /**
   * Clickable views are kept only so unbind can remove their click listeners; each is set in the
   * constructor and cleared in unbind.
   */
  private View takePictureButtonView;

  private View switchCameraView;

  private View recentImageView;

  private View backButtonView;

  private View courseView;

  @UiThread
  public FaceSwapCameraFragment_ViewBinding(final FaceSwapCameraFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the expected class, so a layout mismatch fails here at bind time.
    view = Utils.findRequiredView(source, R.id.capture_view, "field 'captureView'");
    target.captureView = Utils.castView(view, R.id.capture_view, "field 'captureView'", CameraFaceSwapView.class);
    view = Utils.findRequiredView(source, R.id.take_picture_button, "field 'takePictureButton' and method 'onClickTakePicture'");
    // Stored as a plain View with no cast, unlike the other clickable views.
    target.takePictureButton = view;
    takePictureButtonView = view;
    // Each listener gets this binding and the target and forwards its click to one handler method
    // on the target.
    view.setOnClickListener(new TakePictureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.switch_camera, "field 'switchCamera' and method 'onClickSwitchCamera'");
    target.switchCamera = Utils.castView(view, R.id.switch_camera, "field 'switchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new SwitchCameraClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.image_preview_button, "field 'recentImage' and method 'openGalleryScreen'");
    target.recentImage = Utils.castView(view, R.id.image_preview_button, "field 'recentImage'", RoundImageView.class);
    recentImageView = view;
    view.setOnClickListener(new GalleryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClickBackButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    // These views get no listener, so they are found and cast in one step and need no field here.
    target.mCameraErrorHint = Utils.findRequiredViewAsType(source, R.id.tvCameraErrorHint, "field 'mCameraErrorHint'", TextView.class);
    target.mOverlayView = Utils.findRequiredViewAsType(source, R.id.overlay_view, "field 'mOverlayView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_course, "field 'mCourseView' and method 'onClickCourseButton'");
    target.mCourseView = Utils.castView(view, R.id.iv_course, "field 'mCourseView'", ImageView.class);
    courseView = view;
    view.setOnClickListener(new CourseClickListener(this, target));
    target.mCoursePlaceholderView = Utils.findRequiredView(source, R.id.iv_course_placeholder, "field 'mCoursePlaceholderView'");
    target.mCameraModeLayout = Utils.findRequiredViewAsType(source, R.id.camera_bottom_mode, "field 'mCameraModeLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceSwapCameraFragment target = this.target;
    // Reading and then nulling target first makes any later call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer refers to the unbound views.
    target.captureView = null;
    target.takePictureButton = null;
    target.switchCamera = null;
    target.recentImage = null;
    target.backButton = null;
    target.mCameraErrorHint = null;
    target.mOverlayView = null;
    target.mCourseView = null;
    target.mCoursePlaceholderView = null;
    target.mCameraModeLayout = null;

    // Detaching the listeners stops these views from calling back into the fragment after unbind.
    takePictureButtonView.setOnClickListener(null);
    takePictureButtonView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    recentImageView.setOnClickListener(null);
    recentImageView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    courseView.setOnClickListener(null);
    courseView = null;
  }
}
