/*
 * Picture-quality picker with three rows. Each accepted tap stores a quality code in
 * CameraPreferences (0 high, 1 standard, 2 low), moves the single visible check mark to match, and
 * posts ImageQualityFinishRunnable 500 ms later. The check marks are tinted once in onCreate and
 * resynced from the stored value on every resume.
 */
package com.fennomex.camera.lite.activites;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DrawableUtils;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class ImageQualityActivity extends BaseActivity {
    @BindView(R.id.photo_quality_high)
    ImageView photoQualityHigh;
    @BindView(R.id.photo_quality_standard)
    ImageView photoQualityStandard;
    @BindView(R.id.photo_quality_low)
    ImageView photoQualityLow;

    @Override
    public int getLayoutId() {
        return R.layout.screen_image_quality;
    }

    @OnClick(R.id.layout_quality_high)
    void OnclickHigh() {
        // Taps rejected by the shared tap throttle change nothing.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        CameraPreferences.getInstance().setCameraPictureQuality(0);
        updateQualityChecks();
        updateScreenRatio();
    }

    @OnClick(R.id.layout_quality_standard)
    void OnclickStandard() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        CameraPreferences.getInstance().setCameraPictureQuality(1);
        updateQualityChecks();
        updateScreenRatio();
    }

    @OnClick(R.id.layout_quality_low)
    void OnclickLow() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        CameraPreferences.getInstance().setCameraPictureQuality(2);
        updateQualityChecks();
        updateScreenRatio();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three marks get the same tinted drawable. Visibility alone decides which one shows.
        photoQualityHigh.setImageDrawable(DrawableUtils.getTintedDrawable(getApplicationContext(),
                R.drawable.ikon_done, getResources().getColor(R.color.colorPrimary)));
        photoQualityStandard.setImageDrawable(DrawableUtils.getTintedDrawable(getApplicationContext(),
                R.drawable.ikon_done, getResources().getColor(R.color.colorPrimary)));
        photoQualityLow.setImageDrawable(DrawableUtils.getTintedDrawable(getApplicationContext(),
                R.drawable.ikon_done, getResources().getColor(R.color.colorPrimary)));
    }

    /**
     * All marks are hidden first, so at most one is visible. A stored value outside 0 to 2 leaves
     * none shown.
     */
    private void updateQualityChecks() {
        photoQualityLow.setVisibility(View.GONE);
        photoQualityStandard.setVisibility(View.GONE);
        photoQualityHigh.setVisibility(View.GONE);
        CameraPreferences cameraPreferences = CameraPreferences.getInstance();
        int quality = cameraPreferences.getCameraPictureQuality();
        // 0 = high, 1 = standard, 2 = low
        switch (quality) {
            case 0:
                photoQualityHigh.setVisibility(View.VISIBLE);
                break;
            case 1:
                photoQualityStandard.setVisibility(View.VISIBLE);
                break;
            case 2:
                photoQualityLow.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resyncing here makes the marks match the stored value even if it changed while the
        // screen was away.
        updateQualityChecks();
    }

    /**
     * Each accepted tap posts its own runnable on a new Handler for the current thread's looper.
     * Two taps within 500 ms post two runnables.
     */
    private void updateScreenRatio() {
        new Handler().postDelayed(new ImageQualityFinishRunnable(this), 500);
    }
}
