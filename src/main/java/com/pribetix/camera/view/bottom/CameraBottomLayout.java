package com.pribetix.camera.view.bottom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.model.effect.EffectItem;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.model.filter.helper.FilterHelper;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.photoeditor.cutpaste.R;
import com.pribetix.camera.view.GalleryLayoutManager;
import com.pribetix.camera.view.bottom.adapter.FilterAdapter;
import com.pribetix.camera.view.bottom.adapter.ModeAdapter;
import com.pribetix.camera.view.bottom.adapter.PosterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's bottom bar: the capture modes (a centred gallery list), the filter strip and the
 * poster list in a panel that expands and collapses, and the menu and action buttons. The host
 * (modeSelector) hears of the chosen mode, filter, menu and action.
 */
public class CameraBottomLayout extends LinearLayout {
    /** The host's mode while the camera is ready; only then do mode picks count. */
    public static final int MODE_READY = 3;

    View compositionHint;
    View panelView;
    View posterPipView;
    ViewGroup bottomContainer;
    RecyclerView filterRecyclerView;
    RecyclerView posterRecyclerView;
    RecyclerView modeRecyclerView;
    FilterAdapter filterAdapter;
    ModeAdapter modeAdapter;
    PosterAdapter posterAdapter;
    Listener modeSelector;
    int selectedFilterIndex;
    int selectedModePosition;
    int modePosition;
    int selectedPosterPosition;
    boolean expanded;
    private final List<EffectItem> filterItems = new ArrayList<>();
    private final List<ModeAdapter.ModeData> modes = new ArrayList<>();
    private final int panelHeight;

    public CameraBottomLayout(Context context) {
        this(context, null);
    }

    public CameraBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        panelHeight = (int) (96 * density);

        bottomContainer = new FrameLayout(context);
        bottomContainer.setOnClickListener(new CaptureGridClickListener(this));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        panelView = panel;
        bottomContainer.addView(panel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        filterAdapter = new FilterAdapter(context);
        filterAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        filterRecyclerView = new RecyclerView(context);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(filterAdapter);
        panel.addView(filterRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        posterAdapter = new PosterAdapter(context);
        posterAdapter.setOnItemClickListener(new PosterItemClickListener(this));
        posterAdapter.setPosters(PosterModel.getAllLocalPoster());
        posterRecyclerView = new RecyclerView(context);
        posterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        posterRecyclerView.setAdapter(posterAdapter);
        posterRecyclerView.setVisibility(GONE);
        panel.addView(posterRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        modes.add(new ModeAdapter.ModeData(context.getString(R.string.camera_mode_classic), true));
        modes.add(new ModeAdapter.ModeData(context.getString(R.string.camera_mode_effect), false));
        modeAdapter = new ModeAdapter(context);
        modeAdapter.setItems(modes);
        modeAdapter.setOnItemClickListener(new ModeItemClickListener(this));
        modeRecyclerView = new RecyclerView(context);
        GalleryLayoutManager galleryLayoutManager = new GalleryLayoutManager(context);
        galleryLayoutManager.attach(modeRecyclerView);
        galleryLayoutManager.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
        modeRecyclerView.setAdapter(modeAdapter);
        addView(modeRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        buttons.addView(button(context, R.string.filter, new ToggleClickListener(this)));
        buttons.addView(button(context, R.string.camera_menu, new MenuClickListener(this)));
        buttons.addView(button(context, R.string.camera_pip, new TogglePipClickListener(this)));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int count = 0;
        for (Filter filter : FilterHelper.getAllFilters()) {
            EffectItem item = new EffectItem(count++, filter, true);
            item.useThumbnail = true;
            filterItems.add(item);
        }
        if (!filterItems.isEmpty()) {
            filterItems.get(0).selected = true;
        }
        filterAdapter.setItems(filterItems);
    }

    private static TextView button(Context context, int text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    public void setListener(Listener listener) {
        this.modeSelector = listener;
    }

    /** Marks the mode at position as current and scrolls the mode list to it. */
    public void setModePosition(int position) {
        for (int i = 0; i < modes.size(); i++) {
            modes.get(i).selected = i == position;
        }
        modePosition = position;
        selectedModePosition = position;
        post(new NotifyAdapterRunnable(this));
    }

    void onModeChanged(int position) {
        setModePosition(position);
        modeSelector.onModeChanged(position);
    }

    void updateFilterSelection(int index) {
        modeSelector.onFilterSelected(filterItems.get(index).filter);
    }

    void performAction() {
        modeSelector.onAction();
    }

    void toggleMenu() {
        modeSelector.onMenuClick();
    }

    /** Closes the expanded panel. */
    public void dismissOverlays() {
        if (expanded) {
            collapsePanel();
        }
    }

    /** Equal top and bottom padding centring the panel's content in a container of this height. */
    int computePadding(int height) {
        return Math.max(0, (height - panelView.getHeight()) / 2);
    }

    /** Horizontal distance that brings the filter at index to the strip's centre. */
    int computeScrollOffset(int index) {
        RecyclerView.LayoutManager manager = filterRecyclerView.getLayoutManager();
        View item = manager == null ? null : manager.findViewByPosition(index);
        if (item == null) {
            return 0;
        }
        return (item.getLeft() + item.getRight()) / 2 - filterRecyclerView.getWidth() / 2;
    }

    void expandPanel() {
        expanded = true;
        posterRecyclerView.setVisibility(GONE);
        filterRecyclerView.setAlpha(1f);
        filterRecyclerView.setVisibility(VISIBLE);
        animateHeight(0, panelHeight, true);
        ObjectAnimator show = ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f);
        show.addListener(new VisibilityAnimatorListener(this, true));
        show.start();
        filterRecyclerView.post(new ScrollToSelectedRunnable(this));
    }

    /** The panel opens on the poster strip (the camera menu's poster button). */
    public void expandPosters() {
        expanded = true;
        filterRecyclerView.setVisibility(GONE);
        posterRecyclerView.setAlpha(1f);
        posterRecyclerView.setVisibility(VISIBLE);
        animateHeight(bottomContainer.getLayoutParams().height, panelHeight, true);
        ObjectAnimator show = ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f);
        show.addListener(new VisibilityAnimatorListener(this, true));
        show.start();
    }

    void collapsePanel() {
        expanded = false;
        animateHeight(bottomContainer.getLayoutParams().height, 0, false);
        ObjectAnimator hide = ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f);
        hide.addListener(new VisibilityAnimatorListener(this, false));
        hide.start();
        ObjectAnimator hideFilters = ObjectAnimator.ofFloat(filterRecyclerView, "alpha", 1f, 0f);
        hideFilters.addListener(new HideRecyclerAnimatorListener(this));
        hideFilters.start();
        if (posterRecyclerView.getVisibility() == VISIBLE) {
            ObjectAnimator hidePosters = ObjectAnimator.ofFloat(posterRecyclerView, "alpha", 1f, 0f);
            hidePosters.addListener(new HideViewAnimatorListener(this));
            hidePosters.start();
        }
    }

    private void animateHeight(int from, int to, boolean expand) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        ViewGroup.LayoutParams params = bottomContainer.getLayoutParams();
        if (expand) {
            animator.addUpdateListener(new ExpandHeightUpdateListener(this, params));
        } else {
            animator.addUpdateListener(new CollapseHeightUpdateListener(this, params));
        }
        animator.start();
    }

    /** The camera screen hosting the bar. */
    public interface Listener {
        int getMode();

        void onModeChanged(int position);

        void onFilterSelected(Filter filter);

        void onMenuClick();

        void onAction();

        void onPosterSelected(PosterModel poster);
    }
}
