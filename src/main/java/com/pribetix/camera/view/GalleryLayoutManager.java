package com.pribetix.camera.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list whose item nearest the centre is the selected one; the listener hears of it
 * when a scroll comes to rest on a new item.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void attach(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View center = findCenterChild();
                    int position = center == null ? RecyclerView.NO_POSITION : getPosition(center);
                    if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                        selectedPosition = position;
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onItemSelected(rv, center, position);
                        }
                    }
                }
            }
        });
    }

    View findCenterChild() {
        int center = getWidth() / 2;
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - center);
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
