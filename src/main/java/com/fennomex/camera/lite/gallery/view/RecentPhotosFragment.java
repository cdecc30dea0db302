package com.fennomex.camera.lite.gallery.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.select.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's "recent" tab: the last month's photos from outside the camera folder (saved or
 * downloaded ones), newest first (GalleryDataManager's recent list). A tap picks a photo; a long press starts select mode,
 * confirmed with the complete button.
 */
public class RecentPhotosFragment extends BaseGalleryFragment implements PhotoGridAdapter.Listener,
        GalleryDataManager.DataListener {
    private static final String LISTENER_KEY = "RecentPhotosFragment";

    RecyclerView mPhotoGridView;
    View mNoPhoto;
    View mBtnComplete;
    PhotoGridAdapter adapter;
    PhotosFragment.SelectListener selectListener;
    boolean selectMode = false;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (selectListener == null && context instanceof PhotosFragment.SelectListener) {
            selectListener = (PhotosFragment.SelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recent, container, false);
        mPhotoGridView = root.findViewById(R.id.photo_grid_view);
        mNoPhoto = root.findViewById(R.id.no_photo);
        mBtnComplete = root.findViewById(R.id.btn_complete);
        adapter = new PhotoGridAdapter(getContext(), this);
        mPhotoGridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPhotoGridView.setAdapter(adapter);
        mBtnComplete.setOnClickListener(new RecentPhotosSelectClickListener(this));
        mBtnComplete.setVisibility(View.GONE);
        if (getActivity() instanceof GalleryActivity) {
            adapter.setMaxCount(((GalleryActivity) getActivity()).getMaxCount());
        }
        if (getActivity() instanceof PlaybackControl && ((PlaybackControl) getActivity()).isVisible()) {
            // A multi-select chooser starts in select mode.
            selectMode = true;
            adapter.setSelectMode(true);
            mBtnComplete.setVisibility(View.VISIBLE);
        }
        GalleryDataManager.getInstance().addListener(LISTENER_KEY, this);
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.RECENTPHOTOS, 0);
        return root;
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        if (type != GalleryDataManager.DataType.RECENTPHOTOS || adapter == null) {
            return;
        }
        List<Picture> pictures = GalleryDataManager.getInstance().getRecentPictures();
        adapter.setPhotos(pictures);
        mNoPhoto.setVisibility(pictures == null || pictures.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<Picture> getPhotos() {
        return adapter == null ? new ArrayList<Picture>() : adapter.getPhotos();
    }

    /** The complete button with photos checked: they go to the gallery as one confirmed pick. */
    void onSelectionConfirmed() {
        List<Picture> picked = new ArrayList<>(adapter.getSelectedPhotos());
        exitSelectMode();
        if (selectListener != null) {
            selectListener.onPhotosSelected(picked, true);
        }
    }

    private void exitSelectMode() {
        selectMode = false;
        adapter.setSelectMode(false);
        mBtnComplete.setVisibility(View.GONE);
        if (getActivity() instanceof GalleryActivity) {
            ((GalleryActivity) getActivity()).onSelectionCountChanged(0);
        }
    }

    @Override
    public void onPhotoPicked(Picture picture) {
        if (selectListener != null) {
            List<Picture> list = new ArrayList<>();
            list.add(picture);
            selectListener.onPhotosSelected(list, false);
        }
    }

    @Override
    public void onSelectionChanged(int count) {
        mBtnComplete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof GalleryActivity) {
            ((GalleryActivity) getActivity()).onSelectionCountChanged(count);
        }
    }

    @Override
    public void onSelectModeRequested(Picture picture) {
        if (selectMode) {
            return;
        }
        selectMode = true;
        adapter.setSelectMode(true);
        mBtnComplete.setVisibility(View.VISIBLE);
        adapter.onPhotoChecked(picture, true);
    }

    @Override
    public boolean onBackPressed() {
        if (selectMode && !(getActivity() instanceof PlaybackControl
                && ((PlaybackControl) getActivity()).isVisible())) {
            exitSelectMode();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        GalleryDataManager.getInstance().removeListener(LISTENER_KEY);
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroyView();
    }
}
