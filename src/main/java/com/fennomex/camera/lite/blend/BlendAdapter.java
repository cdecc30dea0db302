/*
 * Horizontal list adapter for blend backgrounds. Each row loads its item's asset image with Glide
 * and stores its position as a view tag. A tap goes through ItemClickListener to onItemClick,
 * which first reports the item to the Callback, then marks only that position selected and redraws
 * every row. updateSelection changes the selection marks without calling the callback.
 */
package com.fennomex.camera.lite.blend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;

import java.util.ArrayList;
import java.util.List;

public class BlendAdapter extends RecyclerView.Adapter<BlendAdapter.ViewHolder> {

    private Context context;
    private List<BgItem> items;
    /**
     * When false, ItemClickListener ignores taps; no code shown here sets it to false.
     */
    boolean clickEnabled = true;
    private Callback callback;

    public interface Callback {

        void onItemSelected(BgItem select);
    }

    public BlendAdapter(Context pContext, List<BgItem> items, Callback callback) {
        this.context = pContext;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Four bundled backgrounds, each with fromAsset true by default; the paths are relative to the
     * app's assets folder.
     */
    public static List<BgItem> createDefaultItems() {
        List<BgItem> list = new ArrayList<>();
        list.add(new BgItem("blend/1.jpg"));
        list.add(new BgItem("blend/2.jpg"));
        list.add(new BgItem("blend/3.jpg"));
        list.add(new BgItem("blend/4.jpg"));
        return list;
    }

    /**
     * A position matching no index, such as the -1 that BlendView passes, clears every selection.
     */
    protected void updateSelection(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public BlendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blend_showicon, parent, false));
    }

    @Override
    public void onBindViewHolder(BlendAdapter.ViewHolder holder, int position) {
        holder.bind(position);
    }

    protected void onItemClick(int position) {

        // Negative positions are ignored before any lookup.
        if (position < 0) {
            return;
        }

        // The callback runs before the selection flags change, so it still sees the previously
        // selected item marked.
        if (callback != null) {
            callback.onItemSelected(items.get(position));
        }

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        final BlendAdapter adapter = BlendAdapter.this;
        ImageView imageView;
        View layoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            layoutView = itemView.findViewById(R.id.pip_layout);
        }

        void bind(int position) {
            // Out-of-range positions leave the row untouched.
            if (items.size() > 0 && position < items.size()) {
                BgItem item = items.get(position);
                if (item != null) {
                    // Items not from assets get no image load here, so the row keeps whatever
                    // drawable it had.
                    if (item.fromAsset) {
                        String path = "file:///android_asset/" + item.path;
                        Glide.with(context).load(path).into(imageView);
                    }
                    // The position stored under pip_list_item_iv is what ItemClickListener reads
                    // back on a tap.
                    imageView.setTag(R.id.pip_list_item_iv, position);
                    layoutView.setSelected(items.get(position).getSelected());
                    imageView.setSelected(items.get(position).getSelected());
                    imageView.setOnClickListener(clickListener);
                }
            }
        }

        private View.OnClickListener clickListener = new ItemClickListener(this);
    }
}
