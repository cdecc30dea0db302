/*
 * Fills a RecyclerView with at most four image analysis entries, each showing a cover, two text
 * labels, a size and a delete button. An optional extra view takes adapter position 0 and pushes
 * every entry down by one row, so adapter positions and list indexes differ by footerCount().
 * Binding, getItem and delete clicks all convert between the two using that offset. The extra view
 * is dropped whenever the list becomes null or empty, so it never shows alone.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvatra.promotion.R;
import com.velvatra.promotion.model.ImageAnalysisBean;

import java.util.List;

public class ImageAnalysisAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * removeItem calls remove on this same list object, so the list passed to setItems is changed
     * in place.
     */
    private List<ImageAnalysisBean> items;
    private OnItemDeleteListener listener;
    /**
     * When set, this view is shown as view type 1 at adapter position 0.
     */
    private View footerView;

    private boolean hasFooter() {
        return null != footerView;
    }

    private int footerCount() {
        return null == footerView ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Six entries plus an extra view give min(6, 4) + 1 = 5 rows.
        return getDisplayCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // the extra view always occupies the first adapter position
        if (hasFooter() && position == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // This turns the adapter position into a list index: with an extra view, adapter
            // position 1 reads entry 0.
            ImageAnalysisBean item = items.get(position - footerCount());
            if (item == null) return;

            // cover
            Glide.with(itemViewHolder.itemView.getContext())
                    .load(item.getFileName())
                    .placeholder(R.drawable.i_a_default_load_pic)
                    .dontAnimate()
                    .into(itemViewHolder.coverView);

            // name
            itemViewHolder.nameView.setText(item.getPath());

            // size
            itemViewHolder.sizeView.setText(item.getSizeText());

            // path
            itemViewHolder.pathView.setText(item.getFileName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new FooterViewHolder(footerView);
        }
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_analysis_list_item, parent, false);
        return new ItemViewHolder(itemView, listener);
    }

    public void setItems(List<ImageAnalysisBean> items) {
        this.items = items;
        // The extra view is cleared when there is nothing to show, so no lone extra row remains.
        if (this.items == null || this.items.size() == 0) {
            this.footerView = null;
        }
        notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener l) {
        listener = l;
    }

    // at most four items are shown
    public int getDisplayCount() {
        // Seven entries show 4, two entries show 2, and a null list shows 0.
        return null == items ? 0 : (items.size() > 4 ? 4 : items.size());
    }

    /**
     * The position is a list index, not an adapter position; anything outside 0 to
     * getDisplayCount() - 1 gives null.
     */
    public ImageAnalysisBean getItem(int position) {
        if (getDisplayCount() == 0) return null;
        if (position >= 0 && position < getDisplayCount()) {
            return items.get(position);
        }
        return null;
    }

    public void removeItem(ImageAnalysisBean bean) {
        if (null != this.items && null != bean) {
            // List.remove uses equals and removes only the first matching entry.
            this.items.remove(bean);
            if (this.items.size() == 0) {
                this.footerView = null;
            }
            notifyDataSetChanged();
        }
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * This is an inner class so onClick can call the adapter's footerCount().
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView coverView;
        final TextView deleteButton;
        final TextView nameView;
        final TextView sizeView;
        final TextView pathView;
        final OnItemDeleteListener listener;

        public ItemViewHolder(View itemView, OnItemDeleteListener listener) {
            super(itemView);
            coverView = itemView.findViewById(R.id.itemCover);
            deleteButton = itemView.findViewById(R.id.btn_delete_pic);
            nameView = itemView.findViewById(R.id.itemTVName);
            sizeView = itemView.findViewById(R.id.itemTVSize);
            pathView = itemView.findViewById(R.id.itemTVPath);

            this.listener = listener;
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            OnItemDeleteListener listener = this.listener;
            if (listener != null) {
                // The adapter position is turned back into a list index, so with an extra view the
                // row at adapter position 3 reports 2; if the holder has no position, RecyclerView
                // returns NO_POSITION (-1), and the reported index is negative.
                listener.onDelete(getAdapterPosition() - footerCount());
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The listener receives the list index, which matches getItem's indexing.
     */
    public interface OnItemDeleteListener {
        void onDelete(int position);
    }
}
