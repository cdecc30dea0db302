package com.fennomex.camera.lite.gallery.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.select.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one album (or of the "recent" entry, album id -1), shown over the tabs when an
 * album is opened. Picks go to the host's PhotosFragment.SelectListener.
 */
public class GridFragment extends BaseGalleryFragment implements PhotoGridAdapter.Listener,
        GalleryDataManager.DataListener {
    public static final String ARG_ALBUM_ID = "album_id";
    public static final String ARG_ALBUM_NAME = "album_name";
    private static final String LISTENER_KEY = "GridFragment";

    View gridViewParent;
    RecyclerView gridView;
    TextView titleView;
    View mBtnComplete;
    PhotoGridAdapter adapter;
    List<Object> dataList = new ArrayList<>();
    PhotosFragment.SelectListener selectListener;
    boolean selectMode = false;
    private long albumId;
    private NativeGalleryFlowAdLoader adLoader;

    public static GridFragment newInstance(long albumId, String name) {
        GridFragment fragment = new GridFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ALBUM_ID, albumId);
        args.putString(ARG_ALBUM_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    public long getAlbumId() {
        return albumId;
    }

    private PlaybackControl getControl() {
        FragmentActivity activity = getActivity();
        return activity instanceof PlaybackControl ? (PlaybackControl) activity : null;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (context instanceof PhotosFragment.SelectListener) {
            selectListener = (PhotosFragment.SelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_grid, container, false);
        gridViewParent = root.findViewById(R.id.grid_view_parent);
        gridView = root.findViewById(R.id.photo_grid_view);
        titleView = root.findViewById(R.id.album_title);
        mBtnComplete = root.findViewById(R.id.btn_complete);
        Bundle args = getArguments();
        albumId = args != null ? args.getLong(ARG_ALBUM_ID) : -1;
        titleView.setText(args != null ? args.getString(ARG_ALBUM_NAME) : null);

        adapter = new PhotoGridAdapter(getContext(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
        mBtnComplete.setVisibility(View.GONE);
        mBtnComplete.setOnClickListener(v -> {
            if (selectListener != null && adapter.getSelectedPhotos().size() > 0) {
                selectListener.onPhotosSelected(new ArrayList<>(adapter.getSelectedPhotos()), true);
            }
        });
        PlaybackControl control = getControl();
        if (control != null && control.isVisible()) {
            selectMode = true;
            adapter.setSelectMode(true);
            mBtnComplete.setVisibility(View.VISIBLE);
        }

        adLoader = new NativeGalleryFlowAdLoader(getContext(), 44,
                "CCC-Album-detail-information-flow-Native-0064", new GridFlowAdListener(this), gridView);

        ValueAnimator show = ValueAnimator.ofFloat(0.9f, 1f);
        show.setDuration(200);
        show.addUpdateListener(new GridAlphaAnimatorUpdateListener(this));
        show.start();

        GalleryDataManager.getInstance().addListener(LISTENER_KEY, this);
        if (albumId == -1) {
            GalleryDataManager.getInstance().load(GalleryDataManager.DataType.RECENTPHOTOS, 0);
        } else {
            GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALBUMEPICTURE, albumId);
        }
        return root;
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        List<Picture> pictures;
        if (albumId == -1 && type == GalleryDataManager.DataType.RECENTPHOTOS) {
            pictures = GalleryDataManager.getInstance().getRecentPictures();
        } else if (albumId != -1 && type == GalleryDataManager.DataType.ALBUMEPICTURE) {
            pictures = GalleryDataManager.getInstance().getAlbumPictures();
        } else {
            return;
        }
        if (adapter == null || pictures == null) {
            return;
        }
        dataList = new ArrayList<Object>(pictures);
        adapter.setPhotos(pictures);
        if (adLoader != null) {
            adLoader.load();
        }
    }

    public List<Picture> getPhotos() {
        return adapter == null ? new ArrayList<Picture>() : adapter.getPhotos();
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
    }

    @Override
    public void onSelectModeRequested(Picture picture) {
        if (selectMode) {
            return;
        }
        selectMode = true;
        adapter.setSelectMode(true);
        adapter.onPhotoChecked(picture, true);
        mBtnComplete.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        PlaybackControl control = getControl();
        if (selectMode && (control == null || !control.isVisible())) {
            selectMode = false;
            adapter.setSelectMode(false);
            mBtnComplete.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        GalleryDataManager.getInstance().removeListener(LISTENER_KEY);
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.onDestroyView();
    }
}
