package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.gdpr.GdprManager;
import com.fennomex.camera.lite.share.ShareLauncher;
import com.fennomex.camera.lite.globalprop.ShareMessageConfig;
import com.fennomex.camera.lite.analytics.StatsReporter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import bolts.Task;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.album.cache.MediaStoreHelper;
import com.fennomex.camera.lite.album.cache.PictureManager;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.utils.FileUtils;
import com.fennomex.camera.lite.widget.PhotoViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen photo detail paging through an album (bucket_id) or the photos taken since a time
 * (since_time, seconds). Share, edit, delete, details, rename and "save as" act on the photo shown.
 */
public class ImageDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RenameDialog.Listener {
    public static final String EXTRA_BUCKET_ID = "bucket_id";
    public static final String EXTRA_SINCE_TIME = "since_time";
    public static final String EXTRA_PATH = "image_path";
    static final String FROM_SOURCE = "photos_page";
    private static final int CONTROLS_ANIMATION_MS = 200;

    PhotoViewPager galleryImagePager;
    View buttonGroupView;
    ImageView switchGalleryTopMenuButton;
    TextView noPhoto;
    View shareButton;
    TextView viewPagerTitle;
    View deleteButton;
    View editImage;
    TextView imageCounter;
    View mToolbarLayout;
    ImageView backButton;
    View detailButton;
    View moreButton;
    TextView detailText;
    TextView shareText;
    TextView editText;
    TextView deleteText;

    List imageList;
    long bucketId;
    boolean isFromBucket;
    long sinceTime;
    ImageDetailAdapter adapter;
    PopupWindow morePopup;
    private String startPath;
    private boolean busy = false;

    public static Intent createIntent(Context context, long bucketId, String path) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(EXTRA_BUCKET_ID, bucketId);
        intent.putExtra(EXTRA_PATH, path);
        return intent;
    }

    public static Intent createIntentSince(Context context, long sinceSeconds, String path) {
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra(EXTRA_SINCE_TIME, sinceSeconds);
        intent.putExtra(EXTRA_PATH, path);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_image_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isFromBucket = intent.hasExtra(EXTRA_BUCKET_ID);
        bucketId = intent.getLongExtra(EXTRA_BUCKET_ID, 0);
        sinceTime = intent.getLongExtra(EXTRA_SINCE_TIME, 0);
        startPath = intent.getStringExtra(EXTRA_PATH);

        adapter = new ImageDetailAdapter(v -> toggleControls());
        galleryImagePager.setAdapter(adapter);
        galleryImagePager.addOnPageChangeListener(this);
        loadImages();
    }

    void loadImages() {
        Task.callInBackground(new ImageLoadCallable(this))
                .continueWith(new ImageLoadContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    void onImagesLoaded() {
        int index = 0;
        for (int i = 0; i < imageList.size(); i++) {
            Object item = imageList.get(i);
            String path = item instanceof String ? (String) item
                    : ((com.fennomex.camera.lite.album.cache.Picture) item).getPath();
            if (path != null && path.equals(startPath)) {
                index = i;
                break;
            }
        }
        adapter.setData(imageList, index);
        galleryImagePager.setCurrentItem(index, false);
        onPageChanged(index);
        updateEmptyState();
    }

    void updateEmptyState() {
        boolean empty = imageList == null || imageList.isEmpty();
        noPhoto.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            imageCounter.setText("0/0");
        }
    }

    void onPageChanged(int index) {
        imageCounter.setText((index + 1) + "/" + adapter.getCount());
        String path = adapter.getPath(index);
        viewPagerTitle.setText(path == null ? "" : new File(path).getName());
    }

    String getCurrentPath() {
        String path = adapter == null ? null : adapter.getPath(galleryImagePager.getCurrentItem());
        return path == null ? "" : path;
    }

    boolean isBusy() {
        return busy;
    }

    /**
     * A tap on the photo: the toolbar slides up and the buttons down out of sight (full screen),
     * or they fade back in.
     */
    private void toggleControls() {
        if (mToolbarLayout.getVisibility() == View.VISIBLE) {
            Animation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
            up.setDuration(CONTROLS_ANIMATION_MS);
            up.setAnimationListener(new ImageDetailAnimationListener(this));
            mToolbarLayout.startAnimation(up);
            Animation down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
            down.setDuration(CONTROLS_ANIMATION_MS);
            down.setAnimationListener(new ImageDetailMoreAnimationListener(this));
            buttonGroupView.startAnimation(down);
        } else {
            Animation in = new AlphaAnimation(0f, 1f);
            in.setDuration(CONTROLS_ANIMATION_MS);
            in.setAnimationListener(new DetailAnimationListener(this));
            mToolbarLayout.startAnimation(in);
        }
    }

    /** The controls hide: the "more" menu goes with the toolbar. */
    void onToolbarHideStart() {
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
    }

    /** The buttons hide: they take no taps while they slide away. */
    void onButtonsHideStart() {
        buttonGroupView.setEnabled(false);
        moreButton.setEnabled(false);
    }

    /** The controls come back: they show (and take taps) while they fade in. */
    void prepareShowControls() {
        buttonGroupView.setEnabled(true);
        moreButton.setEnabled(true);
        mToolbarLayout.setVisibility(View.VISIBLE);
        buttonGroupView.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.VISIBLE);
    }

    void onClickShare() {
        String path = getCurrentPath();
        if (path.isEmpty()) {
            return;
        }
        // after the share consent (asked first when missing), the app's share page for this photo
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        if (GdprManager.checkShareConsent(this, new ShareDialogListener(this, list))) {
            ShareLauncher.startShare(this, list, true, ShareMessageConfig.getInstance().buildShareMessage("photos_page"), 2);
            StatsReporter.reportFromSource("share_dialog", "photos_page");
        }
    }

    void onClickEditImage() {
        String path = getCurrentPath();
        if (!path.isEmpty()) {
            EditActivity.start(this, -1, path, FROM_SOURCE);
        }
    }

    /**
     * Deletes the file and its MediaStore row, then drops the page.
     */
    void onClickDeleteImage() {
        String path = getCurrentPath();
        if (path.isEmpty() || busy) {
            return;
        }
        busy = true;
        int index = galleryImagePager.getCurrentItem();
        try {
            if (FileUtils.deleteFileAuto(this, path)) {
                MediaStoreHelper.deleteImageByPath(this, path);
                new RemoveImageRunnable(this, index).run();
            }
        } catch (Exception e) {
            // the file stays; the page stays
        }
        busy = false;
    }

    void close() {
        finish();
    }

    void OnClickDetailInfo() {
        String path = getCurrentPath();
        if (!path.isEmpty()) {
            new ImageDetailDialog(this, PictureManager.getPhotoDetails(this, path), R.style.ActivityDialogStyle).show();
        }
    }

    void onClickShowMenu() {
        if (morePopup == null) {
            View content = LayoutInflater.from(this).inflate(R.layout.popup_image_detail_more, null);
            ImageDetailPopupClickListener listener = new ImageDetailPopupClickListener(this);
            content.findViewById(R.id.popup_rename).setOnClickListener(listener);
            content.findViewById(R.id.popup_saveas).setOnClickListener(listener);
            morePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        morePopup.showAsDropDown(moreButton);
    }

    void onClickShowGallery() {
        startActivity(new Intent(this, GalleryActivity.class).putExtra("from_source", FROM_SOURCE));
        finish();
    }

    /**
     * Rename from the "more" menu: the photo shown gets the new name (same folder).
     */
    @Override
    public void onNameConfirmed(String name) {
        String path = getCurrentPath();
        if (path.isEmpty()) {
            return;
        }
        int index = galleryImagePager.getCurrentItem();
        if (new PictureManager(this).rename(path, name)) {
            String newPath = path.substring(0, path.lastIndexOf('/') + 1)
                    + (name.contains(".") ? name : name + ".jpg");
            imageList.set(index, newPath);
            adapter.setData(imageList, index);
            galleryImagePager.setCurrentItem(index, false);
            onPageChanged(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
