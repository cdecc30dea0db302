package com.fennomex.camera.lite.cutout.ui.background;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.album.cache.MediaStoreHelper;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.store.sticker.model.StickerInfo;
import com.fennomex.camera.lite.store.sticker.model.StickerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Background tab of the device's own photos, newest first; on the sticker tab (type 2, "Mine")
 * the stickers the user saved (MediaStoreHelper.queryStickerImages). A tapped photo is selected at
 * once as a local resource whose id and file path are the photo's path.
 */
public class GalleryFragment extends BaseGalleryFragment implements BackgroundTab {
    private static final int COLUMNS = 4;
    private BackgroundResourceListener mListener;
    private final List<String> mPhotos = new ArrayList<>();
    private String mSelectedPath = "";
    private PhotoAdapter mAdapter;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        mAdapter = new PhotoAdapter();
        grid.setAdapter(mAdapter);
        loadPhotos();
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    /**
     * Reads the image paths off the main thread; the list is shown when the view still exists.
     */
    private void loadPhotos() {
        final android.content.Context context = attachedContext;
        if (context == null) {
            return;
        }
        new Thread(() -> {
            final List<String> paths = new ArrayList<>();
            Cursor cursor = null;
            if (mType == 2) {
                for (Picture picture : MediaStoreHelper.queryStickerImages(context)) {
                    paths.add(picture.path);
                }
            } else {
                try {
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                } catch (RuntimeException e) {
                    // No permission or no provider: the tab stays empty.
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            mMainHandler.post(() -> {
                if (mAdapter != null) {
                    mPhotos.clear();
                    mPhotos.addAll(paths);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }, "cutout-gallery").start();
    }

    void onPhotoClicked(String path) {
        StickerInfo resource = new StickerInfo(path, 0, "gallery", 0, "", new File(path).getName(), "",
                "", path, true, path, StickerType.NORMAL, 0);
        if (mListener != null) {
            mListener.onResourceChanged(true, resource, this);
        }
        updateSelectedItem(0, path);
    }

    @Override
    public void updateSelectedItem(int categoryId, String tag) {
        mSelectedPath = tag == null ? "" : tag;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void resetCategory(int type) {
        mType = type;
    }

    @Override
    public void releaseResources() {
        mSelectedPath = "";
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setResourceListener(BackgroundResourceListener l) {
        mListener = l;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / COLUMNS
                    : parent.getResources().getDisplayMetrics().widthPixels / COLUMNS;
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int pad = Math.max(1, size / 40);
            image.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String path = mPhotos.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setBackgroundColor(path.equals(mSelectedPath) ? Color.WHITE : Color.TRANSPARENT);
            Glide.with(image.getContext()).load(new File(path)).into(image);
            image.setOnClickListener(v -> onPhotoClicked(path));
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }
}
