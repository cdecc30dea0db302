/*
 * Overlay layout that briefly shows the name of a newly chosen filter and sizes itself to the
 * camera aspect ratio. showFilter animates the title in and schedules titleTimer, whose
 * HideTitleTask later calls hideViews and then the listener's onHidden. If the filter tutorial
 * preference is on at construction, swipeTimer is scheduled, and its DisableSwipeTask turns that
 * preference off. In NOMO mode, calls to show or hide the labels change nothing.
 */
package com.pribetix.camera.view.render;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class FilterRenderer extends LinearLayout {

    private FilterProvider filterSource = null;
    private boolean rotated = false;
    private int rotation = 0;
    private AspectRatio aspectRatio = null;
    Listener listener = null;
    @BindView(R.id.selected_filter_parent)
    LinearLayout selectedFilterParent;
    @BindView(R.id.selected_filter_title)
    TextView selectedFilterTitle;
    @BindView(R.id.selected_filter_group)
    TextView selectedFilterGroup;
    private int lastClickedIndex = -1;
    private boolean supportSwipe = true;
    private boolean nomoModel;

    /**
     * Both tasks keep a reference to this view; the hide task reads the package-private listener
     * field.
     */
    private Runnable hideTitleTask = new HideTitleTask(this);

    private Runnable disableSwipeTask = new DisableSwipeTask(this);

    /**
     * Each showFilter call schedules this timer; the 2000 matches the two-second hide noted in
     * showFilterName.
     */
    private final DebouncedTask<Boolean> titleTimer =
            new DebouncedTask<>(true, false, 2000, hideTitleTask);

    /**
     * Scheduled only from init, and only while the tutorial preference is enabled.
     */
    private final DebouncedTask<Boolean> swipeTimer =
            new DebouncedTask<>(true, false, 5000, disableSwipeTask);

    private PosterScrollView scrollView = null;

    public FilterRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // Starts GONE; nothing in this class makes the layout visible again.
        setVisibility(View.GONE);
    }

    public interface Listener {
        void onHidden();
    }

    /**
     * Nothing happens in NOMO mode. A slide-from-bottom plus fade set is prepared for the parent.
     * The title label gets its text while invisible and is made visible last.
     */
    private void showFilterName(Filter filter) {

        if (nomoModel) {
            return;
        }

        CharSequence filterTitle = filter.name;
        selectedFilterTitle.setText(filterTitle);
        // beginDelayedTransition captures the label as invisible, so the later change to VISIBLE
        // is what the slide and fade animate.
        selectedFilterTitle.setVisibility(INVISIBLE);
        // show filter detail, hide 2s
        TransitionSet transitionSet = new TransitionSet();
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.addTarget(selectedFilterTitle);
        transitionSet.addTransition(slide).addTransition(new Fade());

        // Ending any running transition, such as a hide still in progress, lets the new one start
        // from a settled state.
        TransitionManager.endTransitions(selectedFilterParent);
        TransitionManager.beginDelayedTransition(selectedFilterParent, transitionSet);
        selectedFilterTitle.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass uses the incoming specs. The size is then fitted to the ratio, and
        // children are measured again with exact specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);

        //Set Correct Width and Height
        if (aspectRatio == null) {
            setMeasuredDimension(newWidth, newHeight);
        } else if (newWidth < ((newHeight * aspectRatio.getX()) / aspectRatio.getY())) {
            newHeight = (newWidth * aspectRatio.getY()) / aspectRatio.getX();
            setMeasuredDimension(newWidth, newHeight);
        } else {
            newWidth = (newHeight * aspectRatio.getX()) / aspectRatio.getY();
            setMeasuredDimension(newWidth, newHeight);
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);

        // This pass makes the fitted size the final measured size, since super.onMeasure sets it
        // from the exact specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(@NonNull AspectRatio ratio) {
        // Null is rejected at runtime despite the annotation. requestLayout then reruns onMeasure
        // with the new ratio.
        if (ratio == null) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        aspectRatio = ratio;
        requestLayout();
    }


    public void setCurrentRotation(int currentRotation) {
        // Only 90, 0 and -90 change the rotation. Any other value keeps the previous one, which is
        // still reapplied to the label container; the view itself is never rotated.
        switch (currentRotation) {
            case 90:
                rotation = 90;
                rotated = true;
                break;
            case 0:
                rotation = 0;
                rotated = false;
                break;
            case -90:
                rotation = -90;
                rotated = true;
                break;
            default:
                break;
        }
        selectedFilterParent.setRotation(rotation);
    }

    public void setIsNOMOModel(boolean isNOMOModel) {
        nomoModel = isNOMOModel;
    }

    public void setLastListClicked(int lastClickedIndex) {
        this.lastClickedIndex = lastClickedIndex;
    }

    public void setSupportSwipe(boolean isSupportSwipe) {
        supportSwipe = isSupportSwipe;
        if (supportSwipe) {

        } else {

        }
    }

    public void showFilter(Filter filter) {
        showFilterName(filter);
        titleTimer.schedule();
    }

    public void saveState(Bundle outState) {
        // Stores the last clicked index (-1 if never set) and the swipe flag.
        outState.putInt("lastListClicked", lastClickedIndex);
        outState.putBoolean("isSupportSwipe", supportSwipe);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        inflate(context, R.layout.snippet_overlay_filter, this);
        // Must follow inflate so the three annotated views exist; ButterKnife fills them through
        // FilterRenderer_ViewBinding.
        ButterKnife.bind(this);
        if (CameraPreferences.getInstance().isTutFilterEnabled()) {
            swipeTimer.schedule();
        }
    }

    /**
     * Called by HideTitleTask when titleTimer fires. endTransitions settles any show still
     * running, and the default transition then fades both labels out.
     */
    final void hideViews() {

        if (nomoModel) {
            return;
        }

        TransitionManager.endTransitions(selectedFilterParent);
        TransitionManager.beginDelayedTransition(selectedFilterParent);
        selectedFilterTitle.setVisibility(INVISIBLE);
        selectedFilterGroup.setVisibility(INVISIBLE);
    }

    public void setup(@NonNull FilterProvider filterSource,
                      @NonNull PosterScrollView scrollView, Listener listener) {
        this.filterSource = filterSource;
        this.scrollView = scrollView;
        this.listener = listener;
    }

    public void disableSwipeSetting() {
        // Makes the same preference change as DisableSwipeTask, but at once instead of after the
        // timer.
        CameraPreferences.getInstance().setTutFilter(false);
    }
}
