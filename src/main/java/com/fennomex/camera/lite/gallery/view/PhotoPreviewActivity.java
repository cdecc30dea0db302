package com.fennomex.camera.lite.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.widget.PhotoLoader;
import com.fennomex.camera.lite.widget.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a multi-selection's photos: pages through the camera's photos (album
 * type 0), one album (1, bucket_id) or all photos (2), starting at current_photo; the photo shown
 * can be ticked (at most max_select_count). Back hands the ticked paths back.
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public static final String EXTRA_ALBUM_TYPE = "album_type";
    public static final String EXTRA_BUCKET_ID = "bucket_id";
    public static final String EXTRA_CURRENT = "current_photo";
    public static final String EXTRA_SELECTED = "selected_photos";
    public static final String EXTRA_MAX_COUNT = "max_select_count";

    PhotoViewPager mPhotoChooserPager;
    TextView mPreview_count;
    View mNoPhotoLayout;
    ImageView mSelectButton;
    ImageView mBackButton;

    int albumType;
    long bucketId;
    List<String> photoList = new ArrayList<>();
    String currentPhoto;
    ArrayList<String> selectedPhotos;
    int maxSelectCount;
    boolean isCurrentSelected;
    PhotoLoader previewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.screen_photo_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        albumType = intent.getIntExtra(EXTRA_ALBUM_TYPE, 2);
        bucketId = intent.getLongExtra(EXTRA_BUCKET_ID, 0);
        currentPhoto = intent.getStringExtra(EXTRA_CURRENT);
        selectedPhotos = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        maxSelectCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9);
        mSelectButton.setOnClickListener(new PreviewSelectClickListener(this));
        mPhotoChooserPager.addOnPageChangeListener(this);
        new Thread(new LoadPhotosRunnable(this), "Preview Fetch Image List").start();
    }

    /**
     * Called on the loading thread once photoList is filled.
     */
    final void onPhotosLoaded() {
        runOnUiThread(new RefreshAdapterRunnable(this));
    }

    final void createPreviewAdapter() {
        previewAdapter = new PhotoLoader(this);
        mPhotoChooserPager.setAdapter(previewAdapter);
    }

    final void showPosition(int position) {
        mPhotoChooserPager.setCurrentItem(position, false);
        if (photoList != null && position >= 0 && position < photoList.size()) {
            currentPhoto = photoList.get(position);
        }
    }

    /**
     * The tick and the count badge for the photo shown.
     */
    final void refreshPreviewViews() {
        boolean selected = currentPhoto != null && selectedPhotos.contains(currentPhoto);
        if (selected) {
            mPreview_count.setVisibility(View.VISIBLE);
            mPreview_count.setText(String.valueOf(selectedPhotos.size()));
        } else {
            mPreview_count.setText("");
            mPreview_count.setVisibility(View.GONE);
        }
        updateSelectState(selected);
    }

    final void updateSelectState(boolean selected) {
        isCurrentSelected = selected;
        mSelectButton.setSelected(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showPosition(position);
        refreshPreviewViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final void onBackButtonPress() {
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED, selectedPhotos);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackButtonPress();
    }

    @Override
    protected void onDestroy() {
        if (previewAdapter != null) {
            mPhotoChooserPager.setAdapter(null);
            previewAdapter.destroy();
            previewAdapter = null;
        }
        super.onDestroy();
    }
}
