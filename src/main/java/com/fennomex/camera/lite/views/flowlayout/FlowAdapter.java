package com.fennomex.camera.lite.views.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the views of a FlowLayout, one per item; notifyDataChanged rebuilds them.
 */
public abstract class FlowAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> items;
    private OnDataChangedListener listener;

    public FlowAdapter(List<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public abstract View getView(FlowLayout parent, int position, T item);

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
