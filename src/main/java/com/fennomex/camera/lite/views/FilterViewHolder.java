/*
 * Holds the views of one filter cell: its name, a thumbnail, a background view shown for new
 * resources and a selection mark, and reports taps to a FilterCallback. Thumbnails come from one
 * of three sources: a drawable resource loaded by Glide, an online preview path loaded by Glide,
 * or a bitmap rendered in the background by FilterThumbnailCallable and delivered on the UI thread
 * by FilterThumbnailLoadContinuation. thumbnailLoad links the cell to its latest render, so
 * clear() or a newer render makes an older result get dropped. The two-argument bindData refreshes
 * only the filter and selection state, leaving name and thumbnail as they are.
 */
package com.fennomex.camera.lite.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.FilterCallback;
import com.fennomex.camera.lite.model.CounterHolder;
import com.fennomex.camera.lite.model.effect.EffectItem;
import com.fennomex.camera.lite.model.filter.helper.Filter;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public class FilterViewHolder extends EffectViewHolder implements View.OnClickListener {
    /**
     * May be null; a tap then still passes the throttle and FlashEye steps but notifies no one.
     */
    private FilterCallback listener = null;
    private TextView nameText;
    private Filter filter = null;
    private boolean useDarkText;
    private ImageView selectedMark;
    private ImageView thumbnailBackground;
    /**
     * Taken from the item view in the constructor; FilterThumbnailCallable also reads it on a
     * background thread to build GL filters.
     */
    Context context = null;
    ImageView thumbnail;
    /**
     * The thumbnail render whose result this cell waits for. A later render, or recycling the cell,
     * drops the earlier one's result.
     */
    FilterThumbnailLoadContinuation thumbnailLoad;

    public FilterViewHolder(View itemView, FilterCallback listener) {
        super(itemView);
        context = itemView.getContext();
        this.listener = listener;

        thumbnail = (ImageView) itemView.findViewById(R.id.filterThumbnailImage);
        thumbnailBackground = (ImageView) itemView.findViewById(R.id.filterThumbnailImage_bg);
        selectedMark = (ImageView) itemView.findViewById(R.id.filterThumbnailImage_bg_choose);
        nameText = (TextView) itemView.findViewById(R.id.filterName);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ThrottleUtils decides whether this tap counts; a rejected tap does nothing, not even the
        // FlashEye flag change below.
        if (!ThrottleUtils.shouldAcceptTap())
            return;
        // filter stays null until the first bindData, so a tap before binding is ignored.
        if (filter == null) {
            return;
        }
        // Tapping FlashEye clears its new flag in CameraPreferences; bindData and updateSelection
        // read that flag, so thumbnailBackground hides on the next bind unless
        // filter.isNewResource is set.
        if("FlashEye".equals(filter.name) && CameraPreferences.getInstance().isNewFlashEye()){
            CameraPreferences.getInstance().setNewFlashEye(false);
        }
        if (listener != null) {
            listener.onFilterSelected(filter);
        }
    }

    /**
     * Read only by the four-argument bindData, so it must be set before that bind for the text
     * color to change.
     */
    public void setUseDarkText(boolean useDarkText) {
        this.useDarkText = useDarkText;
    }

    @Override
    public void clear() {
        // Clearing thumbnailLoad makes any render still in flight fail the continuation's identity
        // check, so its bitmap never lands in this recycled cell.
        thumbnailLoad = null;
        if (thumbnail != null) {
            thumbnail.setImageBitmap(null);
        }
    }

    @Override
    public void bindData(CounterHolder holder, Object selectItem, Bitmap sourceBitmap) {
        // holder must be an EffectItem and selectItem a non-null Filter; otherwise the casts throw
        // or updateSelection's equals call fails.
        EffectItem item = (EffectItem) holder;
        filter = item.filter;
        String name = filter.name;
        nameText.setText(name);
        if (useDarkText) {
            // An ARGB hex color: black with alpha 0xB2, which is 178 of 255, about 70% opacity.
            nameText.setTextColor(Color.parseColor("#B2000000"));
        } else {
            nameText.setTextColor(Color.parseColor("#FFFFFF"));
        }
        boolean useThumbnail = item.useThumbnail;
        // FlashEye shows thumbnailBackground while its preference flag says new; every other
        // filter shows it only when isNewResource is set.
        if("FlashEye".equals(name) && CameraPreferences.getInstance().isNewFlashEye()){
            thumbnailBackground.setVisibility(View.VISIBLE);
        }else if (filter.isNewResource) {
            thumbnailBackground.setVisibility(View.VISIBLE);
        } else {
            thumbnailBackground.setVisibility(View.GONE);
        }
        if (useThumbnail) {
            int fromSource = filter.fromSource;
            // fromSource 0 treats holder.count as a drawable resource id, 1 loads
            // onLinePreviewPath, and any other value leaves the thumbnail ImageView as it was.
            if (fromSource == 0) {
                int count = holder.count;
                loadResourceThumbnail(thumbnail, count);
            } else if (fromSource == 1) {
                // Online previews skip Glide's memory cache but keep both original and transformed
                // data in the disk cache (DiskCacheStrategy.ALL).
                Glide.with(context).load(filter.onLinePreviewPath)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .into(thumbnail);
            }
        } else {
            // Without useThumbnail the cell renders sourceBitmap through this filter in the
            // background; see loadThumbnail.
            loadThumbnail(filter, sourceBitmap);
        }
        updateSelection(holder, (Filter) selectItem);
    }

    @Override
    public void bindData(CounterHolder holder, Object selectItem) {
        // Updates the filter and selection only; text, text color and thumbnail keep what the last
        // full bind set.
        EffectItem item = (EffectItem) holder;
        filter = item.filter;
        updateSelection(holder, (Filter) selectItem);
    }

    private void updateSelection(CounterHolder holder, Filter selectItem) {
        // Equality uses Filter.equals: the matching cell shows selectedMark with the name at full
        // opacity, every other cell dims the name to half.
        if (selectItem.equals(((EffectItem) holder).filter)) {
            selectedMark.setVisibility(View.VISIBLE);
            nameText.setAlpha(1f);
        } else {
            selectedMark.setVisibility(View.GONE);
            nameText.setAlpha(0.5f);
        }
        // Repeats bindData's thumbnailBackground rule, so a selection-only rebind also reflects a
        // FlashEye flag cleared by a tap.
        if("FlashEye".equals(filter.name) && CameraPreferences.getInstance().isNewFlashEye()){
            thumbnailBackground.setVisibility(View.VISIBLE);
        }else if (filter.isNewResource) {
            thumbnailBackground.setVisibility(View.VISIBLE);
        } else {
            thumbnailBackground.setVisibility(View.GONE);
        }
    }

    private void loadThumbnail(final Filter filter, Bitmap sourceBitmap) {
        // Both sides use the same dimension, so the rendered thumbnail is square;
        // getDimensionPixelSize rounds the dimen to whole pixels.
        final int width = context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);
        final int height = context.getResources().getDimensionPixelSize(R.dimen.filter_thumbnail_size);
        // A fresh continuation replaces any earlier one before the task starts, so only this
        // render's result passes the identity check in FilterThumbnailLoadContinuation.
        thumbnailLoad = new FilterThumbnailLoadContinuation(this);
        // onSuccess runs the continuation on the UI thread only when the background task completes
        // without fault or cancellation, so a failed render leaves the ImageView untouched.
        Task.callInBackground(new FilterThumbnailCallable(this, filter, width, height, sourceBitmap)).onSuccess(thumbnailLoad, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * select is passed to Glide as an Integer, which Glide loads as a resource id; unlike online
     * previews, the memory cache stays in use here.
     */
    private void loadResourceThumbnail(ImageView thumbnail, int select) {
        Glide.with(context).load(select).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).
                into(thumbnail);
    }
}
