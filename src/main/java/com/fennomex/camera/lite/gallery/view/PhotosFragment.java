package com.fennomex.camera.lite.gallery.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bolts.Task;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.NewPhotoMonitor;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.select.adapter.PhotoGridAdapter;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's "photos" tab: every image of the MediaStore, newest first, in a three-column
 * grid. A tap hands the photo to selectListener as a single pick; a long press (when the host
 * allows it) starts select mode, confirmed with the complete button. A banner announces photos
 * added since the last visit.
 */
public class PhotosFragment extends BaseGalleryFragment implements PhotoGridAdapter.Listener,
        GalleryDataManager.DataListener {
    private static final String LISTENER_KEY = "PhotosFragment";

    /**
     * Receives the picked photos. done is true when they come from a confirmed multi-selection,
     * false for a single tap.
     */
    public interface SelectListener {
        void onPhotosSelected(List<Picture> photos, boolean done);
    }

    RecyclerView mPhotoGridView;
    View mNoPhoto;
    View mNewPhotos;
    ImageView mNewPhoto1;
    ImageView mNewPhoto2;
    TextView mNewPhotosTitle;
    View mBtnComplete;

    PhotoGridAdapter photosAdapter;
    SelectListener selectListener;
    boolean selectMode = false;
    private boolean preselectDone = false;
    Bitmap defaultBitmap;
    private NativeGalleryFlowAdLoader adLoader;
    private Unbinder unbinder;

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
    }

    private PlaybackControl getControl() {
        FragmentActivity activity = getActivity();
        if (activity instanceof PlaybackControl) {
            return (PlaybackControl) activity;
        }
        return null;
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (selectListener == null && context instanceof SelectListener) {
            selectListener = (SelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, root);
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_background);

        photosAdapter = new PhotoGridAdapter(getContext(), this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return photosAdapter != null && photosAdapter.isAdItem(position) ? 3 : 1;
            }
        });
        mPhotoGridView.setLayoutManager(layoutManager);
        mPhotoGridView.setAdapter(photosAdapter);
        mBtnComplete.setOnClickListener(new CompleteClickListener(this));
        mBtnComplete.setVisibility(View.GONE);

        PlaybackControl control = getControl();
        if (control != null && control.isVisible()) {
            // A multi-select chooser starts in select mode.
            selectMode = true;
            photosAdapter.setSelectMode(true);
            mBtnComplete.setVisibility(View.VISIBLE);
        }
        if (getActivity() instanceof GalleryActivity) {
            photosAdapter.setMaxCount(((GalleryActivity) getActivity()).getMaxCount());
        }

        adLoader = new NativeGalleryFlowAdLoader(getContext(), 42,
                "CCC-Photo-information-flow-Native-0062", new PhotosAdListener(this), mPhotoGridView);

        GalleryDataManager.getInstance().addListener(LISTENER_KEY, this);
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALLPHOTOS, 0);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (NewPhotoMonitor.getInstance().hasNewPhotos()) {
            Task.callInBackground(new LoadBitmapsCallable(this))
                    .continueWith(new PhotosLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        if (type != GalleryDataManager.DataType.ALLPHOTOS || photosAdapter == null) {
            return;
        }
        List<Picture> pictures = GalleryDataManager.getInstance().getAllPictures();
        photosAdapter.setPhotos(pictures);
        if (!preselectDone && getActivity() instanceof GalleryActivity) {
            preselectDone = true;
            photosAdapter.setSelectedPaths(((GalleryActivity) getActivity()).getPreSelected());
        }
        mNoPhoto.setVisibility(pictures.isEmpty() ? View.VISIBLE : View.GONE);
        if (adLoader != null) {
            adLoader.load();
        }
    }

    /**
     * Photos currently listed, in display order.
     */
    public List<Picture> getPhotos() {
        return photosAdapter == null ? new ArrayList<Picture>() : photosAdapter.getPhotos();
    }

    void onNoPhotoIconClick() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putBoolean("gallery_to_camera", true);
        PlaybackControl control = getControl();
        extras.putInt("EDIT_MODE", control != null ? control.getPosition() : 0);
        extras.putString("from_source", control != null ? control.getSourceName() : null);
        ActivityLauncher.startCameraActivity(getContext(), extras);
    }

    /**
     * The new-photos banner: the photo detail pages through the photos added since the last look,
     * from the newest; then they no longer count as new.
     */
    void onNewPhotoClick() {
        mNewPhotos.setVisibility(View.GONE);
        NewPhotoMonitor monitor = NewPhotoMonitor.getInstance();
        List<Picture> fresh = monitor.getNewPhotos();
        if (!fresh.isEmpty()) {
            startActivity(ImageDetailActivity.createIntentSince(getContext(), monitor.getLastPhotoTime(), fresh.get(0).getPath()));
        }
        monitor.resetNewPhotos();
        mPhotoGridView.scrollToPosition(0);
    }

    void exitSelectMode() {
        selectMode = false;
        if (photosAdapter != null) {
            photosAdapter.setSelectMode(false);
        }
        if (mBtnComplete != null) {
            mBtnComplete.setVisibility(View.GONE);
        }
        if (getActivity() instanceof GalleryActivity) {
            ((GalleryActivity) getActivity()).onSelectionCountChanged(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        PlaybackControl control = getControl();
        if (selectMode && (control == null || !control.isVisible())) {
            exitSelectMode();
            return true;
        }
        return false;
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
        startSelectMode();
        photosAdapter.onPhotoChecked(picture, true);
    }

    /**
     * Turns on check boxes and the complete button.
     */
    public void startSelectMode() {
        selectMode = true;
        if (photosAdapter != null) {
            photosAdapter.setSelectMode(true);
        }
        if (mBtnComplete != null) {
            mBtnComplete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        GalleryDataManager.getInstance().removeListener(LISTENER_KEY);
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        if (photosAdapter != null) {
            photosAdapter.release();
            photosAdapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
