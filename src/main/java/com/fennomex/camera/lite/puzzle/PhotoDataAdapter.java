package com.fennomex.camera.lite.puzzle;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.lite.puzzle.edit.EditDisplayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import bolts.Task;

/**
 * Feeds the photo picker of PuzzleActivity: one tab per image bucket, each tab a grid of that
 * bucket's photos, loaded when the tab's page first shows.
 */
public final class PhotoDataAdapter extends EditDisplayView.DisplayDataAdapter {

    /**
     * Receives the photo the user taps in the picker.
     */
    public interface EditDisplayListener {
        void onPhotoClick(String path);

        boolean isPhotoSelected(String path);
    }

    private final Map<String, List<PhotoItem>> photoMap = new HashMap<>();
    private List<PhotoBucket> buckets = new ArrayList<>();
    private EditDisplayListener editDisplayListener;
    private int maxCount = 9;
    private Context context;

    public static Map<String, List<PhotoItem>> getPhotoMap(PhotoDataAdapter adapter) {
        return adapter.photoMap;
    }

    public final void setEditDisplayListener(EditDisplayListener listener) {
        this.editDisplayListener = listener;
        if (listener instanceof Context) {
            this.context = ((Context) listener).getApplicationContext();
        }
    }

    public final void setBuckets(List<PhotoBucket> buckets) {
        this.buckets = buckets == null ? new ArrayList<PhotoBucket>() : buckets;
    }

    public final List<PhotoBucket> getBuckets() {
        return buckets;
    }

    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final List<PhotoItem> getPhotos(int tabIndex) {
        List<PhotoItem> list = photoMap.get(String.valueOf(tabIndex));
        return list == null ? new ArrayList<PhotoItem>() : list;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    /**
     * The number of photos loaded for the tab.
     */
    @Override
    public int getItemViewType(int tabIndex) {
        return getPhotos(tabIndex).size();
    }

    @Override
    public View createTabView(ViewGroup parent, int index) {
        context = parent.getContext().getApplicationContext();
        TextView tab = new TextView(parent.getContext());
        tab.setText(buckets.get(index).getBucketName());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextColor(Color.DKGRAY);
        return tab;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        ImageView imageView = new SquareImage(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new PhotoHolder(imageView);
    }

    /**
     * A tapped photo goes to the listener.
     */
    @Override
    public void onItemsMoved(int tabIndex, int position) {
        List<PhotoItem> photos = getPhotos(tabIndex);
        if (position < 0 || position >= photos.size() || editDisplayListener == null) {
            return;
        }
        editDisplayListener.onPhotoClick(photos.get(position).getPath());
        notifyDataChanged(tabIndex);
    }

    @Override
    public void bindViewHolder(int tabIndex, int position, RecyclerView.ViewHolder holder) {
        PhotoItem item = getPhotos(tabIndex).get(position);
        ImageView imageView = (ImageView) holder.itemView;
        boolean selected = editDisplayListener != null && editDisplayListener.isPhotoSelected(item.getPath());
        imageView.setAlpha(selected ? 0.5f : 1f);
        Glide.with(imageView.getContext()).load(item.getPath()).diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(imageView);
    }

    /**
     * Loads the photos of the tab's bucket in the background (the page asks when it first shows).
     */
    @Override
    public void removeItem(final int tabIndex) {
        if (tabIndex < 0 || tabIndex >= buckets.size() || context == null) {
            return;
        }
        final String bucketId = buckets.get(tabIndex).getBucketId();
        final Context appContext = context;
        Task.callInBackground(new Callable<List<PhotoItem>>() {
            @Override
            public List<PhotoItem> call() {
                return PhotoManager.queryImages(appContext, bucketId);
            }
        }).continueWith(new PhotoLoadContinuation<List<PhotoItem>, kotlin.Unit>(this, tabIndex), Task.UI_THREAD_EXECUTOR);
    }

    static final class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
        }
    }

    static final class SquareImage extends ImageView {
        SquareImage(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
