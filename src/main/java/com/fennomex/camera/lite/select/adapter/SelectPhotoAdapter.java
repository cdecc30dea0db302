/*
 * Backs a photo picker list. It asks GalleryDataManager for all photos or for one album's photos
 * and receives the result in onDataChanged. It then groups the pictures by date string on a
 * background thread and exposes them as a flat list: each header row is followed by rows of up to
 * three photos. Selection is kept twice: as Picture objects in selectedPhotos and as paths in the
 * caller's selectedPaths list. Both checkbox handlers update these together and report through
 * Listener.onSelectionSaved. register requests the data, and clear unregisters the adapter.
 */
package com.fennomex.camera.lite.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.gallery.view.CommonPhotoRowView;
import com.fennomex.camera.lite.gallery.view.CommonSelectablePhotoView;
import com.fennomex.camera.lite.model.task.GuideOverlay;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureFolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SelectPhotoAdapter extends BaseAdapter implements CommonPhotoRowView.Listener,
        CommonSelectablePhotoView.Listener, GalleryDataManager.DataListener {
    private Context context = null;

    private GuideOverlay loadTask = null;


    public interface Listener {
        void onAlbumChosen(String pathName);

        void onSelectionSaved(ArrayList<String> selected);

        void onSelectionLimit(boolean limit);

        void onDataLoaded();
    }

    public enum DataType {
        ALL, ALBUM
    }

    /**
     * Current source pictures, replaced on each matching onDataChanged; buildGroups and the
     * selection methods scan it.
     */
    List<Picture> photos = null;

    Listener listener = null;
    /**
     * Flat row list built by buildGroups, where each date header is followed by its photo rows; it
     * is null until the first build finishes.
     */
    List<PictureFolder> items = null;
    /**
     * Selected Picture objects in selection order; numbering in all-photos mode follows this
     * order.
     */
    private final ArrayList<Picture> selectedPhotos = new ArrayList<>();
    private LayoutInflater inflater = null;
    /**
     * Set when a load starts and reset only by clearSelection; it is passed to each row when
     * binding.
     */
    private boolean loading = false;
    private DataType dataType = DataType.ALL;
    private long albumId = 0;
    /**
     * True when photos came from the all-photos query and false for an album; it chooses how
     * refreshSelection numbers selections.
     */
    boolean allPhotos = true;
    /**
     * Holds the caller's list reference, so adds and removes here change the caller's list; its
     * size is what checkLimit compares against maxCount.
     */
    private ArrayList<String> selectedPaths;
    /**
     * Maps each date string to the pictures of that date, in insertion order. It is synchronized
     * because buildGroups fills it on a background thread while getView reads it through
     * isGroupSelected.
     */
    private Map<CharSequence, List<Picture>> groupMap;
    private int maxCount;

    public SelectPhotoAdapter(Context context, Listener listener, ArrayList<String> selectPathList, int maxCount) {
        this.context = context;
        this.listener = listener;
        this.maxCount = maxCount;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groupMap = Collections.synchronizedMap(new LinkedHashMap<>());
        this.selectedPaths = selectPathList;
    }

    /**
     * Drops each picture's extra, the view reference that refreshSelection casts to
     * CommonSelectablePhotoView, so pictures no longer point at row views.
     */
    private void releasePreviews() {
        if (photos != null && photos.size() > 0) {
            for (Picture t : photos) {
                t.setExtra(null);
            }
        }
    }

    /**
     * Regroups photos off the UI thread and hands completion to LoadFinishedContinuation on the UI
     * thread; with no photos the item list is left as it was.
     */
    private void loadPhotos() {
        markLoading();
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean res = false;
                if (photos != null && photos.size() > 0) {
                    items = buildGroups(photos);
                }
                return res;
            }
        }).onSuccess(new LoadFinishedContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Rebuilds selectedPhotos from selectedPaths. Each path that matches a loaded picture marks it
     * selected and gives it its 1-based rank among the non-null paths, so with paths [a, null, b],
     * b is numbered 2 even if a is not loaded.
     */
    final void restoreSelection() {

        selectedPhotos.clear();
        int i = 1;
        for (String path : selectedPaths) {
            if (path != null) {
                for (Picture t : photos) {

                    if (path.equals(t.getPath())) {
                        t.setSelected(true);
                        selectedPhotos.add(t);
                        t.setPosition(i);
                        break;
                    }
                }
                i++;
            }

        }
        notifyDataSetChanged();
    }


    private void markLoading() {
        loading = true;
    }

    /**
     * Renumbers badges without rebinding the list: it updates each picture's position and asks the
     * picture's bound view, if any, to redraw the count.
     */
    public void refreshSelection() {
        int i = 1;
        if (allPhotos) {
            for (Picture t : selectedPhotos) {
                t.setPosition(i);
                Object o = t.getExtra();

                if (o != null) {
                    ((CommonSelectablePhotoView) o).updateCount();

                }
                i++;
            }
        } else {

            // Album mode numbers by the caller's path order, and i advances for every path even
            // when that path is not in this album, so with paths [a, b, c] and only c here, c
            // shows 3.
            for (String path : selectedPaths) {
                for (Picture selectedItem : photos) {
                    if (selectedItem == null || path == null
                            || selectedItem.getPath() == null || !path.equals(selectedItem.getPath())) {
                        continue;
                    }
                    selectedItem.setPosition(i);
                    Object o = selectedItem.getExtra();
                    if (o != null) {
                        ((CommonSelectablePhotoView) o).updateCount();
                    }
                    break;
                }
                i++;
            }
        }
    }

    /**
     * Clears the picture-to-view links and cancels the load task if it is still running.
     */
    public void release() {

        releasePreviews();
        if (loadTask != null) {
            if (loadTask.isRunning()) {
                loadTask.cancel();
            }
            loadTask = null;
        }
    }

    /**
     * Registers under the same key that clear removes, then requests data; results arrive through
     * onDataChanged.
     */
    public void register() {
        GalleryDataManager.getInstance().addListener("SelectPhotoAdapter", this);
        reloadData();
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public PictureFolder getItem(int position) {
        // Out-of-range positions give null, which getItemType treats as a photo row.
        return position < getCount() ? items.get(position) : null;
    }


    @Override
    public int getItemViewType(int position) {
        return getItemType(getItem(position));
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemType = getItemViewType(position);
        if (convertView == null) {
            // Both row kinds share one layout, so a recycled view of either type can be rebound;
            // the tag only records the type it was first inflated for.
            convertView = inflater.inflate(R.layout.snippet_common_photo_row_view, parent, false);
            convertView.setTag(itemType);
        }

        CommonPhotoRowView photoRowView = (CommonPhotoRowView) convertView;
        // Cleared before binding so that a recycled row keeps no click handler from its previous
        // use.
        photoRowView.setOnClickListener(null);
        // Depending on row type, set the data.
        final PictureFolder item = getItem(position);
        if (itemType == 0 /*group header*/) {
            // The header's expanded flag mirrors whether every photo of that date is selected.
            item.setExpanded(isGroupSelected(item.getFolderName()));
            photoRowView.bindGroup(item, loading, this);

        } else {
            photoRowView.bindPhotos(item, loading, this, this);
        }
        return convertView;
    }


    /**
     * Unselects everything held as Picture objects; selectedPaths is left unchanged.
     */
    public void clearSelection() {
        for (Picture item : selectedPhotos) {
            item.setSelected(false);
        }
        selectedPhotos.clear();
        loading = false;
        notifyDataSetChanged();

    }

    public ArrayList<Picture> getSelectedPhotos() {
        return selectedPhotos;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Swaps the stored entry that has the same path for the newly loaded Picture, so
     * selectedPhotos references the objects the rows display; true means the picture was already
     * selected.
     */
    private boolean replaceSelected(Picture picture) {

        for (int j = 0; j < selectedPhotos.size(); j++) {
            Picture p = selectedPhotos.get(j);
            if (p.getPath().equals(picture.getPath())) {
                selectedPhotos.set(j, picture);
                return true;
            }
        }
        return false;

    }


    /**
     * Switches between all photos and one album, then reloads; albumId is used only for ALBUM.
     */
    public void setDataType(DataType command, long albumId) {
        dataType = command;
        this.albumId = albumId;
        reloadData();
    }

    @Override
    public void onPhotoClicked(Picture photo) {
        if (listener != null) {
            listener.onAlbumChosen(photo.getPath());
        }
    }

    @Override
    public void onPhotoLongPressed(Picture photo) {

    }

    /**
     * ALL passes -1 as the album id; ALBUM passes the stored albumId.
     */
    public void reloadData() {
        if (dataType == DataType.ALL) {
            GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALLPHOTOS, -1);
        } else {
            GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALBUMEPICTURE, albumId);
        }
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        // Only the result matching the current dataType is accepted, so a late result for the
        // other mode is ignored.
        if (type == GalleryDataManager.DataType.ALBUMEPICTURE && dataType == DataType.ALBUM) {
            this.photos = GalleryDataManager.getInstance().getAlbumPictures();
            allPhotos = false;
            loadPhotos();
        } else if (type == GalleryDataManager.DataType.ALLPHOTOS && dataType == DataType.ALL) {
            this.photos = GalleryDataManager.getInstance().getAllPictures();
            allPhotos = true;
            loadPhotos();
        }
    }

    /**
     * The limit is measured on selectedPaths. With maxCount 9 and nine paths it returns true and,
     * if asked, shows the max_select_counts string formatted with 9.
     */
    private boolean checkLimit(boolean isNeedHint) {
        if (selectedPaths.size() >= maxCount) {
            if (isNeedHint) {
                String hint = String.format(context.getString(R.string.max_select_counts), maxCount);
                Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onGroupChecked(PictureFolder group, boolean checked) {
        // Rows of the group are found by matching each row's subtitle to the header's folder name,
        // so every row of that date is processed.
        int i = 0;
        // Cleared after the first limit hit, so one group click shows the toast at most once while
        // later rows stop quietly.
        boolean isNeedHint = true;
        for (; i < items.size(); i++) {
            CharSequence subtitle = items.get(i).getSubtitle();
            if (subtitle == null) {
                continue;
            }
            if (subtitle.toString().equals(group.getFolderName())) {
                List<Picture> pictures = items.get(i).getPictures();
                if (pictures == null) {
                    // A row without pictures returns early, which skips the save callback and the
                    // refresh.
                    return;
                }
                for (Picture p : pictures) {
                    // Checking skips pictures already selected and stops at the limit; unchecking
                    // removes the picture from both lists.
                    if (checked) {
                        if (selectedPhotos.contains(p)) {
                            continue;
                        }
                        boolean isOutOfLimit = checkLimit(isNeedHint);
                        if (isOutOfLimit) {
                            isNeedHint = false;
                            break;
                        }
                        selectedPhotos.add(p);
                        if (!selectedPaths.contains(p.getPath())) {
                            selectedPaths.add(p.getPath());
                        }
                    } else {
                        selectedPhotos.remove(p);
                        if (selectedPaths.contains(p.getPath())) {
                            selectedPaths.remove(p.getPath());
                        }
                    }
                    p.setSelected(checked);
                }
            }

        }

        listener.onSelectionSaved(selectedPaths);
        notifyDataSetChanged();
    }

    @Override
    public void onPhotoChecked(Picture picture, boolean checked) {
        // A check at the limit changes nothing, yet the listener still receives the unchanged
        // paths and the list is refreshed.
        if (checked) {
            boolean isOutOfLimit = checkLimit(true);
            if (!isOutOfLimit) {
                selectedPhotos.add(picture);
                if (!selectedPaths.contains(picture.getPath())) {
                    selectedPaths.add(picture.getPath());
                }
                picture.setSelected(checked);
                refreshSelection();
            }
        } else {
            selectedPhotos.remove(picture);
            if (selectedPaths.contains(picture.getPath())) {
                selectedPaths.remove(picture.getPath());
            }
            picture.setSelected(checked);
            refreshSelection();
        }
        listener.onSelectionSaved(selectedPaths);
        if (picture != null) {
            // Drops this picture's link to its row view before the list is redrawn.
            picture.setExtra(null);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the caller's path list and drops the Picture selection, which restoreSelection can
     * rebuild from the new paths.
     */
    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        this.selectedPaths = selectedPaths;
        selectedPhotos.clear();
    }

    /**
     * Headers are the only items with a folder name, so 0 means header and 1 means photo row;
     * getView branches on these values.
     */
    public int getItemType(PictureFolder item) {
        if (item != null && item.getFolderName() != null) {
            return 0;
        }
        return 1;
    }

    /**
     * Unregisters the adapter and drops items and groupMap; with groupMap null, isGroupSelected
     * always returns false.
     */
    public void clear() {
        GalleryDataManager.getInstance().removeListener("SelectPhotoAdapter");
        if (items != null) {
            items.clear();
        }
        items = null;
        if (groupMap != null) {
            groupMap.clear();
        }
        groupMap = null;

    }

    /**
     * Looks up the date group and checks that all its pictures are selected; groups are created
     * with at least one picture, so no group is ever empty.
     */
    private boolean isGroupSelected(CharSequence folderName) {
        if (groupMap == null || folderName == null || groupMap.get(folderName.toString()) == null) {
            return false;
        }
        List<Picture> subPictures = new ArrayList<>(groupMap.get(folderName.toString()));
        return selectedPhotos.containsAll(subPictures);
    }

    /**
     * Groups pictures by date string and flattens them into rows. A date with seven photos yields
     * one header (count 7) and rows of 3, 3 and 1, and each row's subtitle holds the date key.
     */
    private List<PictureFolder> buildGroups(List<Picture> pictures) {
        List<PictureFolder> itemList = new ArrayList<>();

        groupMap.clear();
        List<Picture> tempList = null;
        for (int i = 0; i < pictures.size(); i++) {
            Picture cp = pictures.get(i);
            // Replaces any selected entry with this instance and sets the selected flag from that
            // result.
            cp.setSelected(replaceSelected(cp));
            if (!groupMap.containsKey(cp.getDateStr())) {
                tempList = new ArrayList<>();
                tempList.add(cp);
                groupMap.put(cp.getDateStr(), tempList);
            } else {
                // Adds to the list created most recently, so pictures sharing a date string are
                // expected to arrive next to each other.
                tempList.add(pictures.get(i));
            }
        }

        for (Map.Entry<CharSequence, List<Picture>> data : groupMap.entrySet()) {
            CharSequence title = data.getKey();
            List<Picture> mediaList = data.getValue();

            PictureFolder parent = new PictureFolder();
            parent.setFolderName(title.toString());
            if (mediaList.size() > 0) {
                Picture first = mediaList.get(0);
                if (first != null) {
                    parent.setTitle(first.getDateStr());
                    parent.setCoverPath(first.getBucketName());
                }
            }
            parent.setCount(mediaList.size());
            itemList.add(parent);

            int idx = 0;

            // Rows of up to three photos each
            while (idx < mediaList.size()) {
                PictureFolder childs = new PictureFolder();
                childs.setSubtitle(title);
                // subList views share mediaList, so the rows see the same Picture objects that the
                // group map holds.
                childs.setPictures(mediaList.subList(idx, Math.min(mediaList.size(), idx + 3)));
                itemList.add(childs);

                idx += 3;
            }

        }
        return itemList;
    }

}
