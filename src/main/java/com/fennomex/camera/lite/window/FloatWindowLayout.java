/*
 * Base view for windows shown by FloatWindowService. After its first layout it slides down from
 * one full height above its position. dismiss slides it back up and then asks the service to hide
 * the window given by getWindowID. Releasing the Back key, the Home key and the recent-apps key
 * each lead to dismiss. animEnabled, read from a styled attribute, chooses between the animated
 * path and an immediate hide. The layout, its global-layout listener and its animator listener
 * share translationHeight and animator through package-private fields.
 */
package com.fennomex.camera.lite.window;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.fennomex.camera.lite.R;

public abstract class FloatWindowLayout extends FrameLayout {

    /**
     * Key sent to FloatWindowService.hideWindow on dismiss, so it must match the ID the window was
     * shown under.
     */
    protected abstract int getWindowID();

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; the two calls
     * stay paired.
     */
    private HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();

    boolean animEnabled = true;
    /**
     * Slide distance in pixels; it stays zero until the first global layout stores the measured
     * height.
     */
    int translationHeight;
    /**
     * The running slide animator, if any; clearAnimation cancels it before a new one is created.
     */
    ObjectAnimator animator;

    public FloatWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, action)) {
                final String reason = intent.getStringExtra("reason");
                // ACTION_CLOSE_SYSTEM_DIALOGS carries a reason extra; only the Home and
                // recent-apps reasons dismiss, and any other reason is ignored.
                if (TextUtils.equals(reason, "homekey")
                        || TextUtils.equals(reason, "recentapps")) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // An animator is only ever assigned in animated mode. Cancelling a running dismiss
        // animator still delivers onAnimationEnd to its listener, so the window is hidden at once.
        if (animEnabled) {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        if (animEnabled) {
            // Stops any animator left over from an earlier attachment before the first-layout
            // slide-in starts.
            clearAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(homeKeyReceiver);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming INVISIBLE or GONE stops any slide in progress.
        if (animEnabled && visibility != VISIBLE) {
            clearAnimation();
        }
    }

    public FloatWindowLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        // attrs is null when the view is built in code; animEnabled then keeps its default of
        // true.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FloatWindowLayout);
            if (typedArray != null) {
                // Index 0 is the first attribute of the FloatWindowLayout styleable; if it is
                // absent, animation stays on.
                animEnabled = typedArray.getBoolean(0, true);
                typedArray.recycle();
            }
        }
        // Lets the view hold focus in touch mode, so that Back key events reach its OnKeyListener.
        setFocusableInTouchMode(true);
        setOnKeyListener(new FloatWindowKeyListener(this));

        ViewTreeObserver vto = getViewTreeObserver();
        // Height is unknown until layout, so the slide-in is started from this listener, which
        // removes itself after one call.
        vto.addOnGlobalLayoutListener(new FloatWindowLayoutListener(this));
    }

    public final void dismiss(){
        if (animEnabled) {
            clearAnimation();
            // Starts from the current offset, so a half-finished slide-in reverses from where it
            // stands. For example, height 400 at offset -150 animates from -150 to -400 over 300
            // ms.
            animator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -translationHeight);
            animator.setDuration(300);
            animator.addListener(new FloatWindowAnimatorListener(this));
            animator.start();
        } else {
            // Without animation the window is removed right away.
            Context context = getContext();
            if (context != null) {
                FloatWindowService.hideWindow(context, getWindowID());
            }
        }
    }
}
