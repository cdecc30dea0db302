package com.fennomex.camera.lite.activites;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.socialshare.adapter.ShareAppsAdapter;

/**
 * The share page's row of apps: five cells across the screen, the last one "more" when there are
 * more apps. It is inactive (dimmed, taps ignored) while the system chooser it opened is up.
 */
final class ShareAppsPanel {
    static final int MAX_ITEMS = 5;
    private final RecyclerView recyclerView;
    private boolean active = true;

    ShareAppsPanel(RecyclerView recyclerView, ShareAppsAdapter adapter) {
        this.recyclerView = recyclerView;
        int width = recyclerView.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) (recyclerView.getResources().getDisplayMetrics().density * 8);
        adapter.configure(MAX_ITEMS, width / MAX_ITEMS, margin);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
                return !ShareAppsPanel.this.active;
            }
        });
    }

    void setActive(boolean active) {
        this.active = active;
        recyclerView.setAlpha(active ? 1.0f : 0.5f);
    }
}
