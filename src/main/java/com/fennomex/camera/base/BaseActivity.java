/*
 * Base for the app's MVP activities that handles layout inflation, view binding, status-bar and
 * notch setup, and optional immersive mode. onCreate picks a notch theme before the window is
 * built, then either starts ImmersionBar or records the screen aspect ratio, inflates getLayoutId,
 * binds ButterKnife, and finally adapts to notch screens. On every resume, when
 * fullScreenImmersive is set, navigation-hiding flags are reapplied.
 */
package com.fennomex.camera.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.fennomex.camera.base.mvp.impl.BaseMVPActivity;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.notchadaptation.NotchDetector;
import com.fennomex.camera.lite.notchadaptation.NotchUtils;

public abstract class BaseActivity extends BaseMVPActivity {
    /**
     * Height-to-width ratio shared by all instances and measured once per process; -1 means not
     * measured yet. For a 1080 by 2340 screen it becomes 2340 / 1080 ≈ 2.17.
     */
    private static float screenAspectRatio = -1;
    private static float aspectThreshold = 2.0f;

    /**
     * Subclasses set this to have refreshImmersive hide the navigation bar on each resume.
     */
    public boolean fullScreenImmersive = false;
    /**
     * True between onResume and onPause.
     */
    public boolean isResumed = false;
    protected ImmersionBar immersionBar;

    private void updateScreenRatio() {
        if (screenAspectRatio < 0) {
            Point point = CommonUtils.getScreenSize(this);
            // A null size leaves the ratio at -1, so the next call tries again.
            if (point != null) {
                screenAspectRatio = (float) point.y / point.x;
            }
        }
    }

    public int applyImmersiveFlags() {
        // Flags are ORed into the current visibility, so ones set elsewhere are kept.
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API level 19; older devices only get the
        // hidden navigation bar.
        if (Build.VERSION.SDK_INT >= 19) {
            visibility = visibility
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        } else {
            visibility = visibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        }
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        return visibility;
    }

    protected boolean shouldAdaptNotch() {
        return true;
    }

    public void refreshImmersive() {
        // Does nothing for activities that did not opt in.
        if (!fullScreenImmersive) {
            return;
        }
        updateScreenRatio();
        if (isImmersiveAllowed()) {
            applyImmersiveFlags();
        }
    }

    public boolean shouldUseImmersionBar() {
        return true;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
    }

    public boolean isImmersiveAllowed() {
        if (screenAspectRatio >= aspectThreshold) {
            return true;
        } else {
            return true;
        }
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // Preferences are resolved through the application context whichever activity asks.
        return getApplicationContext().getSharedPreferences(name, mode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9000 lets a started activity close this one: 9001 just finishes it, and 9002
        // also passes 9002 on as this activity's result so its own caller can react the same way.
        if (requestCode == 9000) {
            switch (resultCode) {
                case 9001:
                    finish();
                    break;
                case 9002:
                    setResult(9002);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate builds the window, which is why this check
        // comes first.
        if(shouldAdaptNotch() && NotchUtils.isNotchScreen(this)){
            setTheme(R.style.NotchActivityStyle);
        }
        super.onCreate(savedInstanceState);

        // When ImmersionBar is not used, the aspect ratio is measured here instead.
        if (shouldUseImmersionBar()) {
            initImmersionBar();
        } else {
            updateScreenRatio();
        }

        int layoutId = getLayoutId();
        // A layout id of 0 skips both setContentView and ButterKnife binding, leaving the subclass
        // to set its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        if(NotchUtils.isNotchScreen(this)){
            if(shouldAdaptNotch()) {
                NotchDetector.enableNotchSupport(this);
                NotchDetector.setDisplayInNotch(this,true);
                NotchDetector.setStatusBarInNotch(this,true);
                if(NotchUtils.isNotchFullscreenMode(this)){
                    ViewGroup childContainer = (ViewGroup)findViewById(android.R.id.content);
                    if (childContainer != null){
                        View firstChild = childContainer.getChildAt(0);//获取content的第一项child
                        if (firstChild != null && firstChild.getBackground() == null){
                            // setSystemUiVisibility replaces the whole flag set, so only
                            // FULLSCREEN is left; this runs only when the first content child has
                            // no background of its own.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                }
            } else if (NotchUtils.needsStatusBarOffset(this)) {
                // 适配全面屏手机，添加状态栏空间
                View contentView = findViewById(android.R.id.content);
                if (contentView == null) {
                    // This is the last step of onCreate, so returning only skips the margin.
                    return;
                }
                int offset = ImmersionBar.getStatusBarHeight(this);

                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // Only LinearLayout and FrameLayout params get the margin; with other param types
                // the content stays where it is.
                if (lp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
                    linearLayoutParams.topMargin = offset;
                    contentView.setLayoutParams(linearLayoutParams);
                } else if (lp instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) lp;
                    frameLayoutParams.topMargin = offset;
                    contentView.setLayoutParams(frameLayoutParams);
                }
            }
        }
    }

    /**
     * Return 0 to have onCreate skip inflation and binding.
     */
    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            // Null when shouldUseImmersionBar returned false, since only initImmersionBar creates
            // it.
            immersionBar.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        refreshImmersive();
    }
}
