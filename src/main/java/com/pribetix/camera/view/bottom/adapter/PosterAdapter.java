/*
 * Binds PosterModel entries to rows that show only a Glide-loaded preview image. fromSource
 * chooses where the image comes from: an app asset, a bundled drawable for the empty poster, or
 * the preview value loaded as is. Taps report the holder's last bound position to the listener set
 * with setOnItemClickListener. The list is kept by reference and redrawn in full when setPosters
 * is called.
 */
package com.pribetix.camera.view.bottom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.poster.model.PosterModel;

import java.util.List;

/**
 * {@link com.pribetix.camera.view.bottom.CameraBottomLayout} Poster adapter
 */
public class PosterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PosterModel> posters;
    private OnItemClickListener itemClickListener;

    public PosterAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter is usable before setPosters runs.
        return posters == null ? 0 : posters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PosterItemHolder) {
            ((PosterItemHolder) holder).bind(posters.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterItemHolder(LayoutInflater.from(context).inflate(R.layout.camera_bottom_poster_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setPosters(List<PosterModel> posters) {
        this.posters = posters;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class PosterItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private View layout;
        private ImageView imageView;
        /**
         * The position from the last bind. A tap reports this value.
         */
        private int position;

        public PosterItemHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.ll_poster_layout);
            imageView = itemView.findViewById(R.id.iv_poster_img);
            layout.setOnClickListener(this);
        }

        public void bind(PosterModel posterModel, int position) {
            this.position = position;
            // 0: bundled asset, 1: online preview
            switch (posterModel.fromSource) {
                case 0:
                    // The empty poster has no preview of its own, so a bundled drawable stands in
                    // for it.
                    if(posterModel.isEmptyPoster()) {
                        Glide.with(itemView.getContext()).load(R.drawable.thumbnail_poster_close).skipMemoryCache(false)
                                .into(imageView);
                    } else {
                        String path = "file:///android_asset/" + posterModel.preview;
                        Glide.with(itemView.getContext()).load(path).skipMemoryCache(false)
                                .into(imageView);
                    }

                    break;
                case 1:
                    // Online previews pass the preview string straight to Glide. Memory caching
                    // stays on.
                    Glide.with(itemView.getContext()).load(posterModel.preview).skipMemoryCache(false)
                            .into(imageView);
                    break;
            }
        }

        @Override
        public void onClick(View view) {
            // A listener must be set before any tap, because it is called without a check.
            itemClickListener.onItemClick(view, position);
        }
    }
}
