/*
 * Shows one drawable from a resource array as a toggle that steps through states and can skip
 * disabled indexes. Two ImageViews trade roles during a change. onSlideStart loads the new state's
 * image into the off-screen view and blocks selection. The SmoothViewGroup offset animation then
 * slides that view in through onLayout. onSlideEnd notifies the OnStateChangeListener and
 * re-enables selection. Without animation, the visible view is updated and the listener is called
 * at once.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennomex.camera.lite.R;

public class MultiToggleViewGroup extends SmoothViewGroup {

    private ImageView[] imageViews;
    private OnStateChangeListener stateListener;
    private int[] imageIds;
    private int iconSize;
    private boolean clickEnabled;
    /**
     * Current index into imageIds, or -1 before any state has been chosen.
     */
    private int state;
    private int[] disabledIndexes;

    public interface OnStateChangeListener {

        void onStateChanged(View view, int state);
    }

    public MultiToggleViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiToggleViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        imageViews = new ImageView[2];
        clickEnabled = true;
        state = -1;

        // This must run before createImageViews, which needs imageIds and iconSize and creates no
        // views when no array attribute was given.
        readAttributes(context, attrs);
        createImageViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.MultiToggleViewGroup, 0, 0);

        // The styleable's first attribute is a drawable array resource; the second is the icon
        // edge in pixels, defaulting to 40.
        int imageIdsResource = a.getResourceId(0, 0);
        if (imageIdsResource > 0) {
            loadImageIds(imageIdsResource);
        }

        iconSize = a.getDimensionPixelSize(1, 40);
        a.recycle();
    }

    private void applyState(int state, boolean updateListener, boolean animate) {
        if (state == -1) return;
        if (imageIds == null) return;

        // Re-selecting the current state never animates: the visible view is reloaded, and the
        // listener, if requested, is told at once.
        if (state == this.state) animate = false;
        this.state = state;

        // updateListener is not consulted on this path; onSlideEnd notifies the listener when the
        // slide finishes.
        if (animate) {
            startAnimation(animate);
        } else {
            // When not flipped, child 0 is the view in sight; when flipped, child 1 is.
            if (isFlipped()) {
                imageViews[1].setImageResource(getImageId(this.state));
            } else {
                imageViews[0].setImageResource(getImageId(this.state));
            }
            if (updateListener && stateListener != null) {
                stateListener.onStateChanged(this, this.state);
            }
        }
    }

    private boolean isDisabledIndex(int index) {
        if (disabledIndexes == null || disabledIndexes.length == 0) return false;

        boolean result = false;
        for (int i = 0; i < disabledIndexes.length; i++) {
            if (index == disabledIndexes[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void advanceState() {
        // A state of -1 counts as 0, so the first toggle selects 1. Example with four images,
        // state 3 and index 0 disabled: (3+1)%4 is 0, which is skipped, giving 1. At least one
        // index must stay enabled for the loop to end.
        state = state == -1 ? 0 : state;
        // next state, skipping disabled indexes and wrapping around
        int newState = (state + 1) % imageIds.length;
        while (isDisabledIndex(newState)) {
            newState++;
            newState %= imageIds.length;
        }
        selectState(newState, true);
    }

    protected void createImageViews() {
        if (imageIds == null) return;
        if (imageIds.length == 0) return;

        // Earlier children are replaced. Both views are added without requesting layout and start
        // with the array's first two images.
        removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(iconSize, iconSize);

        for (int i = 0; i < imageViews.length; i++) {
            imageViews[i] = new ImageView(getContext());
            imageViews[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            addViewInLayout(imageViews[i], -1, params, true);
            imageViews[i].setImageResource(imageIds[i]);
        }
    }

    public void toggle() {
        advanceState();
    }

    public int getState() {
        return state;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // At rest offset is -height, so when not flipped child 0 sits in view and child 1 sits one
        // height above it. As offset rises to 0, child 1 slides in and child 0 slides out below.
        int count = getChildCount();
        int x;
        int y;
        // one image sits in view, the other one view height below it; both shifted by the slide offset
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (isFlipped()) {
                if (i == 1) {
                    x = l + (width - iconSize) / 2;
                    y = t + offset + getHeight() + (getHeight() - iconSize) / 2;
                } else if (i == 0) {
                    x = l + (width - iconSize) / 2;
                    y = t + offset + (getHeight() - iconSize) / 2;
                } else {
                    x = 0;
                    y = 0;
                }
            } else {
                if (i == 0) {
                    x = l + (width - iconSize) / 2;
                    y = t + offset + getHeight() + (getHeight() - iconSize) / 2;
                } else if (i == 1) {
                    x = l + (width - iconSize) / 2;
                    y = t + offset + (getHeight() - iconSize) / 2;
                } else {
                    x = 0;
                    y = 0;
                }
            }
            child.layout(x, y, x + iconSize, y + iconSize);
        }
    }

    /**
     * onSlideEnd sets this back to true after every slide.
     */
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * The caller's array itself is kept, so later changes to it alter which indexes advanceState
     * skips.
     */
    public void setDisableIndexes(int[] disableIndexes) {
        disabledIndexes = disableIndexes;
    }

    /**
     * Only the id array is replaced; existing image views keep their drawables until a state is
     * next applied.
     */
    public void setImageIds(int imageIdsResourceId) {
        TypedArray a = null;
        try {
            // The array is recycled in finally even if a lookup throws; entries that are not
            // resources become 0.
            a = getResources().obtainTypedArray(imageIdsResourceId);
            imageIds = new int[a.length()];
            for (int i = 0; i < a.length(); i++) {
                imageIds[i] = a.getResourceId(i, 0);
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    /**
     * Loads ids the same way as setImageIds; readAttributes calls it during construction.
     */
    public void loadImageIds(int idsArrayResourceId) {
        TypedArray a = null;
        try {
            a = getResources().obtainTypedArray(idsArrayResourceId);
            imageIds = new int[a.length()];
            for (int i = 0; i < a.length(); i++) {
                imageIds[i] = a.getResourceId(i, 0);
            }
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    protected void onSlideEnd() {
        // This runs after AnimationEndRunnable has incremented toggleCount and reset offset to
        // -height, so the layout pass puts the new image's child in view.
        stateListener.onStateChanged(this, state);
        clickEnabled = true;
        requestLayout();
    }

    private int getImageId(int index) {
        // Returns -1 when no ids are loaded or the index is out of range.
        if (imageIds == null) {
            return -1;
        }

        if (index >= 0 && index < imageIds.length) {
            return imageIds[index];
        } else {
            return -1;
        }
    }

    public void selectState(int state, boolean animate) {
        // Both overloads ignore every call, programmatic ones too, while a slide has clicks
        // disabled.
        if (clickEnabled) {
            selectState(state, true, animate);
        }
    }

    public void selectState(int state, boolean updateListener, boolean animate) {
        if (clickEnabled) {
            applyState(state, updateListener, animate);
        }
    }

    @Override
    protected void onSlideStart() {
        // This is called on each animation frame except the last, so requestLayout here is what
        // moves the children as the offset changes.
        if (isFlipped()) {
            imageViews[0].setImageResource(getImageId(state));
        } else {
            imageViews[1].setImageResource(getImageId(state));
        }
        clickEnabled = false;
        requestLayout();
    }
}
