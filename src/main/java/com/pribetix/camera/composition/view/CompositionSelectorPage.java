/*
 * Shows one group's marks in a two-column grid and handles taps on them. A tap reaches
 * onItemSelected, which asks CompositionManager to select the mark and redraws the grid so the
 * selected marker moves. It then forwards the returned mark to the listener, which
 * CompositionPagerAdapter sets to itself.
 */
package com.pribetix.camera.composition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import core.camera.common.composition.CompositionManager;
import d.d.a.b.marks.Mark;

import java.util.ArrayList;
import java.util.List;

public class CompositionSelectorPage extends FrameLayout implements CompositionAdapter.Listener {
    @BindView(R.id.camera_composition_selector_item_list)
    RecyclerView recyclerView;

    private CompositionAdapter.Listener listener;
    private CompositionAdapter adapter;

    private final boolean disabledFlag = false;
    private final String tag = "";

    public CompositionSelectorPage(@NonNull Context context) {
        this(context, null);
    }

    public CompositionSelectorPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        createAdapter();
        setupRecyclerView();
    }

    /**
     * Field initializers run before the constructor body, so createAdapter receives this list
     * rather than null. The adapter reads this same list, and setDataList refills it in place.
     */
    private List<Mark> items = new ArrayList<>();

    private void createAdapter() {
        adapter = new CompositionAdapter(this.getContext(), this, items);
    }

    private void setupRecyclerView() {
        // Binding must follow inflate, because recyclerView is looked up in the inflated layout.
        inflate(getContext(), R.layout.camera_composition_selector_item, this);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // On becoming visible, the page refreshes the grid and scrolls to the first selected mark,
        // if there is one.
        if (visibility == VISIBLE && adapter != null) {
            adapter.notifyDataSetChanged();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    recyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    public void setDataList(List<Mark> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setListener(CompositionAdapter.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(Mark mark) {
        // The listener receives the value that select returns, not the tapped mark itself.
        Mark selected = CompositionManager.getInstance().select(mark);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(selected);
        }
    }
}
