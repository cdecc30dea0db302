package com.pribetix.camera.view;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import bolts.Task;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.CameraActivity;
import com.fennomex.camera.lite.activites.CameraSettingActivity;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.views.cameracontrols.MenuControlView;
import com.fennomex.camera.lite.album.cache.MediaStoreHelper;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.pribetix.camera.view.bottom.CameraBottomLayout;
import com.pribetix.camera.view.camera.CameraView;
import com.pribetix.camera.view.camera.GuideTipHelper;

import photo.capture.core.pipeline.result.model.CaptureEffect;
import photo.capture.core.store.CaptureStore;

import java.util.List;

/**
 * The shooting screen: live camera, the camera menu (flash, HDR, timer, aspect ratio, settings),
 * shutter, front/back switch and the thumbnail of the latest
 * photo (a tap opens the camera's photos in PhotoChooser). A shutter press stores the frame in CaptureStore and hands its
 * key to the host, which shows the result screen.
 */
public class CameraFragment extends Fragment implements CameraView.Listener, MenuControlView.Listener, CameraBottomLayout.Listener {
    CameraView cameraView;
    MenuControlView menuControlView;
    ImageView recentImageView;
    View shutterButton;
    View switchCameraButton;
    View floatTipView;
    View posterLayout;
    CameraBottomLayout bottomLayout;

    FragmentActivity hostActivity;
    String recentImagePath;
    private Filter currentFilter;
    private boolean effectMode = false;
    private boolean capturing = false;
    private Unbinder unbinder;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        hostActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_camera, container, false);
        unbinder = ButterKnife.bind(this, root);
        cameraView.setListener(this);
        menuControlView.setListener(this);
        shutterButton.setOnClickListener(v -> takePicture());
        switchCameraButton.setOnClickListener(v -> cameraView.switchCamera());
        recentImageView.setOnClickListener(v -> openPhotoChooser());
        currentFilter = FilterHelper.ORIGINAL;
        bottomLayout = new CameraBottomLayout(hostActivity);
        bottomLayout.setListener(this);
        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Above the 112dp shutter row of fragment_camera.
        barParams.bottomMargin = (int) (112 * getResources().getDisplayMetrics().density);
        ((ViewGroup) root).addView(bottomLayout, barParams);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        capturing = false;
        cameraView.onResume();
        loadRecentImage(false);
    }

    @Override
    public void onPause() {
        cameraView.onPause();
        super.onPause();
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public Filter getCurrentFilter() {
        return currentFilter;
    }

    /**
     * Selects the filter applied to the next capture (the result screen develops it).
     */
    public void applyFilter(Filter filter) {
        if (filter != null) {
            currentFilter = filter;
        }
    }

    public void setEffectMode(boolean effectMode) {
        this.effectMode = effectMode;
        if (bottomLayout != null) {
            bottomLayout.setModePosition(effectMode ? 1 : 0);
        }
    }

    public boolean isEffectMode() {
        return effectMode;
    }

    /**
     * Shutter: the JPEG goes into CaptureStore, then the host shows it. With the menu's timer set
     * (CameraCaptureDelaySound, in seconds) the shot waits that long. False when the camera is not
     * previewing or a capture is under way.
     */
    public boolean takePicture() {
        if (capturing) {
            return false;
        }
        final int cameraId = cameraView.getCameraId();
        Camera.PictureCallback jpeg = (data, camera) -> {
            boolean mirrored = cameraId == 1;
            CaptureEffect effect = new CaptureEffect(effectMode || mirrored, 0, mirrored, null, null);
            String key = CaptureStore.getInstance().save(data, effect);
            showCapture(key, null);
        };
        int delay = CameraPreferences.getInstance().getCameraCaptureDelaySound();
        if (delay > 0) {
            capturing = true;
            final CameraView view = cameraView;
            view.postDelayed(() -> capturing = view.takePicture(jpeg), delay * 1000L);
            return true;
        }
        capturing = cameraView.takePicture(jpeg);
        return capturing;
    }

    /**
     * From any thread: the host shows the shot on the result screen, by its CaptureStore key or,
     * for a shot with a poster (CameraView's renderer saves the drawn frame), by its file.
     */
    public void showCapture(String key, String imagePath) {
        hostActivity.runOnUiThread(() -> {
            capturing = false;
            if (hostActivity instanceof CameraActivity) {
                ((CameraActivity) hostActivity).showCaptureResult(key, imagePath, false, currentFilter.id);
            }
        });
    }

    /**
     * Finds the newest photo off the main thread and shows its thumbnail.
     */
    void loadRecentImage(final boolean animate) {
        Task.callInBackground(() -> {
            List<String> paths = MediaStoreHelper.queryImagePaths(hostActivity);
            return paths.isEmpty() ? null : paths.get(0);
        }).continueWith(task -> {
            recentImagePath = task.getResult();
            if (recentImageView == null) {
                return null;
            }
            if (recentImagePath == null) {
                new RecentImageClearer(this).run();
            } else {
                new RecentImageLoader(this, animate).run();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void openPhotoChooser() {
        if (hostActivity instanceof CameraActivity) {
            ((CameraActivity) hostActivity).openPhotoChooser();
        }
    }

    void onClickFloatTip() {
        floatTipView.setVisibility(View.GONE);
    }

    void onClickPosterLayoutClose() {
        posterLayout.setVisibility(View.GONE);
        bottomLayout.dismissOverlays();
        effectMode = false;
    }

    /**
     * A focus change hides the floating tip.
     */
    public void onFocusChanged() {
        if (floatTipView != null) {
            floatTipView.setVisibility(View.GONE);
        }
    }

    // ---- the bottom bar: capture mode (0 classic, 1 effect), filter, menu and shutter ----

    @Override
    public int getMode() {
        return capturing ? 0 : CameraBottomLayout.MODE_READY;
    }

    @Override
    public void onModeChanged(int position) {
        effectMode = position == 1;
        GuideTipHelper.showModeGuide(hostActivity, position);
    }

    @Override
    public void onFilterSelected(Filter filter) {
        applyFilter(filter);
    }

    @Override
    public void onMenuClick() {
        menuControlView.toggleMenu();
    }

    @Override
    public void onAction() {
        takePicture();
    }

    @Override
    public void onPosterSelected(PosterModel poster) {
        cameraView.setPoster(poster);
    }

    // ---- the camera menu (flash, HDR and timer keep their own settings) ----

    @Override
    public void onHomeClick() {
        hostActivity.onBackPressed();
    }

    @Override
    public void onSwitchCamera() {
        cameraView.switchCamera();
    }

    @Override
    public void onSettingClick() {
        startActivity(new Intent(hostActivity, CameraSettingActivity.class));
    }

    @Override
    public void onMoreClick() {
        menuControlView.toggleMenu();
    }

    @Override
    public void onPosterListClick() {
        posterLayout.setVisibility(View.VISIBLE);
        bottomLayout.expandPosters();
        effectMode = true;
        GuideTipHelper.showModeGuide(hostActivity, 2);
    }

    @Override
    public void onBlurClick() {
    }

    @Override
    public void onVignetteChanged(boolean enabled) {
    }

    @Override
    public void onBeautyChanged(boolean enabled) {
    }

    @Override
    public void onTouchCaptureChanged(boolean enabled) {
    }

    @Override
    public void onCropTypeChanged(CropType cropType) {
        CameraPreferences.getInstance().setCropSetting(cropType);
        cameraView.setCropType(cropType);
    }

    @Override
    public void onPreviewStarted() {
        // the first preview teaches the mode change (classic) or the filter swipe (effect)
        GuideTipHelper.showModeGuide(hostActivity, effectMode ? 1 : 0);
    }

    @Override
    public void onCameraError() {
        capturing = false;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
