/*
 * Feeds the warp effect picker: each row shows an effect's label and a thumbnail made by running
 * that effect's GL filter over the shared source bitmap. Rendering runs as a background task, and
 * the result is set on the row's ImageView on the UI thread. A tap goes to WarpItemClickListener,
 * which reads the row position from the image tag and calls selectItem. selectItem notifies the
 * callback, marks exactly one entity selected and rebinds every row. setBitmap must be called
 * before rows bind, or they get no thumbnail.
 */
package com.fennomex.camera.lite.edit.warp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.shader.AdjustablePinchFilter;
import com.fennomex.camera.lite.model.effect.shader.BulgeFilter;
import com.fennomex.camera.lite.model.effect.shader.HorizontalBulgeFilter;
import com.fennomex.camera.lite.model.effect.shader.RadialSwirlFilter;
import com.fennomex.camera.lite.model.effect.shader.VerticalBulgeFilter;

import java.util.ArrayList;
import java.util.List;

public class WarpAdapter extends RecyclerView.Adapter<WarpAdapter.ViewHolder> {

    private List<WarpEntiy> items;
    private Bitmap bitmap;

    private Context context;

    public WarpAdapter(Context context, List<WarpEntiy> items, Callback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    // Gets the number of items in the list
    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Builds four entries with effect types 2 to 5 in display order; the labels come from string
     * resources.
     */
    public static List<WarpEntiy> createDefaultEntities(Context context) {
        List<WarpEntiy> entities = new ArrayList<>();
        WarpEntiy entiy = new WarpEntiy(2, context.getString(R.string.warp_magic_mirror));
        entities.add(entiy);
        entiy = new WarpEntiy(3, context.getString(R.string.warp_hstretch));
        entities.add(entiy);
        entiy = new WarpEntiy(4, context.getString(R.string.warp_vstretch));
        entities.add(entiy);
        entiy = new WarpEntiy(5, context.getString(R.string.warp_twirl));
        entities.add(entiy);
        return entities;
    }

    // Creates a view holder to display each account's data
    // Inflate an item view from the layout resource;
    // wrap the view with a view holder class
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.item_warp_showicon, parent, false));
    }

    // Binds each item to a view holder
    // Populate a data item into the view holder
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        View pipLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            pipLayout = itemView.findViewById(R.id.pip_layout);
            name = itemView.findViewById(R.id.tvName);
        }

        void bind(int position) {
            // A position past the end of the list, or a null entity, leaves the row as it was.
            if (items.size() <= 0 || position >= items.size()) {
                return;
            }
            WarpEntiy entity = items.get(position);
            if (entity == null) {
                return;
            }
            // Each bind starts a new background render, so notifyDataSetChanged in selectItem
            // re-renders every visible thumbnail.
            if (bitmap != null) {
                processThumbnail(createEffect(entity.type), bitmap, image);
            }
            name.setText(entity.label);
            // WarpItemClickListener reads this stored position back on a tap.
            image.setTag(R.id.pip_list_item_iv, position);
            pipLayout.setSelected(items.get(position).getSelected());
            image.setSelected(items.get(position).getSelected());
            image.setOnClickListener(clickListener);
        }

        /**
         * One listener per holder; it reaches the adapter through the adapter field below.
         */
        private View.OnClickListener clickListener = new WarpItemClickListener(this);

        // Outer adapter, reachable from the separate click listener class
        final WarpAdapter adapter = WarpAdapter.this;
    }

     /**
      * WarpCompareListener sets this to false while the compare button is held, so taps are
      * ignored during that time.
      */
     boolean clickEnabled = true;

     public void setClickEnabled(boolean enable) {
        clickEnabled = enable;
    }

     /**
      * The callback runs before the selection flags change. The position must be inside the list,
      * or items.get throws IndexOutOfBoundsException.
      */
     protected void selectItem(int position) {
         if (callback != null) {
             callback.onItemSelected(items.get(position));
         }

        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    private com.fennomex.camera.lite.edit.warp.WarpAdapter.Callback callback;

    public interface Callback {
        void onItemSelected(WarpEntiy entiy);
    }

    private void processThumbnail(BaseGlFilter filter, Bitmap bitmap, final ImageView
            ivThumbnail) {

        // Both sides use the same dimension, so thumbnails are square.
        int width = context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);
        int height = context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);

        Task.callInBackground(new RenderBitmapTask(this, filter, height, width, bitmap))
                .onSuccess(new
                                SetImageContinuation(this, ivThumbnail), Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Only stores the reference. Rows bound after this use it; rows already bound keep their old
     * thumbnail until they are rebound.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Maps an effect type to a new filter instance: 1 bulge, 2 adjustable pinch, 3 horizontal
     * bulge, 4 vertical bulge, 5 radial swirl. Any other value falls back to bulge.
     */
    public static BaseGlFilter createEffect(int type) {
        switch (type) {
            case 1:
                return new BulgeFilter();
            case 2:
                return new AdjustablePinchFilter();
            case 3:
                return new HorizontalBulgeFilter();
            case 4:
                return new VerticalBulgeFilter();
            case 5:
                return new RadialSwirlFilter();
            default:
                return new BulgeFilter();
        }
    }

    public static class WarpEntiy {
        public int type;
        public String label;
        public boolean selected = false;

        public WarpEntiy(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean getSelected() {
            return selected;
        }

    }

}
