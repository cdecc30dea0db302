package org.uma.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter of data rows (made by the subclass) followed by an optional "more" row
 * (a view such as a LoadMoreView) shown while the next page loads.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MORE = -1000;

    private View moreView;

    static final class MoreHolder extends RecyclerView.ViewHolder {
        MoreHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract VH onCreateItemHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemHolder(VH holder, int index);

    public abstract int getDataCount();

    public int getDataViewType(int position) {
        return 0;
    }

    public void setMoreView(View view) {
        this.moreView = view;
    }

    public void removeMoreView() {
        if (moreView != null) {
            int position = getDataCount();
            moreView = null;
            notifyItemRemoved(position);
        }
    }

    public boolean hasMoreView() {
        return moreView != null;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + (moreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (moreView != null && position == getDataCount()) {
            return TYPE_MORE;
        }
        return getDataViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            if (moreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) moreView.getParent()).removeView(moreView);
            }
            moreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MoreHolder(moreView);
        }
        return onCreateItemHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MoreHolder) {
            return;
        }
        onBindItemHolder((VH) holder, position);
    }
}
