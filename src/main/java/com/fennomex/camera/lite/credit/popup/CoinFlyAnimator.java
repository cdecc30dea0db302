package com.fennomex.camera.lite.credit.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import bolts.Task;

/**
 * Coins flying from the middle of the screen into the balance icon. The coins live in a
 * full-screen container over the activity's content; each coin's animation ends in
 * ToastRemoveAnimListener, and the last one hides the container.
 */
public final class CoinFlyAnimator {

    /** Called when a coin has landed. */
    public interface AnimListener {
        void onAnimEnd();
    }

    static final int MAX_COINS = 8;
    static final long FLY_MILLIS = 700L;
    static final long STAGGER_MILLIS = 60L;

    private ViewGroup container;
    private AnimatorSet[] animatorSets;
    private AnimListener listener;
    private int count;

    public final void setAnimListener(AnimListener listener) {
        this.listener = listener;
    }

    /**
     * Flies coins for an amount to the point target (window coordinates). With isFly they leave
     * at once; otherwise after a short pause.
     */
    public final void fly(Activity activity, int[] target, int amount, boolean isFly) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (container == null) {
            container = new FrameLayout(activity);
            decor.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.setVisibility(View.VISIBLE);
        count = Math.max(1, Math.min(MAX_COINS, amount / 10));
        LottieAnimationView lottieView = new LottieAnimationView(activity);
        Task.delay(isFly ? 0L : 300L).continueWith(new AnimationCleanupTask<Void, Object>(this, lottieView, activity, target), Task.UI_THREAD_EXECUTOR);
    }

    public final void cancel() {
        if (animatorSets != null) {
            for (AnimatorSet set : animatorSets) {
                if (set != null) {
                    set.cancel();
                }
            }
        }
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    public static ViewGroup getContainer(CoinFlyAnimator owner) {
        return owner.container;
    }

    public static AnimatorSet[] getAnimatorSets(CoinFlyAnimator owner) {
        return owner.animatorSets;
    }

    public static AnimListener getListener(CoinFlyAnimator owner) {
        return owner.listener;
    }

    public static int getCount(CoinFlyAnimator owner) {
        return owner.count;
    }

    public static boolean isAnimating(CoinFlyAnimator owner) {
        if (owner.animatorSets == null) {
            return false;
        }
        for (AnimatorSet set : owner.animatorSets) {
            if (set != null && set.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /** Starts one animation per coin from the screen's middle to target. */
    public static void startAnimations(CoinFlyAnimator owner, Activity activity, int[] target) {
        ViewGroup root = owner.container;
        if (root == null || activity.isFinishing()) {
            return;
        }
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        float startX = root.getWidth() / 2f - size / 2f;
        float startY = root.getHeight() / 2f - size / 2f;
        owner.animatorSets = new AnimatorSet[owner.count];
        for (int i = 0; i < owner.count; i++) {
            ImageView coin = new ImageView(activity);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(0xFF, 0xC1, 0x07));
            shape.setStroke(Math.max(1, size / 12), Color.rgb(0xE0, 0x9A, 0x00));
            coin.setImageDrawable(shape);
            root.addView(coin, new FrameLayout.LayoutParams(size, size));
            coin.setX(startX);
            coin.setY(startY);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(coin, View.X, startX, target[0] - size / 2f),
                    ObjectAnimator.ofFloat(coin, View.Y, startY, target[1] - size / 2f),
                    ObjectAnimator.ofFloat(coin, View.ALPHA, 1f, 0.6f));
            set.setDuration(FLY_MILLIS);
            set.setStartDelay(i * STAGGER_MILLIS);
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new ToastRemoveAnimListener(owner, coin, i));
            owner.animatorSets[i] = set;
            set.start();
        }
    }
}
