/*
 * Shows a one-time animated guide dialog for face swap and reports that it was shown. The
 * Companion decides whether to show it from a remote enabled flag and a local new flag, shows it,
 * and then clears the local flag so later calls skip it. Once shown, the dialog plays its
 * animation, and AnimationEndListener closes it when the animation ends. dismiss cancels any
 * running animation first.
 */
package com.fennomex.camera.lite.faceswap.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.faceswap.FaceSwapManager;
import com.fennomex.camera.lite.faceswap.R;
import com.fennomex.camera.lite.faceswap.compose.FaceSwapPreferences;
import com.fennomex.camera.lite.faceswap.config.FaceSwapGuidePrefs;

import kotlin.jvm.internal.Intrinsics;

public final class FaceSwapGuideDialog extends Dialog {

    private final String fromSource;
    private LottieAnimationView animationView;
    private boolean debug;
    private final String logTag = debug ? "javaClass" : null;
    public static final Companion Companion = new Companion();

    // Accessors used by AnimationEndListener
    public static final boolean isDebug(FaceSwapGuideDialog dialog) {
        return dialog.debug;
    }

    public static final String getLogTag(FaceSwapGuideDialog dialog) {
        return dialog.logTag;
    }

    @Override
    public void dismiss() {
        // Stops the animation before the window goes away.
        if (animationView != null) {
            animationView.cancelAnimation();
        }
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_face_swap_guide_view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        animationView = findViewById(R.id.lottie_view);
        if (animationView != null) {
            // A repeat count of 1 plays the animation twice; after that it ends and the listener
            // dismisses the dialog.
            animationView.setRepeatCount(1);
        }
        if (animationView != null) {
            animationView.addAnimatorListener((Animator.AnimatorListener) new AnimationEndListener(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window w = getWindow();
        if (w == null) {
            // A missing window raises a NullPointerException here.
            Intrinsics.throwNpe();
            throw null;
        }
        w.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // super.show() creates the dialog on its first show and runs onCreate, so animationView is
        // set before it is played.
        super.show();
        if (animationView != null) animationView.playAnimation();
        reportShown();
    }

    private void reportShown() {
        if (debug) {
            Log.d(logTag, "abc-xyz-logXalShow faceswap_instruction_box  " + fromSource);
        }
        LogSink eventWatch = FaceSwapManager.getWatcher();
        if (eventWatch != null) {
            eventWatch.reportEvent("faceswap_instruction_box", fromSource);
        }
    }

    public FaceSwapGuideDialog(Context cxt, String fromSource) {
        super(cxt);

        this.fromSource = fromSource;
    }

    public static final class Companion {

        private Companion() {
        }

        public final void showGuide(Context cxt, String fromSource, DialogInterface.OnDismissListener listener) {
            if (!this.shouldShow(cxt)) {
                // When the guide is skipped, the listener is still called, with a null dialog.
                // Callers therefore continue on the same path either way.
                listener.onDismiss(null);
                return;
            }
            final Dialog dialog = new FaceSwapGuideDialog(cxt, fromSource);
            dialog.setOnDismissListener(listener);
            DialogUtils.showSafely(dialog);
            // The flag is cleared after showing, so the guide does not appear again unless
            // setGuideNew(true) is called.
            FaceSwapPreferences.instance.setGuideNew(cxt, false);
        }

        private boolean shouldShow(Context cxt) {
            // Both flags default to true when unset, so the guide shows on first use unless it is
            // disabled remotely.
            return new FaceSwapGuidePrefs(cxt).isGuideEnabled() &&
                    FaceSwapPreferences.instance.isGuideNew(cxt);
        }
    }

    static public void showIfNeeded(Context cxt, String from, DialogInterface.OnDismissListener listener) {
        Companion.showGuide(cxt, from, listener);
    }


}
