/*
 * Shows a list of CollageImage entries in a RecyclerView, inflating collage_image_selector rows
 * and giving each holder the adapter's context and selection listener. setImages swaps the backing
 * list and redraws every row. Binding delegates to CollageImageHolder.bind with the row position.
 * Recycling calls the holder's recycle so its Glide request is cleared.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.CollageImage;

import java.util.List;

public class CollageImageAdapter extends RecyclerView.Adapter<CollageImageHolder> {

    private List<CollageImage> images;

    private CollageImageSelectListener listener = null;
    private Context context = null;

    public CollageImageAdapter(Context context, CollageImageSelectListener listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(CollageImageHolder holder, int position) {
        holder.bind(images.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setImages is first called, counts as zero rows, so no bind is
        // attempted.
        return images == null ? 0 : images.size();
    }

    @Override
    public CollageImageHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collage_image_selector, parent, false);
        return new CollageImageHolder(itemView, context, listener);
    }

    @Override
    public void onViewRecycled(CollageImageHolder holder) {
        super.onViewRecycled(holder);

        holder.recycle();
    }


    public void setImages(List<CollageImage> images) {
        // Kept by reference, so later edits to the same list only show after another setImages
        // call or notify.
        this.images = images;

        notifyDataSetChanged();
    }
}
