/*
 * Base RecyclerView adapter that keeps its own item list, has subclasses fill each row through
 * bindItem, and turns row clicks into position callbacks. Binding stores the position as the row
 * view's tag and makes the adapter that row's click handler. onClick reads the tag back and passes
 * it to the registered listener. Subclasses still supply onCreateViewHolder.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class EasyAdapter<T> extends RecyclerView.Adapter<EasyAdapter.EasyBaseViewHolder> implements View.OnClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    protected Context context;
    private List<T> items = new ArrayList<T>();

    public EasyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for a position at or past the end instead of throwing.
     */
    public T getItem(int position) {
        if (items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(EasyBaseViewHolder holder, int position){
        // The tag is the position at bind time, and onClick casts it back to Integer.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        bindItem(holder, position);
    }

    public abstract void bindItem(EasyBaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * Notifies only when something was actually removed.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * A null list is ignored; otherwise the elements are appended and the whole list is redrawn.
     */
    public void addAll(List<T> newItems) {
        if (items != null && newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public static class EasyBaseViewHolder extends RecyclerView.ViewHolder {
        public EasyBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(EasyBaseViewHolder viewHolder, int i, List<Object> payloads) {
        super.onBindViewHolder(viewHolder, i, payloads);
    }
}
