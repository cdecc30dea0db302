package com.pribetix.camera.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.facecheck.FacePointList;
import com.fennomex.camera.lite.faceswap.FaceSwapBitmapCache;
import com.fennomex.camera.lite.faceswap.FaceSwapEditActivity;
import com.fennomex.camera.lite.faceswap.FaceSwapHelper;
import com.fennomex.camera.lite.faceswap.dialog.FaceSwapGuideDialog;
import com.fennomex.camera.lite.views.RoundImageView;
import com.fennomex.camera.lite.views.camerapreview.CameraFaceSwapView;

import java.io.InputStream;

/**
 * The face swap camera: a shot, or a photo picked from the gallery, is searched for a face; with
 * one the face swap edit screen opens on it, without one the face guide and its hint show.
 */
public class FaceSwapCameraFragment extends Fragment implements CameraFaceSwapView.Listener,
    FaceSwapHelper.IFaceSwapFaceProcessListener {
  static final int MSG_NO_FACE = 0;
  static final int MSG_HIDE_GUIDE = 3;
  static final int MSG_SHOW_OVERLAY = 4;
  static final int REQUEST_PICK_PHOTO = 101;
  private static final String FROM_CAMERA = "faceswap_photograph_page";
  private static final String FROM_ALBUM = "faceswap_album_page";
  /** Photos are scaled down so their longer side is at most this many pixels. */
  private static final int MAX_SIDE = 1280;

  CameraFaceSwapView captureView;
  View takePictureButton;
  ImageView switchCamera;
  RoundImageView recentImage;
  ImageView backButton;
  TextView mCameraErrorHint;
  ImageView mOverlayView;
  ImageView mCourseView;
  View mCoursePlaceholderView;
  RecyclerView mCameraModeLayout;

  final Handler handler = new Handler(Looper.getMainLooper(), new FaceSwapMessageHandler(this));
  private Unbinder unbinder;
  private boolean detecting;
  private String recentImagePath;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.camera_face_swap, container, false);
    unbinder = ButterKnife.bind(this, root);
    captureView.setListener(this);
    takePictureButton.getViewTreeObserver().addOnGlobalLayoutListener(new TakePictureLayoutListener(this));
    FaceSwapHelper.setProcessListener(this);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    captureView.onResume();
    loadRecentImage();
  }

  @Override
  public void onPause() {
    captureView.onPause();
    super.onPause();
  }

  @Override
  public void onDestroyView() {
    FaceSwapHelper.setProcessListener(null);
    handler.removeCallbacksAndMessages(null);
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
    super.onDestroyView();
  }

  Context getSafeContext() {
    Context context = getContext();
    return context != null ? context : captureView.getContext().getApplicationContext();
  }

  // clicks (FaceSwapCameraFragment_ViewBinding)

  void onClickTakePicture() {
    if (detecting) {
      return;
    }
    final boolean front = captureView.isFrontCamera();
    detecting = captureView.takePicture((data, camera) -> {
      captureView.startPreview();
      Bitmap shot = decodeJpeg(data, front);
      if (shot == null) {
        detecting = false;
        return;
      }
      detectFace(shot, FROM_CAMERA);
    });
  }

  void onClickSwitchCamera() {
    captureView.switchCamera();
  }

  void openGalleryScreen() {
    Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    pick.setType("image/*");
    startActivityForResult(pick, REQUEST_PICK_PHOTO);
  }

  void onClickBackButton() {
    Activity activity = getActivity();
    if (activity != null) {
      activity.onBackPressed();
    }
  }

  /** The guide (how to take a face swap picture) hides the hint and overlay while it shows. */
  void onClickCourseButton() {
    mCameraErrorHint.setVisibility(View.INVISIBLE);
    mOverlayView.setVisibility(View.INVISIBLE);
    FaceSwapGuideDialog dialog = new FaceSwapGuideDialog(getSafeContext(), FROM_CAMERA);
    dialog.setOnDismissListener(new NetworkHintDismissListener(this));
    dialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode != REQUEST_PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    Bitmap photo = decodeUri(data.getData());
    if (photo != null) {
      detecting = true;
      detectFace(photo, FROM_ALBUM);
    }
  }

  // face detection

  private void detectFace(Bitmap photo, String fromType) {
    FaceSwapBitmapCache.INSTANCE.setCachedBitmap(photo);
    FaceSwapHelper.detectFaces(photo, fromType);
  }

  /** Comes on the detection thread; the screen is changed on the main thread. */
  @Override
  public void onFaceProcessed(final FacePointList points, final String fromType) {
    handler.post(() -> {
      detecting = false;
      if (points == null || points.count <= 0 || points.points == null || points.points.isEmpty()) {
        handler.sendEmptyMessage(MSG_NO_FACE);
        return;
      }
      handler.sendEmptyMessage(MSG_HIDE_GUIDE);
      Context context = getSafeContext();
      Intent intent = FaceSwapEditActivity.createIntent(context, points.points, FROM_CAMERA.equals(fromType), fromType);
      if (!(context instanceof Activity)) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      context.startActivity(intent);
    });
  }

  /** No face in the last photo: it is dropped. */
  void resetFaceDetection() {
    detecting = false;
    FaceSwapBitmapCache.INSTANCE.clearCache();
  }

  void showFaceGuide(boolean show) {
    mOverlayView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    mCameraErrorHint.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
  }

  void onGuideDialogDismissed() {
    handler.sendEmptyMessage(MSG_SHOW_OVERLAY);
  }

  /** The hint must not reach down over the shutter button. */
  boolean shouldRelayoutHint(TextView hint, View button) {
    return hint.getBottom() > button.getTop();
  }

  void relayoutHint() {
    mCameraErrorHint.setTranslationY(takePictureButton.getTop() - mCameraErrorHint.getBottom());
  }

  // CameraFaceSwapView.Listener

  @Override
  public void onPreviewStarted() {
    mCameraErrorHint.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onCameraError() {
    detecting = false;
    mCameraErrorHint.setText(R.string.face_swap_guid_title);
    mCameraErrorHint.setVisibility(View.VISIBLE);
  }

  // pictures

  /** Upright as seen on screen: the sensor picture turns 90 degrees, the front one is mirrored. */
  static Bitmap decodeJpeg(byte[] data, boolean front) {
    if (data == null || data.length == 0) {
      return null;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeByteArray(data, 0, data.length, options);
    options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    if (bitmap == null) {
      return null;
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(front ? 270 : 90);
    if (front) {
      matrix.postScale(-1, 1);
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  private Bitmap decodeUri(Uri uri) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      try (InputStream in = getSafeContext().getContentResolver().openInputStream(uri)) {
        BitmapFactory.decodeStream(in, null, options);
      }
      options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
      options.inJustDecodeBounds = false;
      try (InputStream in = getSafeContext().getContentResolver().openInputStream(uri)) {
        return BitmapFactory.decodeStream(in, null, options);
      }
    } catch (Exception e) {
      return null;
    }
  }

  private static int sampleSize(int width, int height) {
    int sample = 1;
    while (Math.max(width, height) / sample > MAX_SIDE) {
      sample *= 2;
    }
    return sample;
  }

  /** The newest photo of the device becomes the gallery button's picture. */
  private void loadRecentImage() {
    final Context context = getSafeContext();
    Task.callInBackground(() -> {
      String[] projection = {MediaStore.Images.Media.DATA};
      try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
          projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
        return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
      }
    }).continueWith(task -> {
      String path = task.getResult();
      if (recentImage == null || path == null || path.equals(recentImagePath)) {
        return null;
      }
      boolean animate = recentImagePath != null;
      recentImagePath = path;
      Glide.with(context).load(path).asBitmap().centerCrop().into(new FaceSwapRecentImageTarget(this, recentImage, animate));
      return null;
    }, Task.UI_THREAD_EXECUTOR);
  }
}
