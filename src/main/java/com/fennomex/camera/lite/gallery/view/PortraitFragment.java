package com.fennomex.camera.lite.gallery.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.select.adapter.PhotoGridAdapter;
import com.fennomex.camera.lite.select.filter.PortraitPhotoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery's "portrait" tab: today's photos and the camera's photos in which a face is found
 * (PortraitPhotoLoader scans them, results cached per photo). A scanning overlay shows while the
 * scan runs and turns into "done" when it ends. A tap picks a photo; a long press starts select
 * mode, confirmed with the complete button.
 */
public class PortraitFragment extends BaseGalleryFragment implements PhotoGridAdapter.Listener,
        PortraitPhotoLoader.IPortraitDiscoverListener {
    RecyclerView mPhotoGridView;
    View mNoPortrait;
    View mLoadingLayout;
    ImageView mLoadingView;
    TextView mLoadingTitle;
    View mBtnComplete;

    PhotoGridAdapter adapter;
    PhotosFragment.SelectListener selectListener;
    boolean isSelectMode = false;
    /** The scan has ended. */
    boolean loadingFinished = false;
    /** The overlay has faded in; the done animation may start. */
    private boolean overlayShown = false;
    private boolean doneStarted = false;
    private ValueAnimator loadingAnimator;
    private PortraitPhotoLoader loader;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        if (selectListener == null && context instanceof PhotosFragment.SelectListener) {
            selectListener = (PhotosFragment.SelectListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_portrait, container, false);
        mPhotoGridView = root.findViewById(R.id.photo_grid_view);
        mNoPortrait = root.findViewById(R.id.no_portrait_text);
        mLoadingLayout = root.findViewById(R.id.portrait_loading_layout);
        mLoadingView = root.findViewById(R.id.loading_view);
        mLoadingTitle = root.findViewById(R.id.loading_title);
        mBtnComplete = root.findViewById(R.id.btn_complete);

        adapter = new PhotoGridAdapter(getContext(), this);
        mPhotoGridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mPhotoGridView.setAdapter(adapter);
        mBtnComplete.setOnClickListener(new CompleteClickListener2(this));
        mBtnComplete.setVisibility(View.GONE);
        if (getActivity() instanceof GalleryActivity) {
            adapter.setMaxCount(((GalleryActivity) getActivity()).getMaxCount());
        }
        if (getActivity() instanceof PlaybackControl && ((PlaybackControl) getActivity()).isVisible()) {
            // A multi-select chooser starts in select mode.
            isSelectMode = true;
            adapter.setSelectMode(true);
            mBtnComplete.setVisibility(View.VISIBLE);
        }

        loader = new PortraitPhotoLoader();
        loader.addListener(this);
        startLoadingAnimation();
        loader.startLoad();
        return root;
    }

    /** True once the fragment has left its screen: animation ends then change nothing. */
    boolean isInvalid() {
        return !isAdded() || getView() == null || mLoadingLayout == null;
    }

    /** The scanning overlay fades in and its icon turns until the scan ends. */
    void startLoadingAnimation() {
        overlayShown = false;
        doneStarted = false;
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingView.setImageResource(R.drawable.portrait_scan_ikon);
        mLoadingTitle.setText(R.string.gallery_portrait_scanning);
        ObjectAnimator show = ObjectAnimator.ofFloat(mLoadingLayout, "alpha", 0f, 1f);
        show.setDuration(300);
        show.addListener(new PortraitShowAnimationEndListener(this));
        show.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                overlayShown = true;
            }
        });
        show.start();
        loadingAnimator = ObjectAnimator.ofFloat(mLoadingView, "rotation", 0f, 360f);
        loadingAnimator.setDuration(800);
        loadingAnimator.addListener(new PortraitStartAnimatorListener(this));
        loadingAnimator.start();
    }

    void onLoadingAnimationStart() {
        mLoadingView.setAlpha(1f);
    }

    /** One turn of the icon ended: another one while the scan runs. */
    void onLoadingAnimationEnd() {
        if (!loadingFinished && loadingAnimator != null) {
            loadingAnimator.start();
        }
    }

    /** The "done" mark fades in over the overlay. */
    void startDoneAnimation() {
        if (isInvalid() || doneStarted) {
            return;
        }
        doneStarted = true;
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        mLoadingView.setRotation(0f);
        ObjectAnimator done = ObjectAnimator.ofFloat(mLoadingView, "alpha", 0f, 1f);
        done.setDuration(300);
        done.addListener(new PortraitEndAnimatorListener(this));
        done.start();
    }

    /** The overlay leaves; the portraits (or the empty note) show. */
    void onDoneAnimationEnd() {
        mLoadingLayout.setVisibility(View.GONE);
        mNoPortrait.setVisibility(adapter.getPhotos().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPortraitDiscovered(boolean finished) {
        if (isInvalid() || loader == null) {
            return;
        }
        adapter.setPhotos(loader.getPortraitPhotos());
        if (finished && !loadingFinished) {
            loadingFinished = true;
            if (overlayShown) {
                startDoneAnimation();
            }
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
        mBtnComplete.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        if (getActivity() instanceof GalleryActivity) {
            ((GalleryActivity) getActivity()).onSelectionCountChanged(count);
        }
    }

    @Override
    public void onSelectModeRequested(Picture picture) {
        if (isSelectMode) {
            return;
        }
        isSelectMode = true;
        adapter.setSelectMode(true);
        mBtnComplete.setVisibility(View.VISIBLE);
        adapter.onPhotoChecked(picture, true);
    }

    @Override
    public boolean onBackPressed() {
        if (isSelectMode && !(getActivity() instanceof PlaybackControl
                && ((PlaybackControl) getActivity()).isVisible())) {
            isSelectMode = false;
            adapter.setSelectMode(false);
            mBtnComplete.setVisibility(View.GONE);
            if (getActivity() instanceof GalleryActivity) {
                ((GalleryActivity) getActivity()).onSelectionCountChanged(0);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (loadingAnimator != null) {
            ValueAnimator turning = loadingAnimator;
            loadingAnimator = null;
            turning.cancel();
        }
        if (loader != null) {
            loader.release();
            loader = null;
        }
        if (adapter != null) {
            adapter.release();
        }
        mLoadingLayout = null;
        super.onDestroyView();
    }
}
