/*
 * Shows a full-height, transparent dialog that first spins a progress wheel and then, after a
 * success tick animation, reveals a native ad view under a title. Views are looked up in onCreate,
 * so showContent, showLoading and playSuccessAnimation need the dialog to have been created first,
 * while setTitle and setNativeAd quietly skip before that. The owner supplies a Listener that gets
 * cancellation both from the back key, when cancelable, and from the ad view's cancel action.
 */
package com.fennomex.camera.lite.ad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.ad.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.AnimationLoader;
import com.fennomex.camera.lite.widget.ProgressWheel;
import com.fennomex.camera.lite.widget.SuccessTickView;

import org.galvalor.stark.openapi.NativeAd2;

public class AdDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null, in which case a cancelable dialog ignores back presses and cancel taps.
     */
    private Listener listener = null;
    public boolean cancelable;
    private String title;

    private DialogInternalAdView adView;
    private FrameLayout contentContainer;
    private ProgressWheel progressWheel;
    private SuccessTickView successTick;
    private View leftMask;
    private View rightMask;
    /**
     * Loaded in onCreate. It must hold at least two children: index 0 for the left mask and index
     * 1 for the right.
     */
    private AnimationSet maskAnimations;
    private TextView titleView;

    public AdDialog(Context context, Listener listener, String title, boolean cancelable) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.cancelable = cancelable;
    }

    public View getLoadingView() {
        return findViewById(R.id.loading);
    }

    public void showContent() {
        progressWheel.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        progressWheel.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // A cancelable dialog routes back to the listener instead of dismissing itself, which
        // leaves removal to the owner. Otherwise the platform default runs under the setCancelable
        // value applied in onCreate.
        if (cancelable) {
            if (listener != null) {
                listener.onCancelled();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps the throttle rejects are ignored, so only accepted taps reach the listener.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        if (view.getId() == R.id.action_cancel && listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ad_dialog);
        setCancelable(cancelable);
        maskAnimations = (AnimationSet) AnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);

        contentContainer = findViewById(R.id.success_frame);
        successTick = findViewById(R.id.success_tick);
        progressWheel = findViewById(R.id.progressWheel);
        progressWheel.setBarColor(getContext().getResources().getColor(R.color.success_stroke_color));
        leftMask = contentContainer.findViewById(R.id.mask_left);
        rightMask = contentContainer.findViewById(R.id.mask_right);
        adView = findViewById(R.id.dialogInternalAdView);
        titleView = findViewById(R.id.tv_title);
        // This dialog handles the ad view's cancel button in onClick, which matches on the
        // action_cancel id.
        adView.setCancelText(getContext().getResources().getString(R.string.camera_internal_cancel));
        adView.setCancelListener(this);
        titleView.setText(title);
    }

    @Override
    public void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is the full physical display height in pixels, taken from system metrics rather
        // than from the window.
        params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Before onCreate the title view does not exist yet, so the call is dropped; the
        // constructor's title is applied in onCreate instead.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void playSuccessAnimation(final Animation.AnimationListener listener) {
        final Animation successBowAnim = AnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        progressWheel.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);
        // Each mask starts its half of the mask set, then the tick animation gets the caller's
        // listener. For showAd that listener is AdAnimationListener, which reveals the ad when its
        // onAnimationEnd fires.
        leftMask.startAnimation(maskAnimations.getAnimations().get(0));
        rightMask.startAnimation(maskAnimations.getAnimations().get(1));
        successTick.startTickAnim(listener);
        rightMask.startAnimation(successBowAnim);
    }

    public void setNativeAd(NativeAd2 ad) {
        if (adView != null) {
            adView.setNativeAd(ad);
        }
    }

    public interface Listener {
        void onCancelled();
    }
}
