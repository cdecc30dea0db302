/*
 * Lists collage templates in a RecyclerView, one snippet_collage_staggerd_grid_row per Collage,
 * each bound through CollageTemplateHolder. Holders report taps to the
 * ClassicCollageTemplateList.Listener given at construction. setCollages replaces the list by
 * reference and redraws every row.
 */
package com.fennomex.camera.lite.collage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.collage.model.Collage;

import java.util.List;

public class CollageTemplateAdapter extends RecyclerView.Adapter<CollageTemplateHolder> {

    /**
     * Null until setCollages is called; getItemCount then reports zero, so no row is bound against
     * a null list.
     */
    private List<Collage> collages;

    private Context context = null;
    private ClassicCollageTemplateList.Listener listener = null;

    public CollageTemplateAdapter(Context context, ClassicCollageTemplateList.Listener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * The templates to preview, as given (Collage.getCollageListForImage for the picked photos).
     */
    public void setCollages(List<Collage> collages) {
        this.collages = collages;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CollageTemplateHolder holder, int position) {
        holder.bind(collages.get(position));
    }

    @Override
    public int getItemCount() {
        return collages == null ? 0 : collages.size();
    }

    @Override
    public CollageTemplateHolder onCreateViewHolder(ViewGroup parent, int type) {
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.snippet_collage_staggerd_grid_row, parent, false);
        // Every holder shares the same listener instance; the holder reports which Collage was
        // tapped.
        return new CollageTemplateHolder(itemView, listener);
    }

}
