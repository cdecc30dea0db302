package com.fennomex.camera.lite.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;

import org.galvalor.stark.openapi.NativeAd2;

import java.util.ArrayList;
import java.util.List;

/**
 * Album grid of the gallery. The first cell is the "recent photos" entry (type 274), then one
 * cell per MediaStore bucket (type 272); native ads from the flow loader take a whole row.
 * Albums come from GalleryDataManager and are reloaded on each data change.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements GalleryDataManager.DataListener {
    public static final int TYPE_ALBUM = 272;
    public static final int TYPE_PROMOTION = 273;
    public static final int TYPE_RECENT = 274;
    private static final int VIEW_AD = 1;
    private static final int VIEW_ALBUM = 0;
    private static final String LISTENER_KEY = "AlbumAdapter";

    public interface ViewListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onDataLoaded();

        void setNoPhotoVisible(boolean visible);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final boolean selectMode;
    private final boolean multiSelect;
    private ViewListener listener;
    private final List<Object> items = new ArrayList<>();

    public AlbumAdapter(Context context, boolean selectMode, boolean multiSelect, ViewListener listener) {
        this.context = context;
        this.selectMode = selectMode;
        this.multiSelect = multiSelect;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        GalleryDataManager.getInstance().addListener(LISTENER_KEY, this);
        refresh();
    }

    /**
     * Asks for albums and recent photos; the answer arrives in onDataChanged.
     */
    public void refresh() {
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALBUMSET, 0);
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.RECENTPHOTOS, 0);
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        if (type != GalleryDataManager.DataType.ALBUMSET && type != GalleryDataManager.DataType.RECENTPHOTOS) {
            return;
        }
        List<AlbumInfo> albums = GalleryDataManager.getInstance().getAlbums();
        List<Picture> recent = GalleryDataManager.getInstance().getRecentPictures();
        items.clear();
        if (recent.size() > 0) {
            AlbumInfo info = new AlbumInfo();
            info.setName(context.getString(R.string.gallery_recent_title));
            info.setCoverPath(recent.get(0).getPath());
            info.setCount(recent.size());
            info.setTotal(TYPE_RECENT);
            info.setId(-1);
            items.add(info);
        }
        items.addAll(albums);
        notifyDataSetChanged();
        if (listener != null) {
            listener.setNoPhotoVisible(albums.isEmpty());
            listener.onDataLoaded();
        }
    }

    public int getAlbumCount() {
        int count = 0;
        for (Object o : items) {
            if (o instanceof AlbumInfo && ((AlbumInfo) o).getTotal() == TYPE_ALBUM) {
                count++;
            }
        }
        return count;
    }

    public AlbumInfo getAlbum(int position) {
        if (position >= 0 && position < items.size() && items.get(position) instanceof AlbumInfo) {
            return (AlbumInfo) items.get(position);
        }
        return null;
    }

    public int getAlbumType(int position) {
        AlbumInfo info = getAlbum(position);
        return info == null ? 0 : info.getTotal();
    }

    public String getAlbumName(int position) {
        AlbumInfo info = getAlbum(position);
        return info == null ? null : info.getName();
    }

    public long getAlbumId(int position) {
        AlbumInfo info = getAlbum(position);
        return info == null ? 0 : info.getId();
    }

    public boolean isFullSpan(int position) {
        return position >= 0 && position < items.size() && items.get(position) instanceof NativeAd2;
    }

    public void onAdLoaded(int position, NativeAd2 ad, boolean haveTransAnimation) {
        if (position < 0 || position > items.size()) {
            return;
        }
        items.add(position, ad);
        notifyItemInserted(position);
    }

    public void onAdShown(int position, NativeAd2 ad) {
        if (isFullSpan(position)) {
            items.set(position, ad);
            notifyItemChanged(position);
        }
    }

    public void release() {
        GalleryDataManager.getInstance().removeListener(LISTENER_KEY);
        listener = null;
    }

    @Override
    public int getItemViewType(int position) {
        return isFullSpan(position) ? VIEW_AD : VIEW_ALBUM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_AD) {
            return new AdHolder(inflater.inflate(R.layout.snippet_album_native_view, parent, false));
        }
        return new AlbumHolder(inflater.inflate(R.layout.snippet_album_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdHolder) {
            ((AdHolder) holder).title.setText(((NativeAd2) items.get(position)).getTitle());
            return;
        }
        AlbumHolder albumHolder = (AlbumHolder) holder;
        AlbumInfo info = (AlbumInfo) items.get(position);
        albumHolder.name.setText(info.getName());
        albumHolder.count.setText(String.valueOf(info.getCount()));
        Glide.with(context.getApplicationContext()).load(info.getCoverPath()).centerCrop()
                .placeholder(R.drawable.image_background).into(albumHolder.cover);
    }

    class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        final ImageView cover;
        final TextView name;
        final TextView count;

        AlbumHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.album_cover);
            name = itemView.findViewById(R.id.album_name);
            count = itemView.findViewById(R.id.album_count);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null && !selectMode) {
                listener.onItemLongClick(v, getAdapterPosition());
                return true;
            }
            return false;
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        final TextView title;

        AdHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.ad_title);
        }
    }
}
