/*
 * Feeds a RecyclerView of picture previews from a list of local paths. While the list holds fewer
 * than 10 entries, a "#more_tab" placeholder tile is added at the end. setItems replaces the list,
 * and removeItem drops one entry and restores the placeholder. Each bind loads the picture with
 * Glide, or shows the "more" icon for the placeholder. Each holder receives the adapter's listener
 * when it is created and routes taps, long presses and delete taps to it through three listener
 * classes. A Boolean payload toggles only the delete icon, without a full rebind.
 */
package com.fennomex.camera.lite.materialugc;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {

    public static final Companion companion = new Companion(null);
    /**
     * Holds the paths in display order. The last entry may be the "#more_tab" placeholder, so
     * getItems can return one more entry than was passed to setItems.
     */
    private final List<String> items = (List) new ArrayList();
    /**
     * Passed to a holder only when it is created, so holders made before setOnItemClickListener
     * keep the listener that was set at that time.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onDeleteClick(View view);

        void onItemClick(View view);

        void onItemLongClick(View view);

        void onMoreClick(View view);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Inflates with a null root, so layout parameters declared on the item layout's root view
         * are not applied.
         */
        public final PreviewViewHolder createViewHolder(Context context, OnItemClickListener onItemClickListener) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            View itemView = LayoutInflater.from(context).inflate(R.layout.mugc_layout_pic_preview_item, null);
            Intrinsics.checkExpressionValueIsNotNull((Object) itemView, "itemView");
            return new PreviewViewHolder(itemView, onItemClickListener);
        }
    }

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private OnItemClickListener listener;
        private String path;
        private final View deleteView;

        public PreviewViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            this.listener = listener;
            View findViewById = itemView.findViewById(R.id.preview_img);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.findViewById(R.id.preview_img)");
            this.imageView = (ImageView) findViewById;
            findViewById = itemView.findViewById(R.id.preview_delete);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.findViewById(R.id.preview_delete)");
            this.deleteView = findViewById;
        }

        /**
         * Lets PreviewClickListener read the bound path. The path is null until the first bind.
         */
        public static final String getPath(PreviewViewHolder holder) {
            return holder.path;
        }

        private final void showMoreIcon() {
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Drawable drawable = this.imageView.getResources().getDrawable(R.drawable.mugc_pic_preview_more_ikon);
            ImageView imageView = this.imageView;
            imageView.setImageDrawable(drawable);
        }

        public final OnItemClickListener getListener() {
            return this.listener;
        }

        /**
         * Does nothing when the same path is bound again, so an unchanged position is not
         * reloaded. The listeners are recreated only when the path changes, and they read the path
         * through the holder.
         */
        public final void bind(String localPath) {
            Intrinsics.checkParameterIsNotNull(localPath, "localPath");
            if (!Intrinsics.areEqual(this.path, (Object) localPath)) {
                this.path = localPath;
                if (Intrinsics.areEqual(this.path, "#more_tab")) {
                    showMoreIcon();
                } else {
                    Glide.with(this.imageView.getContext()).load(localPath).centerCrop().into(this.imageView);
                }
                this.itemView.setOnClickListener(new PreviewClickListener(this));
                this.itemView.setOnLongClickListener(new PreviewLongClickListener(this));
                this.deleteView.setOnClickListener(new PreviewDeleteListener(this));
            }
        }

        /**
         * The placeholder tile never shows the delete icon, whatever is requested. The values 0
         * and 8 are View.VISIBLE and View.GONE.
         */
        public final void setDeleteVisible(boolean visible) {
            if (Intrinsics.areEqual(this.path, "#more_tab")) {
                this.deleteView.setVisibility(8);
                return;
            }
            View view = this.deleteView;
            int i = visible ? 0 : 8;
            view.setVisibility(i);
        }
    }

    public final void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * A null list counts as empty and leaves only the placeholder. For example, 3 paths give 4
     * items ending in "#more_tab", while 10 or more paths get no placeholder.
     */
    public final void setItems(List<String> paths) {
        this.items.clear();
        if (paths != null) {
            this.items.addAll(paths);
        }
        // Appends the "more" placeholder tile while there is room for more items
        if (this.items.size() < 10) {
            this.items.add("#more_tab");
        }
        // Refreshes every row, because the list size and contents may both have changed.
        notifyDataSetChanged();
    }

    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Companion companion = PreviewAdapter.companion;
        Context context = parent.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        return companion.createViewHolder(context, this.listener);
    }

    /**
     * Only the first payload is read, and only when it is a Boolean, which sets the delete icon's
     * visibility without rebinding. Other payload types are ignored. An empty payload list falls
     * through to the full bind below.
     */
    public void onBindViewHolder(PreviewViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        if (!payloads.isEmpty()) {
            Object payload = payloads.get(0);
            if (payload instanceof Boolean) {
                holder.setDeleteVisible(((Boolean) payload).booleanValue());
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * A full bind always asks for the delete icon to be shown; setDeleteVisible still hides it for
     * the placeholder.
     */
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        holder.bind((String) this.items.get(position));
        holder.setDeleteVisible(true);
    }

    public final List<String> getItems() {
        return this.items;
    }

    /**
     * position must be a valid index into items. For example, removing index 2 from 10 paths
     * leaves 9, so "#more_tab" is appended at index 9.
     */
    public final void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        // Removing from a full list of 10 leaves 9, so the placeholder is put back at the end and
        // its insertion notified. If it is already present, it is not added twice.
        if (this.items.size() < 10 && !this.items.contains("#more_tab")) {
            this.items.add("#more_tab");
            notifyItemInserted(this.items.size() - 1);
        }
    }
}
