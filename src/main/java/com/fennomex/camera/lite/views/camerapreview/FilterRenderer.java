/*
 * Overlay that reacts to swipes by changing the active filter or poster, and briefly shows the
 * selected filter's name. setup must be called before the first swipe, because the swipe paths use
 * the filter provider, poster list and listener without null checks. handleSwipe picks the filter
 * or poster list from lastListClicked, and the rotation flag set by setCurrentRotation then
 * decides which direction codes count. Each change notifies the listener and schedules a 2000 ms
 * task that hides the name and calls onFilterHide. When an aspect ratio is set, the view measures
 * itself to fit it.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionSet;
import com.fennomex.camera.lite.callback.FilterProvider;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.poster.view.PosterScrollView;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DebouncedTask;

import java.lang.ref.WeakReference;

public class FilterRenderer extends LinearLayout {
    @BindView(R.id.selected_filter_parent)
    LinearLayout selectedFilterParent;

    @BindView(R.id.selected_filter_title)
    TextView selectedFilterTitle;

    @BindView(R.id.selected_filter_group)
    TextView selectedFilterGroup;

    private FilterProvider filterProvider = null;

    private PosterScrollView posterScrollView = null;

    /**
     * True after setCurrentRotation(-90) or (90) and false after (0); it selects which direction
     * codes the dispatch methods accept.
     */
    private boolean rotated = false;

    private int currentRotation = 0;

    /**
     * Null until setAspectRatio is called; while it is null, onMeasure keeps the full size it is
     * given.
     */
    private AspectRatio aspectRatio = null;

    Listener listener = null;

    /**
     * -1 until setLastListClicked is called; 1 sends swipes to the poster list and any other value
     * sends them to the filter list.
     */
    private int lastListClicked = -1;

    /**
     * When false, handleSwipe returns before it touches the tutorial preference or either list.
     */
    private boolean supportSwipe = true;

    /**
     * Hides both name labels and then calls listener.onFilterHide, so the listener must already be
     * set when the 2000 ms task fires.
     */
    private Runnable hideFilterAction = new HideFilterRunnable(this);

    /**
     * Holds the view through a WeakReference so a pending run does not keep it alive; if the view
     * has been collected, the run does nothing.
     */
    private Runnable hideTitleAction = new Runnable() {
        private WeakReference<FilterRenderer> parentRef = new WeakReference<FilterRenderer>(FilterRenderer.this);

        @Override
        public void run() {
            FilterRenderer parent = parentRef.get();
            if (parent != null) {
                parent.selectedFilterTitle.setVisibility(GONE);
            }
        }
    };

    /**
     * Scheduled after every filter or poster change, with a 2000 ms delay before hideFilterAction
     * runs.
     */
    private final DebouncedTask<Boolean> shortDelayTimer = new DebouncedTask<>(Boolean.TRUE, Boolean.FALSE, 2000L,
            hideFilterAction);


    /**
     * Scheduled only from initView while the filter tutorial preference is on; it runs
     * hideTitleAction after 5000 ms.
     */
    private final DebouncedTask<Boolean> longDelayTimer = new DebouncedTask<>(Boolean.TRUE, Boolean.FALSE, 5000L,
            hideTitleAction);


    public void setSupportSwipe(boolean supportSwipe) {
        this.supportSwipe = supportSwipe;

        boolean swipe = this.supportSwipe;

    }

    public FilterRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
        // The overlay starts GONE; the code that owns it must make it visible.
        setVisibility(GONE);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.snippet_overlay_filter, this);
        // Binding must happen before anything touches selectedFilterParent or the two labels.
        ButterKnife.bind(this);

        if (CameraPreferences.getInstance().isTutFilterEnabled()) {
            longDelayTimer.schedule();
        }
    }

    /**
     * Shows the provider's current filter, notifies the listener, then schedules the delayed hide.
     */
    private void showPrimaryFilter() {
        showFilterName(filterProvider.getCurrentFilter());
        listener.onFilterChange();
        shortDelayTimer.schedule();
    }

    /**
     * Same sequence as showPrimaryFilter, but the Filter comes from filterProvider.isAutoApply().
     */
    private void showSecondaryFilter() {
        showFilterName(filterProvider.isAutoApply());
        listener.onFilterChange();
        shortDelayTimer.schedule();
    }

    /**
     * Poster changes hide the name at once instead of showing one. They still schedule the 2000 ms
     * task, so onFilterHide follows later.
     */
    private void scrollPosterNext() {
        posterScrollView.selectNext();
        listener.onFilterChange();
        hideSelectedFilter();
        shortDelayTimer.schedule();
    }

    private void scrollPosterPrevious() {
        posterScrollView.selectPrevious();
        listener.onFilterChange();
        hideSelectedFilter();
        shortDelayTimer.schedule();
    }

    /**
     * Ending running transitions first makes the new one start from the current state. Both labels
     * become INVISIBLE and so keep their layout space, unlike the GONE that hideTitleAction sets.
     */
    final void hideSelectedFilter() {
        TransitionManager.endTransitions(selectedFilterParent);
        TransitionManager.beginDelayedTransition(selectedFilterParent);
        selectedFilterTitle.setVisibility(INVISIBLE);
        selectedFilterGroup.setVisibility(INVISIBLE);
    }

    /**
     * The group label gets the name while it is INVISIBLE. The transition set starts before the
     * label turns VISIBLE, so the change animates with a fade and a bottom slide aimed at the
     * title label. The title's own visibility is not changed here.
     */
    private void showFilterName(Filter filter) {
        selectedFilterGroup.setText(filter.name);
        selectedFilterGroup.setVisibility(INVISIBLE);
        TransitionSet set = new TransitionSet()
                .addTransition(new Slide(Gravity.BOTTOM).addTarget(selectedFilterTitle))
                .addTransition(new Fade());
        TransitionManager.endTransitions(selectedFilterParent);
        TransitionManager.beginDelayedTransition(selectedFilterParent, set);

        selectedFilterGroup.setVisibility(VISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (aspectRatio == null) {
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            if (desiredWidth < (desiredHeight * aspectRatio.getX() / aspectRatio.getY())) {
                desiredHeight = desiredWidth * aspectRatio.getY() / aspectRatio.getX();
                setMeasuredDimension(desiredWidth, desiredHeight);
            } else {
                desiredWidth = desiredHeight * aspectRatio.getX() / aspectRatio.getY();
                setMeasuredDimension(desiredWidth, desiredHeight);
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Null throws IllegalArgumentException; requestLayout applies the new ratio on the next
     * measure pass.
     */
    public void setAspectRatio(AspectRatio aspectRatio) {
        if (aspectRatio == null) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * Only -90, 0 and 90 are recognised; any other value, such as 180, leaves both the rotation
     * and the flag as they were.
     */
    public void setCurrentRotation(int rotation) {

        switch (rotation) {
            case -90:
                currentRotation = -90;
                this.rotated = true;
                break;
            case 0:
                currentRotation = 0;
                this.rotated = false;
                break;
            case 90:
                currentRotation = 90;
                this.rotated = true;
                break;

        }
    }

    /**
     * Chooses the list that later swipes act on; see handleSwipe.
     */
    public void setLastListClicked(int lastListClicked) {
        this.lastListClicked = lastListClicked;
    }

    /**
     * Hands over what a swipe reads: the filter source, the poster list and the listener.
     */
    public void setup(FilterProvider filterProvider, PosterScrollView posterScrollView, Listener listener) {
        this.filterProvider = filterProvider;
        this.posterScrollView = posterScrollView;
        this.listener = listener;
    }

    // Rotated previews react to directions 2 and 3, upright ones to 0 and 1.
    private void dispatchFilterSwipe(int direction) {
        // Rotated direction 2 maps to the secondary filter, as upright 1 does, and rotated 3 maps
        // to the primary filter, as upright 0 does.
        if (rotated) {
            switch (direction) {
                case 2:
                    showSecondaryFilter();
                    break;
                case 3:
                    showPrimaryFilter();
                    break;
                default:
                    break;
            }
        } else {
            switch (direction) {
                case 0:
                    showPrimaryFilter();
                    break;
                case 1:
                    showSecondaryFilter();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Upright, 0 moves to the next poster and 1 to the previous one; rotated, 3 moves next and 2
     * previous. Any other code does nothing.
     */
    private void dispatchPosterSwipe(int direction) {
        if (rotated) {
            switch (direction) {
                case 2:
                    scrollPosterPrevious();
                    break;
                case 3:
                    scrollPosterNext();
                    break;
                default:
                    break;
            }
        } else {
            switch (direction) {
                case 0:
                    scrollPosterNext();
                    break;
                case 1:
                    scrollPosterPrevious();
                    break;
                default:
                    break;
            }
        }
    }


    public void handleSwipe(int direction) {
        if (!supportSwipe) {
            return;
        }

        // Once supportSwipe is true, every swipe turns the filter tutorial off, even one whose
        // direction code maps to nothing.
        CameraPreferences.getInstance().setTutFilter(false);

        // 1 selects the poster list, every other value the filter list
        switch (lastListClicked) {
            // -1 (nothing chosen yet) and 0 take the same path as default.
            case -1:
                dispatchFilterSwipe(direction);
                break;
            case 0:
                dispatchFilterSwipe(direction);
                break;
            case 1:
                dispatchPosterSwipe(direction);
                break;
            default:
                dispatchFilterSwipe(direction);
                break;
        }
    }

    /**
     * Acts only while the tutorial preference is on; it hides the labels and then clears the
     * preference with setTutFilter(false).
     */
    public void hideFilterTitle() {

        if (!CameraPreferences.getInstance().isTutFilterEnabled()) {
            return;
        }

        hideSelectedFilter();
        CameraPreferences.getInstance().setTutFilter(false);
    }

    /**
     * onFilterChange follows every filter or poster change, and onFilterHide follows when the 2000
     * ms hide task runs.
     */
    public interface Listener {
        void onFilterChange();

        void onFilterHide();
    }
}
