package com.fennomex.camera.lite.model.task;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * A one-time hint bubble pointing at a view: a popup with a text (or a given layout) and a small
 * arrow towards the anchor, placed above, below or beside it by gravity. It is dismissed by a touch
 * (inside and/or outside as configured) or when the anchor's window is hidden.
 */
public class GuideOverlay implements PopupWindow.OnDismissListener {

    public interface OnShowListener {
        void onShow(GuideOverlay overlay);
    }

    public interface OnDismissListener {
        void onDismiss(GuideOverlay overlay);
    }

    private final Context context;
    private final int gravity;
    private final CharSequence text;
    @LayoutRes
    private final int layoutRes;
    private final int textViewId;
    @ColorInt
    private final int backgroundColor;
    @ColorInt
    private final int arrowColor;
    private final float margin;
    private final float cornerRadius;
    private final float arrowSize;
    private final boolean dismissOnOutsideTouch;

    final View anchorView;
    final boolean animated;
    final boolean showArrow;
    boolean dismissOnInsideTouch;
    final boolean modal;
    final float maxWidth;
    final int arrowDirection;
    View.OnClickListener clickListener;
    OnShowListener showListener;
    OnDismissListener dismissListener;

    PopupWindow popupWindow;
    ViewGroup rootView;
    View contentView;
    LinearLayout contentLayout;
    ImageView arrowView;
    View pointerView;
    boolean dismissed;
    private ObjectAnimator animator;

    final PositionListener positionListener = new PositionListener(this);
    final ArrowPositionListener arrowLayoutListener = new ArrowPositionListener(this);
    final ShowOnLayoutListener showLayoutListener = new ShowOnLayoutListener(this);
    final UpdateOnLayoutListener animationLayoutListener = new UpdateOnLayoutListener(this);
    private final DismissWhenHiddenListener hiddenListener = new DismissWhenHiddenListener(this);

    private GuideOverlay(Builder b) {
        context = b.context;
        gravity = b.gravity;
        text = b.text;
        layoutRes = b.layoutRes;
        textViewId = b.textViewId;
        backgroundColor = b.backgroundColor;
        arrowColor = b.arrowColor == 0 ? b.backgroundColor : b.arrowColor;
        margin = b.margin;
        cornerRadius = b.cornerRadius;
        arrowSize = b.arrowSize;
        dismissOnOutsideTouch = b.dismissOnOutsideTouch;
        dismissOnInsideTouch = b.dismissOnInsideTouch;
        anchorView = b.anchorView;
        animated = b.animated;
        showArrow = b.showArrow;
        modal = b.modal;
        maxWidth = b.maxWidth;
        clickListener = b.clickListener;
        showListener = b.showListener;
        dismissListener = b.dismissListener;
        // the arrow points back at the anchor: 0 left, 1 up, 2 right, 3 down
        switch (gravity) {
            case Gravity.START:
            case Gravity.LEFT:
                arrowDirection = 2;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                arrowDirection = 0;
                break;
            case Gravity.TOP:
                arrowDirection = 3;
                break;
            default:
                arrowDirection = 1;
                break;
        }
        rootView = (ViewGroup) anchorView.getRootView();
        createPopup();
    }

    private void createPopup() {
        if (layoutRes != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
            View textView = textViewId != 0 ? contentView.findViewById(textViewId) : null;
            if (textView instanceof TextView && text != null) {
                ((TextView) textView).setText(text);
            }
        } else {
            TextView textView = new TextView(context);
            textView.setText(text);
            int pad = (int) LayoutUtils.dpToPx(8f);
            textView.setPadding(pad, pad, pad, pad);
            contentView = textView;
        }
        if (backgroundColor != 0) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(backgroundColor);
            bg.setCornerRadius(cornerRadius);
            contentView.setBackground(bg);
        }

        contentLayout = new LinearLayout(context);
        boolean vertical = arrowDirection == 1 || arrowDirection == 3;
        contentLayout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        int size = (int) (arrowSize > 0 ? arrowSize : LayoutUtils.dpToPx(8f));
        arrowView = new ImageView(context);
        arrowView.setImageDrawable(new ArrowDrawable(arrowColor, arrowDirection));
        LinearLayout.LayoutParams arrowParams = vertical ? new LinearLayout.LayoutParams(size * 2, size) : new LinearLayout.LayoutParams(size, size * 2);
        arrowParams.gravity = Gravity.CENTER;
        ViewGroup.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (arrowDirection == 1 || arrowDirection == 0) {
            if (showArrow) {
                contentLayout.addView(arrowView, arrowParams);
            }
            contentLayout.addView(contentView, contentParams);
        } else {
            contentLayout.addView(contentView, contentParams);
            if (showArrow) {
                contentLayout.addView(arrowView, arrowParams);
            }
        }
        contentLayout.setVisibility(View.INVISIBLE);
        if (clickListener != null) {
            contentLayout.setOnClickListener(new ClickListener(this));
        }

        popupWindow = new PopupWindow(context);
        popupWindow.setOnDismissListener(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor(new TouchListener(this));
        popupWindow.setContentView(contentLayout);
    }

    public void show() {
        if (dismissed) {
            return;
        }
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(positionListener);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(hiddenListener);
        rootView.post(new ShowPopupTask(this));
    }

    /**
     * Shows or hides the bubble's text view (the title).
     */
    public void setTitleVisible(boolean visible) {
        View title = textViewId != 0 ? contentView.findViewById(textViewId) : contentView;
        if (title != null) {
            title.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether a touch inside the bubble closes it.
     */
    public void setCloseVisible(boolean visible) {
        dismissOnInsideTouch = visible;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Same as isShowing, for holders that treat the overlay as a running task.
     */
    public boolean isRunning() {
        return isShowing();
    }

    public void cancel() {
        dismiss();
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        dismissed = true;
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
            animator = null;
        }
        if (rootView != null) {
            LayoutUtils.removeOnGlobalLayoutListener(rootView, hiddenListener);
        }
        popupWindow = null;
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    /**
     * Where the popup goes on screen: centred on the anchor on the other axis, and beside the
     * anchor on the gravity side, margin apart.
     */
    PointF calculatePopupLocation() {
        PointF location = new PointF();
        RectF anchor = LayoutUtils.getViewRect(anchorView);
        float width = contentLayout.getWidth();
        float height = contentLayout.getHeight();
        switch (arrowDirection) {
            case 2:
                location.x = anchor.left - width - margin;
                location.y = anchor.centerY() - height / 2f;
                break;
            case 0:
                location.x = anchor.right + margin;
                location.y = anchor.centerY() - height / 2f;
                break;
            case 3:
                location.x = anchor.centerX() - width / 2f;
                location.y = anchor.top - height - margin;
                break;
            default:
                location.x = anchor.centerX() - width / 2f;
                location.y = anchor.bottom + margin;
                break;
        }
        return location;
    }

    /**
     * A gentle bob towards the anchor, repeated while the guide is shown.
     */
    void startAnimation() {
        boolean vertical = arrowDirection == 1 || arrowDirection == 3;
        float distance = LayoutUtils.dpToPx(6f);
        animator = ObjectAnimator.ofFloat(contentLayout, vertical ? "translationY" : "translationX", -distance, distance, -distance);
        animator.setDuration(1200);
        animator.addListener(new LoopAnimatorListener(this));
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private int gravity = Gravity.BOTTOM;
        private CharSequence text;
        private int layoutRes;
        private int textViewId;
        private int backgroundColor;
        private int arrowColor;
        private float margin;
        private float cornerRadius;
        private float arrowSize;
        private float maxWidth;
        private boolean animated;
        private boolean showArrow = true;
        private boolean modal;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private View.OnClickListener clickListener;
        private OnShowListener showListener;
        private OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder anchorView(View view) {
            anchorView = view;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder backgroundColor(@ColorInt int color) {
            backgroundColor = color;
            return this;
        }

        public Builder arrowColor(@ColorInt int color) {
            arrowColor = color;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        /**
         * A blend-mode id (such as src_atop) for the bubble colours; the bubble is drawn with its
         * plain colours either way.
         */
        public Builder overlayMode(int mode) {
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder showArrow(boolean show) {
            showArrow = show;
            return this;
        }

        public Builder contentView(@LayoutRes int layout, int textViewId) {
            layoutRes = layout;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(@StringRes int textRes) {
            text = context.getString(textRes);
            return this;
        }

        public Builder cornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public Builder arrowSize(float size) {
            arrowSize = size;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        public Builder setTarget(View view) {
            return anchorView(view);
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setOffset(float offset) {
            return margin(offset);
        }

        public Builder setDismissible(boolean dismissible) {
            dismissOnInsideTouch = dismissible;
            dismissOnOutsideTouch = dismissible;
            return this;
        }

        public Builder setRounded(boolean rounded) {
            cornerRadius = rounded ? LayoutUtils.dpToPx(8f) : 0f;
            return this;
        }

        public Builder setHighlightTarget(boolean highlight) {
            modal = highlight;
            return this;
        }

        public GuideOverlay build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("anchorView is required");
            }
            return new GuideOverlay(this);
        }
    }
}
