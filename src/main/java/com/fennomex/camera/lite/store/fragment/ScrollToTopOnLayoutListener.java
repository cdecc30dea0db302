/*
 * Global-layout listener that fires once: when the list first has a nonzero measured height, it
 * scrolls the grid to position 0 and removes itself, so later layouts keep the user's scroll
 * position.
 */
package com.fennomex.camera.lite.store.fragment;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.utils.AppConfig2;

public final class ScrollToTopOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TabResourceFragment fragment;

    ScrollToTopOnLayoutListener(TabResourceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (((RecyclerView) this.fragment.findCachedView(R.id.recyclerView)) == null) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
        // A height of 0 means the list is not measured yet; the listener stays registered and
        // tries again on the next layout pass.
        if (recyclerView.getMeasuredHeight() > 0) {
            LinearLayoutManager layoutManager = TabResourceFragment.getLayoutManager(this.fragment);
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }

            // removeOnGlobalLayoutListener exists only from API 16; on older releases the
            // deprecated removeGlobalOnLayoutListener is used, chosen by the config flag.
            if (AppConfig2.IS_JELLY_BEAN_OR_LATER) {
                recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
            } else {
                recyclerView = (RecyclerView) this.fragment.findCachedView(R.id.recyclerView);
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
            }

        }
    }
}
