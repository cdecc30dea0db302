package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.camera.complete.CameraCompleteFragment;
import com.fennomex.camera.lite.camera.complete.touch.CompleteActionListener;
import com.fennomex.camera.lite.capture.PhotoSaver;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.pribetix.camera.view.CameraFragment;
import com.pribetix.camera.view.FaceSwapCameraFragment;
import com.pribetix.camera.view.camera.CameraView;
import com.pribetix.camera.view.camera.GuideTipHelper;

/**
 * The camera: CameraFragment shoots, then CameraCompleteFragment shows the capture (by its
 * CaptureStore key) and routes it by EDIT_MODE. Opened from home (isFromHome), from the gallery's
 * "no photo" camera icon (gallery_to_camera, maybe camera_to_gallery for a result), from the
 * store (from_store) and by the take_photo deep link.
 */
public class CameraActivity extends BaseActivity implements PhotoSaver.Listener {
    static final int REQUEST_GALLERY = 2071;
    private static final String TAG_CAMERA = "camera";
    private static final String TAG_COMPLETE = "complete";
    private static final String TAG_FACE_SWAP = "face_swap";
    /**
     * The face swap camera: set by launch (the home screen's face swap button) and createIntent (a
     * store face template, the face swap bridge).
     */
    static final String EXTRA_FACE_SWAP = "face_swap";

    private CameraFragment cameraFragment;
    private String fromSource;
    private int editMode;
    private boolean galleryToCamera;
    private boolean fromStore;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_FACE_SWAP, true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * fromStore: opened for store material (StoreInit keeps it as current store data);
     * fromSource: where the launch came from.
     */
    public static Intent createIntent(Context context, boolean fromStore, String fromSource) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("from_store", fromStore);
        intent.putExtra("from_source", fromSource);
        intent.putExtra(EXTRA_FACE_SWAP, true);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.camera_act;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from_source");
        editMode = intent.getIntExtra("EDIT_MODE", -1);
        galleryToCamera = intent.getBooleanExtra("gallery_to_camera", false);
        fromStore = intent.getBooleanExtra("from_store", false);
        if (fromSource != null && fromSource.length() > 0) {
            StatsReporter.reportFromSource("photograph_page", fromSource);
        }
        if (intent.getBooleanExtra(EXTRA_FACE_SWAP, false)) {
            if (getSupportFragmentManager().findFragmentByTag(TAG_FACE_SWAP) == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.camera_container, new FaceSwapCameraFragment(), TAG_FACE_SWAP)
                        .commitNow();
            }
            return;
        }
        Fragment existing = getSupportFragmentManager().findFragmentByTag(TAG_CAMERA);
        if (existing instanceof CameraFragment) {
            cameraFragment = (CameraFragment) existing;
        } else {
            cameraFragment = new CameraFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.camera_container, cameraFragment, TAG_CAMERA)
                    .commitNow();
        }
    }

    public CameraView getCameraView() {
        return cameraFragment == null ? null : cameraFragment.getCameraView();
    }

    public CameraFragment getCameraFragment() {
        return cameraFragment;
    }

    public boolean isFromStore() {
        return fromStore;
    }

    /**
     * Shows the result screen for a capture (key) or a file (imagePath): a shot's, or a photo
     * picked from the gallery or the camera's photos (picked).
     */
    public void showCaptureResult(String key, String imagePath, boolean picked, int filterId) {
        Bundle args = new Bundle();
        args.putString("key_str", key);
        args.putString("image_path", imagePath);
        args.putString("from_source", fromSource);
        args.putInt("filter_id", filterId);
        args.putBoolean("gallery_to_camera", galleryToCamera || picked);
        args.putInt("EDIT_MODE", editMode);
        CameraCompleteFragment complete = new CameraCompleteFragment();
        complete.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.camera_container, complete, TAG_COMPLETE)
                .addToBackStack(TAG_COMPLETE)
                .commitAllowingStateLoss();
    }

    /**
     * The gallery, to pick a photo for the result screen instead of shooting one.
     */
    public void openGallery() {
        Bundle extras = new Bundle();
        extras.putString("from_source", "photograph_page");
        extras.putInt("EDIT_MODE", editMode);
        extras.putBoolean("camera_to_gallery", true);
        ActivityLauncher.startGalleryForResult(this, extras, REQUEST_GALLERY);
    }

    /**
     * The recent photo's thumbnail: the camera's photos in PhotoChooser, whose pick ("imagepath")
     * comes back to the result screen like a gallery pick.
     */
    public void openPhotoChooser() {
        Intent intent = new Intent(this, PhotoChooser.class);
        intent.putExtra("from_source", "photograph_page");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_GALLERY) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("imagepath") != null) {
                showCaptureResult(null, data.getStringExtra("imagepath"), true, cameraFragment.getCurrentFilter().id);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ---- CameraView's renderer: a shot with a poster is the drawn frame, saved to a file ----

    @Override
    public void onRotation(int i) {
    }

    @Override
    public void onBitmap(Bitmap bm) {
    }

    /**
     * The poster shot's file (on the GL thread) goes to the result screen as a shot does.
     */
    @Override
    public void onPath(String path) {
        cameraFragment.showCapture(null, path);
    }

    @Override
    public void onComplete() {
    }

    /**
     * The poster shot could not be read or saved (on the GL thread): the shutter shoots again.
     */
    @Override
    public void onError(Exception e) {
        runOnUiThread(cameraFragment::onCameraError);
    }

    /**
     * Autofocus finished or moved (CameraView's focus callbacks).
     */
    public void onFocusChanged() {
        if (cameraFragment != null) {
            cameraFragment.onFocusChanged();
        }
    }

    /**
     * Switches between the classic capture and the effect capture (the classic-mode tip's action).
     */
    public void changeCaptureMode() {
        if (cameraFragment != null) {
            cameraFragment.setEffectMode(!cameraFragment.isEffectMode());
        }
    }

    @Override
    public void onBackPressed() {
        if (GuideTipHelper.hideHandGestureTip(this)) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // the result screen closes its tip first, or deletes the unsaved shot as it goes
            Fragment complete = getSupportFragmentManager().findFragmentByTag(TAG_COMPLETE);
            if (complete instanceof CompleteActionListener && ((CompleteActionListener) complete).handleBack()) {
                return;
            }
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
    }
}
