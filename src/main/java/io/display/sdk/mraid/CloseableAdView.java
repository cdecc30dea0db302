/*
 * Builds and manages an ad container: a RelativeLayout holding the supplied content view plus an
 * optional round close button in its top-right corner. setContentView must come before
 * setupLayout, because setupLayout fills the container, posts an animate-in task and lays out the
 * button, which sets layout params on the content view. The button then appears at once or after
 * an appearance delay. It starts with a lighter gradient, and showCloseButton switches it to a
 * darker one with an X and a new click handler. reset drops the view references, after which
 * setupLayout, animateWhenVisible and showCloseButton return early.
 */
package io.display.sdk.mraid;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Displays ad content that can be closed.
 *
 * @exclude
 */
public class CloseableAdView extends AdView {

    /**
     * Seconds used by startCloseCountdown, which multiplies the value by 1000; showCloseButton
     * sets it to zero.
     */
    int closeCountdown;
    ArrayList<Integer> pendingPixels;
    private final int defaultPaddingX = 14;
    private final int defaultPaddingY = 14;
    /**
     * Created by layoutCloseButton and cleared by reset; showCloseButton treats a null button as
     * having no layout.
     */
    TextView closeButton;
    RelativeLayout closeButtonContainer;
    /**
     * Root view created in the constructor; once reset nulls it, setupLayout, animateAdIn and
     * animateWhenVisible do nothing.
     */
    RelativeLayout adContainer;
    /**
     * Application context rather than the one passed in, used to create the views and to read
     * display metrics in dpToPx.
     */
    private Context appContext;
    private View contentView;
    /**
     * Pending appearance task, kept so cancelTimers and the task itself can remove it from the
     * container's queue.
     */
    private CloseButtonRunnable closeButtonRunnable;
    /**
     * Current countdown; startCloseTimer cancels any earlier one before replacing it, and
     * cancelTimers nulls it.
     */
    private CountDownTimer closeButtonTimer;
    private OnCloseEnabledListener closeEnabledListener;
    private OnOpenListener openListener;
    OnCloseListener closeListener;

    public CloseableAdView(Context context) {
        pendingPixels = new ArrayList<Integer>();
        appContext = context.getApplicationContext();
        adContainer = new RelativeLayout(appContext);
        // Left-to-right layout on API 17 and later keeps the button's ALIGN_PARENT_RIGHT and
        // ALIGN_PARENT_END rules on the same side.
        if (Build.VERSION.SDK_INT >= 17) {
            adContainer.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Builds a countdown from the closeButtonDelay option, read as milliseconds, and starts it;
     * without that option the button is enabled at once.
     */
    private void startCloseDelay() {
        if (hasOption("closeButtonDelay")) {
            startCloseTimer(getIntOption("closeButtonDelay"));
            closeButtonTimer.start();
        } else {
            showCloseButton();
        }
    }

    /**
     * Switches the button to its enabled look and handler, and returns early if the layout was
     * never built or was reset. Clearing both listeners drops the handlers set in
     * layoutCloseButton, so afterwards only the button responds, through CloseClickListener.
     */
    final void showCloseButton() {
        if (this.closeButton == null) {
            return;
        }

        // Zeroing the countdown means a later startCloseCountdown builds a zero-length timer.
        this.closeCountdown = 0;
        closeButton.setText("X");
        // Darker than the LTGRAY to DKGRAY gradient set in layoutCloseButton, marking the enabled
        // state.
        applyCloseButtonBackground(new int[]{Color.DKGRAY, Color.BLACK});
        //remove all previous subscriptions
        closeButton.setOnClickListener(null);
        closeButtonContainer.setOnClickListener(null);
        closeButton.setOnClickListener(new CloseClickListener(this));

        // Notified only after the new click handler is in place.
        if (closeEnabledListener != null) {
            closeEnabledListener.onCloseEnabled();
        }

    }

    /**
     * Reached either straight from animateAdIn or through CloseAnimationListener when the entry
     * animation ends; without an open listener nothing happens.
     */
    final void notifyOpen() {
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    private void animateAdIn() {

        if (this.adContainer == null) {
            return;
        }

        // The entry is animated only with rotate enabled on API 16 or later; otherwise the
        // container is shown and opening is reported at once.
        if (isOptionEnabled("rotate")) {
            if (Build.VERSION.SDK_INT >= 16) {
                ObjectAnimator animator;
                // MRAID ads slide in from the right by one container width over 800 ms; others
                // turn about the vertical axis from 270 degrees, edge-on, to 360, flat, over 1200
                // ms.
                if (isOptionEnabled("mraidAd")) {
                    animator = ObjectAnimator.ofFloat(this.adContainer, "translationX",
                            this.adContainer.getWidth(), 0);
                    animator.setDuration(800);
                } else {
                    animator = ObjectAnimator.ofFloat(this.adContainer, "rotationY", 270, 360);
                    animator.setDuration(1200);
                }
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                // The container hidden by setupLayout stays hidden until this listener reveals it
                // as the animation starts.
                animator.addListener(new CloseAnimationListener(this));
                animator.start();
            } else {
                this.adContainer.setVisibility(View.VISIBLE);
                notifyOpen();
            }
        } else {
            this.adContainer.setVisibility(View.VISIBLE);
            notifyOpen();
        }

    }

    private void layoutCloseButton() {

        closeButton = new TextView(appContext);
        closeButtonContainer = new RelativeLayout(appContext);

        // Base size is 21 dp in pixels, scaled by 0.7 for MRAID and VAST ads; the compound
        // assignment truncates, so at density 2.0 the 42 px become 29.
        int size = dpToPx(getCloseButtonSize());
        if (this.isOptionEnabled("mraidAd") || this.isOptionEnabled("vastAd")) {
            size *= 0.7f;
        }
        this.closeButton.setTextColor(Color.WHITE);

        // The button is a square of twice the size and its container a square of three times the
        // size, so with size 42 they are 84 and 126 px, and taps around the button land on the
        // container's own handler.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(size * 2, size * 2);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (Build.VERSION.SDK_INT >= 17) {
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        }
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        this.closeButton.setLayoutParams(buttonParams);
        this.closeButton.setGravity(Gravity.CENTER);
        this.closeButton.setTypeface(this.closeButton.getTypeface(), Typeface.BOLD);
        applyCloseButtonBackground(new int[]{Color.LTGRAY, Color.DKGRAY});

        this.closeButton.setOnClickListener(new CloseButtonClickListener(this));
        this.closeButtonContainer.setOnClickListener(new CloseContainerClickListener(this));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size * 3, size * 3);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, Gravity.END);
        }
        this.closeButtonContainer.setLayoutParams(layoutParams);
        closeButtonContainer.addView(closeButton);

        RelativeLayout.LayoutParams contentLayoutParams;
        // MRAID and VAST content fills the container; other content fills the width and wraps its
        // height.
        if (this.isOptionEnabled("mraidAd") || this.isOptionEnabled("vastAd")) {

            contentLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        } else {
            contentLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Unless a margins option is set, the content is inset by size pixels on every side.
        if (!hasOption("margins")) {
            contentLayoutParams.setMargins(size, size, size, size);
        }
        // contentView must already be set, or this call fails.
        contentView.setLayoutParams(contentLayoutParams);

    }

    public View getCloseButtonContainer() {
        return this.closeButtonContainer;
    }

    public View getContentView() {
        return this.contentView;
    }

    public View getAdContainer() {
        return this.adContainer;
    }

    /**
     * Stops the countdown and drops the pending appearance task; unlike cancelCloseTimer, it also
     * clears the timer reference.
     */
    public void cancelTimers() {
        if (this.closeButtonTimer != null) {
            this.closeButtonTimer.cancel();

            this.closeButtonTimer = null;
        }
        if (this.adContainer != null) {
            this.adContainer.removeCallbacks(this.closeButtonRunnable);
        }
    }

    /**
     * Clears the layout references and empties a content view that is a ViewGroup; timers and
     * pending tasks are left as they are.
     */
    public void reset() {
        this.closeButton = null;
        this.closeButtonContainer = null;
        if (this.contentView != null && this.contentView instanceof ViewGroup) {
            ((ViewGroup) this.contentView).removeAllViews();
        }
        this.contentView = null;
        this.adContainer = null;
        this.appContext = null;
    }

    public void setupLayout() {

        if (this.adContainer == null) {
            return;
        }

        int paddingX, paddingY;
        // Missing padding options mean zero; X applies to left and right, Y to top and bottom.
        if (hasOption("paddingY")) {
            paddingY = getIntOption("paddingY");
        } else {
            paddingY = 0;
        }
        if (hasOption("paddingX")) {
            paddingX = getIntOption("paddingX");
        } else {
            paddingX = 0;
        }

        //remove all older views
        this.adContainer.removeAllViews();

        // Hidden here so the entry animation's listener can reveal it.
        if (isOptionEnabled("rotate")) {
            this.adContainer.setVisibility(View.INVISIBLE);
        }

        this.adContainer.setPadding(paddingX, paddingY, paddingX, paddingY);
        // Content goes in at index 0 so the close button container, added at index 1, draws above
        // it.
        this.adContainer.addView(this.contentView, 0);
        // Posting runs the animate-in task later on the container's thread, after
        // layoutCloseButton and the rest of this method.
        this.adContainer.post(new AnimateInTask(this));
        // Must run before the button container is added below, because this call creates that
        // container.
        layoutCloseButton();

        //show close button or start the timer if there is one
        if (isOptionEnabled("closeButton")) {
            // With an appearance delay the container is added only when CloseButtonRunnable fires;
            // otherwise it is added now.
            if (hasOption("closeButtonAppearanceDelay")) {
                this.closeButtonRunnable = new CloseButtonRunnable();
                this.adContainer.postDelayed(this.closeButtonRunnable, getIntOption("closeButtonAppearanceDelay"));
            } else {
                startCloseDelay();
                this.adContainer.addView(this.closeButtonContainer, 1);
            }
        }
    }

    /**
     * Scales by display density, e.g. 21 dp at density 2.0 gives 42 px; the cast truncates.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                appContext.getResources().getDisplayMetrics());
    }

    /**
     * Takes closeCountdown as seconds, so 5 gives a 5000 ms timer, and starts it at once.
     */
    public void startCloseCountdown() {
        startCloseTimer(closeCountdown * 1000);
        closeButtonTimer.start();
    }

    /**
     * Draws a top-to-bottom two-colour oval with a 6 px white stroke at alpha 230 of 255;
     * setBackground exists from API 16, so older releases use setBackgroundDrawable.
     */
    private void applyCloseButtonBackground(int[] colorArray) {
        GradientDrawable layer1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorArray);
        layer1.setShape(GradientDrawable.OVAL);
        layer1.setStroke(6, Color.WHITE);
        layer1.setAlpha(230);
        layer1.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        if (Build.VERSION.SDK_INT >= 16) {
            closeButton.setBackground(layer1);
        } else {
            closeButton.setBackgroundDrawable(layer1);
        }

    }

    void animateWhenVisible(final int delayMillis) {
        if (adContainer == null) {
            return;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect overwrites rect and returns whether any part of the container is
        // visible.
        adContainer.getHitRect(rect);
        if (adContainer.getLocalVisibleRect(rect)) {
            //the container is visible now
            animateAdIn();
        } else {
            // new Handler() binds to the calling thread's Looper, so callers need a thread with
            // one; the task is posted to run after delayMillis, with the same delay passed on.
            Handler handler = new Handler();
            handler.postDelayed(new AnimateWhenVisibleTask(this, delayMillis), delayMillis);
        }
    }

    /**
     * Stops the countdown but keeps the timer object, which startCloseTimer later replaces.
     */
    public void cancelCloseTimer() {
        if (closeButtonTimer != null) {
            closeButtonTimer.cancel();
        }
    }

    private void startCloseTimer(long countdownMillis) {
        if (this.closeButtonTimer != null) {
            this.closeButtonTimer.cancel();
        }
        // A 250 ms interval gives four ticks a second; the timer is not started here, so callers
        // call start.
        this.closeButtonTimer = new CloseButtonCountDownTimer(this, countdownMillis, 250);
    }

    public void setCloseEnabledListener(OnCloseEnabledListener listener) {
        closeEnabledListener = listener;
    }

    public void setOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Runs after closeButtonAppearanceDelay ms: starts the close delay or enables the button, then
     * adds the button container above the content.
     */
    private class CloseButtonRunnable implements Runnable {

        @Override
        public void run() {

            //show close button
            startCloseDelay();

            if (adContainer != null) {
                adContainer.addView(closeButtonContainer, 1);
                // Also removes any other copy of this task still queued on the container.
                adContainer.removeCallbacks(closeButtonRunnable);
            }
        }
    }

    /**
     * Inverse of dpToPx using densityDpi over the 160 dpi baseline, with density times 160 when
     * densityDpi is zero; e.g. 84 px at 320 dpi gives 42 dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = contentView.getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        if (densityDpi == 0) {
            densityDpi = (int) (displayMetrics.density * 160f);
        }
        return (int) (px / (densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Close button size in dp, before pixel conversion and the 0.7 scaling.
     */
    private int getCloseButtonSize() {
        return 21;
    }

    /**
     * Called by showCloseButton once the button is enabled.
     */
    public abstract static class OnCloseEnabledListener {
        public abstract void onCloseEnabled();
    }

    /**
     * Called by notifyOpen once the ad is shown.
     */
    public abstract static class OnOpenListener {
        public abstract void onOpen();
    }

    public abstract static class OnCloseListener {
        public abstract void onClose();
    }

}
