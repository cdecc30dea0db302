/*
 * Hosts the composition picker: a tab strip over a ViewPager of MarkGroup pages, plus a close
 * button. Selections pass from a page through CompositionPagerAdapter to onItemSelected. It
 * records the mark's group and passes the mark's shape to the CompositionSelectListener, and
 * onVisibilityChanged later reopens that group's tab.
 */
package com.pribetix.camera.composition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.tablayout.SlidingTabLayout;
import core.camera.common.composition.CompositionManager;
import core.camera.common.composition.listener.CompositionSelectListener;
import d.d.a.b.marks.Mark;
import d.d.a.b.marks.MarkGroup;

import java.util.ArrayList;
import java.util.List;

public class CompositionSelectorContainer extends FrameLayout implements CompositionAdapter.Listener {

    @BindView(R.id.camera_composition_selector_top_menu)
    SlidingTabLayout tabLayout;
    @BindView(R.id.camera_composition_selector_view_pager)
    ViewPager viewPager;

    private ArrayList<MarkGroup> categories;

    private CompositionSelectListener listener;

    private final boolean disabledFlag = false;
    private final String tag = "";

    public CompositionSelectorContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resetState();
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.camera_composition_selector_container, this);
        ButterKnife.bind(this);

        // The groups come from the CompositionManager singleton and must be non-null, since size()
        // is called on them below.
        categories = CompositionManager.getInstance().getGroups();

        viewPager.setAdapter(new CompositionPagerAdapter(getContext(), categories, this));
        // A limit equal to the group count keeps every created page alive, so pages are not
        // rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(categories.size());
        tabLayout.setViewPager(viewPager);

    }

    private void resetState() {

    }

    private int selectedCategory = 0;

    /**
     * Finds the group holding this exact Mark instance, by reference equality. With no match the
     * index stays 0. If the instance is in several groups the last one wins, because break leaves
     * only the inner loop.
     */
    @Override
    public void onItemSelected(Mark mark) {
        selectedCategory = 0;
        for (int i = 0; i < categories.size(); i++) {
            List<Mark> list = categories.get(i).getMarks();
            for (Mark data : list) {
                if (data == mark) {
                    selectedCategory = i;
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onCompositionSelected(mark.getShape());
        }
    }

    /**
     * Reached through CloseClickListener. The tap is forwarded only when
     * ThrottleUtils.shouldAcceptTap returns true.
     */
    @OnClick(R.id.camera_composition_selector_close)
    public void onCloseClick() {
        if (ThrottleUtils.shouldAcceptTap()) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // tabLayout is null-checked because it is set only by the view binding.
        if (visibility == VISIBLE) {
            if (tabLayout != null && tabLayout.getCurrentTab() != selectedCategory) {
                tabLayout.setCurrentTab(selectedCategory);
            }

        }
    }

    public void setListener(CompositionSelectListener listener) {
        this.listener = listener;
    }
}
