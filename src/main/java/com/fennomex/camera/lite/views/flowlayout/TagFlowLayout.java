package com.fennomex.camera.lite.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled from a FlowAdapter, showing at most maxShowNum items (all when -1).
 */
public class TagFlowLayout extends FlowLayout implements FlowAdapter.OnDataChangedListener {

    private FlowAdapter adapter;
    private int maxShowNum = -1;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (maxShowNum >= 0) {
            count = Math.min(count, maxShowNum);
        }
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            addView(view);
        }
    }
}
