package com.fennomex.camera.lite.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Albums listed in the move/copy target dialog (SelectAlbumDialog), one row per MediaStore
 * bucket, taken from GalleryDataManager's current album list.
 */
public class SelectAlbumAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<AlbumInfo> albums = new ArrayList<>();

    public SelectAlbumAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        reset();
    }

    /**
     * Rereads the albums.
     */
    public void reset() {
        albums.clear();
        albums.addAll(GalleryDataManager.getInstance().getAlbums());
        notifyDataSetChanged();
    }

    public AlbumInfo getAlbum(int position) {
        return position >= 0 && position < albums.size() ? albums.get(position) : null;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return getAlbum(position);
    }

    @Override
    public long getItemId(int position) {
        return albums.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_album_item, parent, false);
        }
        AlbumInfo info = albums.get(position);
        ((TextView) convertView.findViewById(R.id.album_name)).setText(info.getName());
        ((TextView) convertView.findViewById(R.id.album_count)).setText(String.valueOf(info.getCount()));
        ImageView cover = convertView.findViewById(R.id.album_cover);
        Glide.with(context.getApplicationContext()).load(info.getCoverPath()).centerCrop().into(cover);
        return convertView;
    }
}
