/*
 * Shows search result images in a staggered grid under a logo header. Adapter position p shows
 * searchContentList entry p-1. Because each position is its own view type, the holder sizes a row
 * from its position alone: the header, then a shorter first image, then images of one size.
 * Tapping an image opens its detail screen.
 */
package com.fennomex.camera.lite.store.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.lite.store.R;
import com.fennomex.camera.lite.store.material.StoreMaterial;

import java.util.ArrayList;
import java.util.List;

public final class SearchContentAdapter extends RecyclerView.Adapter<SearchContentAdapter.SearchContentViewHolder> {
    public static final Companion Companion = new Companion();

    private final Context context;

    private final ArrayList<StoreMaterial> searchContentList;

    private int imageHeight;

    private int imageWidth;

    /**
     * Number of results already announced to RecyclerView; addSearchContent uses it to find where
     * the next batch starts.
     */
    private int loadedCount;

    public SearchContentAdapter(Context mContext) {
        this.context = mContext;
        this.searchContentList = new ArrayList();
        // Images are half the screen width and 1.497 times as tall; a 1080 px screen gives 540 by
        // 808 px (540 * 1.497 = 808.38, truncated).
        this.imageWidth = (int) (CommonUtils.getScreenWidth(this.context) * 0.5f);
        this.imageHeight = (int) (this.imageWidth * 1.497f);
    }

    public static final Context getContext(SearchContentAdapter adapter) {
        return adapter.context;
    }

    // Position 0 holds the header, so one row is added when there is content.
    public final int getItemCount() {
        return this.searchContentList.isEmpty() ? 0 : this.searchContentList.size() + 1;
    }

    /**
     * Appends a batch and notifies only the inserted range, so rows already shown keep their
     * binding.
     */
    public final void addSearchContent(List<StoreMaterial> data) {
        boolean wasEmpty = this.searchContentList.isEmpty();
        this.searchContentList.addAll(data);
        if (wasEmpty) {
            // The first batch also brings in the header row at position 0.
            notifyItemRangeInserted(0, getItemCount());
            this.loadedCount = this.searchContentList.size();
            return;
        }
        // Later batches go after the header and the loaded items; with 10 loaded, a batch of 5
        // fills positions 11 to 15.
        notifyItemRangeInserted(this.loadedCount + 1, data.size());
        this.loadedCount = this.searchContentList.size();
    }

    /**
     * Replaces every result and rebinds all rows, resetting loadedCount; an empty list also drops
     * the header, because the count falls to 0.
     */
    public final void setSearchContent(List<StoreMaterial> data) {
        this.searchContentList.clear();
        this.searchContentList.addAll(data);
        notifyDataSetChanged();
        this.loadedCount = this.searchContentList.size();
    }

    public final SearchContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            Context context = parent.getContext();
            view = createHeaderView(context);
        } else {
            view = new ImageView(parent.getContext());
        }
        return new SearchContentViewHolder(view, viewType);
    }

    public final void onBindViewHolder(SearchContentViewHolder holder, int position) {
        holder.bindView(position);
    }

    /**
     * The logo is 40 dp tall and four times as wide, centred vertically (gravity 16 is
     * CENTER_VERTICAL), with a 20 dp start margin.
     */
    private final View createHeaderView(Context context) {
        FrameLayout headerView = new FrameLayout(context);
        int logoHeight = CommonUtils.dpToPx(context, 40.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(logoHeight * 4, logoHeight);
        params.gravity = 16;
        params.setMarginStart(CommonUtils.dpToPx(context, 20.0f));
        ImageView logoView = new ImageView(context);
        View view = logoView;
        view.setLayoutParams(params);
        logoView.setImageResource(R.drawable.unsplash_logo);
        headerView.addView(view);
        return headerView;
    }

    /**
     * The header spans every column, but only under a StaggeredGridLayoutManager.
     */
    public final void onViewAttachedToWindow(SearchContentViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if ((layoutParams instanceof StaggeredGridLayoutManager.LayoutParams)) {
                StaggeredGridLayoutManager.LayoutParams layoutParam = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                layoutParam.setFullSpan(true);
            }
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused at the
     * same position; the holder constructor relies on this to size rows.
     */
    public final int getItemViewType(int position) {
        return position;
    }

    public final class SearchContentViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        public SearchContentViewHolder(View mItemView, int itemViewType) {
            super(mItemView);
            this.view = mItemView;
            ViewGroup.LayoutParams tempParams = null;
            // The header fills the width (-1 is MATCH_PARENT) at 72 dp; position 1 is 0.637 of the
            // image width tall (540 gives 343 px); later positions use imageHeight.
            switch (itemViewType) {
                case 0:
                    tempParams = new ViewGroup.LayoutParams(-1, CommonUtils.dpToPx(SearchContentAdapter.this.context, 72.0f));
                    break;
                case 1:
                    tempParams = new ViewGroup.LayoutParams(SearchContentAdapter.this.imageWidth, (int) (SearchContentAdapter.this.imageWidth * 0.637f));
                    break;
                default:
                    tempParams = new ViewGroup.LayoutParams(SearchContentAdapter.this.imageWidth, SearchContentAdapter.this.imageHeight);
                    break;
            }
            this.view.setLayoutParams(tempParams);
        }

        final SearchContentAdapter getOuterAdapter() {
            return SearchContentAdapter.this;
        }

        public final void bindView(int position) {
            if (position <= 0 || !(this.view instanceof ImageView)) {
                return;
            }
            StoreMaterial item = (StoreMaterial) SearchContentAdapter.this.searchContentList.get(position - 1);
            // Skips the memory cache and any fade, and shows the same placeholder while loading
            // and on error.
            Glide.with(SearchContentAdapter.this.context).load(item.getPreview()).placeholder(R.drawable.unsplash_placeholder_logo).error(R.drawable.unsplash_placeholder_logo).skipMemoryCache(true).dontAnimate().centerCrop().into((ImageView) this.view);
            this.view.setOnClickListener(new SearchItemClickListener(this, item));
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
