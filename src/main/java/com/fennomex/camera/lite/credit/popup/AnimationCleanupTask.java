/*
 * Bolts continuation that runs when a task completes. It cancels a Lottie animation, removes every
 * view from the CoinFlyAnimator's container and, if that animator is not already running, starts
 * its animations again for the stored activity and ids. then ignores the task's result and always
 * returns Unit.INSTANCE.
 */
package com.fennomex.camera.lite.credit.popup;

import android.app.Activity;
import android.view.ViewGroup;

import bolts.Continuation;
import bolts.Task;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;

final class AnimationCleanupTask<TTaskResult, TContinuationResult> implements Continuation<Void, Object> {
    final CoinFlyAnimator owner;
    final LottieAnimationView lottieView;
    final Activity activity;
    final int[] ids;

    @Override
    public Object then(Task<Void> task) {
        onTaskCompleted(task);
        return Unit.INSTANCE;
    }

    public final void onTaskCompleted(Task<Void> it) {
        this.lottieView.cancelAnimation();
        ViewGroup root = CoinFlyAnimator.getContainer(owner);
        if (root != null) {
            root.removeAllViews();
        }
        // Checked after the container is cleared, so a run that is already in progress is not
        // started a second time.
        if (!CoinFlyAnimator.isAnimating(owner)) {
            CoinFlyAnimator.startAnimations(owner, activity, ids);
        }
    }

    AnimationCleanupTask(CoinFlyAnimator owner, LottieAnimationView lottieView, Activity activity, int[] ids) {
        this.owner = owner;
        this.lottieView = lottieView;
        this.activity = activity;
        this.ids = ids;
    }
}
