package com.fennomex.camera.lite.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.gallery.view.CommonSelectablePhotoView;

import org.galvalor.stark.openapi.NativeAd2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of photo cells for the gallery's photos tab and an album's page. Items are Pictures, with
 * native ads placed between them by the flow ad loader (an ad row spans the whole grid). In
 * select mode a tap checks a photo; otherwise it is handed to the Listener as a pick.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements CommonSelectablePhotoView.Listener {
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_AD = 1;

    public interface Listener {
        void onPhotoPicked(Picture picture);

        void onSelectionChanged(int count);

        void onSelectModeRequested(Picture picture);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final List<Object> items = new ArrayList<>();
    private final ArrayList<Picture> selectedPhotos = new ArrayList<>();
    private Listener listener;
    private boolean selectMode = false;
    private int maxCount = Integer.MAX_VALUE;

    public PhotoGridAdapter(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the photos. Pictures whose path was selected before stay selected.
     */
    public void setPhotos(List<Picture> photos) {
        ArrayList<String> selectedPaths = new ArrayList<>();
        for (Picture p : selectedPhotos) {
            selectedPaths.add(p.getPath());
        }
        items.clear();
        selectedPhotos.clear();
        if (photos != null) {
            for (Picture p : photos) {
                boolean selected = selectedPaths.contains(p.getPath());
                p.setSelected(selected);
                if (selected) {
                    selectedPhotos.add(p);
                }
                items.add(p);
            }
        }
        renumber();
        notifyDataSetChanged();
    }

    public List<Picture> getPhotos() {
        List<Picture> photos = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof Picture) {
                photos.add((Picture) o);
            }
        }
        return photos;
    }

    public ArrayList<Picture> getSelectedPhotos() {
        return selectedPhotos;
    }

    /** The checked photos, in the order they were checked (the portrait tab's name for them). */
    public List<Picture> getSelectedItems() {
        return selectedPhotos;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            for (Picture p : selectedPhotos) {
                p.setSelected(false);
            }
            selectedPhotos.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the photos whose paths are given, in that order (used when a chooser is reopened
     * with its previous selection).
     */
    public void setSelectedPaths(List<String> paths) {
        for (Picture p : selectedPhotos) {
            p.setSelected(false);
        }
        selectedPhotos.clear();
        if (paths != null) {
            for (String path : paths) {
                for (Object o : items) {
                    if (o instanceof Picture && path != null && path.equals(((Picture) o).getPath())) {
                        ((Picture) o).setSelected(true);
                        selectedPhotos.add((Picture) o);
                        break;
                    }
                }
            }
        }
        renumber();
        notifyDataSetChanged();
    }

    public boolean isAdItem(int position) {
        return position >= 0 && position < items.size() && items.get(position) instanceof NativeAd2;
    }

    public void addAd(int position, NativeAd2 ad, boolean shown) {
        if (position < 0 || position > items.size()) {
            return;
        }
        items.add(position, ad);
        notifyItemInserted(position);
    }

    public void updateAd(int position, NativeAd2 ad) {
        if (isAdItem(position)) {
            items.set(position, ad);
            notifyItemChanged(position);
        }
    }

    public void onAdLoaded(int position, NativeAd2 ad, boolean haveTransAnimation) {
        addAd(position, ad, haveTransAnimation);
    }

    public void onAdShown(int position, NativeAd2 ad) {
        updateAd(position, ad);
    }

    public void release() {
        for (Object o : items) {
            if (o instanceof Picture) {
                ((Picture) o).setExtra(null);
            }
        }
        listener = null;
    }

    private void renumber() {
        int i = 1;
        for (Picture p : selectedPhotos) {
            p.setPosition(i++);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isAdItem(position) ? TYPE_AD : TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            return new AdHolder(inflater.inflate(R.layout.snippet_album_native_view, parent, false));
        }
        return new PhotoHolder(inflater.inflate(R.layout.snippet_common_selectable_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (holder instanceof AdHolder) {
            NativeAd2 ad = (NativeAd2) item;
            ((AdHolder) holder).title.setText(ad.getTitle());
            return;
        }
        CommonSelectablePhotoView view = (CommonSelectablePhotoView) holder.itemView;
        Picture picture = (Picture) item;
        view.setListener(this);
        view.setData(picture);
        if (selectMode) {
            view.showCheckBox();
        } else {
            view.hideCheckBox();
        }
    }

    @Override
    public void onPhotoChecked(Picture photo, boolean checkedState) {
        if (checkedState) {
            if (!selectedPhotos.contains(photo)) {
                if (selectedPhotos.size() >= maxCount) {
                    photo.setSelected(false);
                    notifyDataSetChanged();
                    return;
                }
                selectedPhotos.add(photo);
            }
        } else {
            selectedPhotos.remove(photo);
        }
        photo.setSelected(checkedState);
        renumber();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectionChanged(selectedPhotos.size());
        }
    }

    @Override
    public void onPhotoClicked(Picture photo) {
        if (selectMode) {
            onPhotoChecked(photo, !photo.isSelected());
        } else if (listener != null) {
            listener.onPhotoPicked(photo);
        }
    }

    @Override
    public void onPhotoLongPressed(Picture photo) {
        if (listener != null) {
            listener.onSelectModeRequested(photo);
        }
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        PhotoHolder(View itemView) {
            super(itemView);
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
