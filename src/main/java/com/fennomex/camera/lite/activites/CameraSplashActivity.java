package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.fennomex.camera.lite.ad.AdManager;
import com.photoeditor.cutpaste.R;
import com.zalrelin.guide.host.GuideHost;

/**
 * The launcher. The guide host picks the guide: the privacy guide shows its own screen and
 * moves on from its start button; otherwise this shows the app's splash animation and, when it
 * ends, CameraSplashRunnable moves on (the gallery for the "gallery_shortcut" source, else the
 * guide's next screen). Every start, whichever way it goes on, requests the home screen's
 * interstitial (position 36) as CameraSplashRunnable does.
 */
public class CameraSplashActivity extends Activity {
    private static final long SPLASH_ANIMATION_MS = 800L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GuideHost guideHost;
    private String source;
    private View splashBackgroundView;
    private View animationTarget;

    static String getSource(CameraSplashActivity activity) {
        return activity.source;
    }

    static GuideHost getGuideHost(CameraSplashActivity activity) {
        return activity.guideHost;
    }

    static View getSplashBackgroundView(CameraSplashActivity activity) {
        return activity.splashBackgroundView;
    }

    static View getAnimationTarget(CameraSplashActivity activity) {
        return activity.animationTarget;
    }

    static void onSplashAnimationEnd(CameraSplashActivity activity) {
        activity.handler.post(new CameraSplashRunnable(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getStringExtra("from");
        AdManager.getInstance(this).loadAd(36, false);
        guideHost = new GuideHost(this);
        // An agreed user goes straight on: the host starts the next screen and finishes this one.
        guideHost.onCreate(this);
        if (isFinishing()) {
            return;
        }
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content.getChildCount() == 0) {
            // The guide shows nothing of its own: play the app's splash.
            setContentView(R.layout.screen_custom_splash);
            splashBackgroundView = findViewById(R.id.splash_background);
            animationTarget = findViewById(R.id.splash_logo);
            startSplashAnimation();
        }
    }

    private void startSplashAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.setDuration(SPLASH_ANIMATION_MS);
        set.setFillAfter(true);
        set.setAnimationListener(new CameraSplashAnimationListener(this));
        handler.post(new AnimationStartRunnable(this, set));
    }

    @Override
    protected void onStart() {
        super.onStart();
        guideHost.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        guideHost.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        guideHost.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (guideHost.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus is passed on as the visibility flag, which starts the guide's animation.
        guideHost.setVisible(hasFocus);
    }
}
