/*
 * Full-screen photo picker that pages through image paths and returns the chosen path to its
 * caller. The pager's adapter, page listener, touch interceptor and transformer are wired lazily
 * by updateScreenRatio. Each resume starts a named background thread running a PhotoLoadRunnable,
 * and refreshOnUiThread posts a PhotoChooserRefreshRunnable back to the UI thread. A result from
 * the gallery screen can change the current path, the source type and the album bucket. Paging
 * updates a 1-based counter and hides the toolbar on the loader's extra page, and Done returns the
 * current page's path with RESULT_OK.
 */
package com.fennomex.camera.lite.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.animation.ChooserPageTransformer;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.utils.AppConfig2;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.PhotoLoader;
import com.fennomex.camera.lite.widget.PhotoView;
import com.fennomex.camera.lite.widget.PhotoViewPager;

import java.util.List;

public class PhotoChooser extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoViewPager.OnInterceptTouchListener {
    /**
     * Paths indexed by pager position. The list is null until set, and getSelectedImagePath and
     * getInterceptType both treat null or empty as no images.
     */
    List<String> imagePaths = null;
    PhotoLoader photoLoader = null;
    String currentImagePath = null;
    int lastPosition = 0;
    int sourceType = 0; // 0 for DCIM(default), 1 for ALBUM
    /**
     * Album bucket id and name are set only from a gallery result whose fromtype is ALBUM. A DCIM
     * result leaves them unchanged.
     */
    long bucketId = 0;
    String bucketName = "";
    private String fromSource;

    @BindView(R.id.chooser_pager)
    PhotoViewPager mPhotoChooserPager;
    @BindView(R.id.choose_back)
    ImageView mChooseBackButton;
    @BindView(R.id.choose_pager_title)
    TextView mChooserTitle;
    @BindView(R.id.chooser_image_count)
    TextView mChooserImageCount;
    @BindView(R.id.toolBarLayout)
    RelativeLayout mToolBarLayout;
    @BindView(R.id.no_photo_gallery_layout)
    View mNoPhotoLayout;


    /**
     * The loader is created and the page, touch and transformer hooks are registered only on the
     * first call, so repeat calls add no duplicate listeners. The adapter is attached only if the
     * pager has none.
     */
    final void updateScreenRatio() {
        //根据场景来初始化资源
       if (photoLoader == null) {
           photoLoader = new PhotoLoader(PhotoChooser.this);
           mPhotoChooserPager.addOnPageChangeListener(this);
           mPhotoChooserPager.setOnInterceptTouchListener(this);
           mPhotoChooserPager.setPageTransformer(true, new ChooserPageTransformer());
        }

        if (mPhotoChooserPager.getAdapter() == null) {
            mPhotoChooserPager.setAdapter(photoLoader);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.screen_photo_chooser;
    }

    private void loadImages() {
        // Called from every onResume, so each return to this screen starts a new fetch thread.
        new Thread(new PhotoLoadRunnable(this), "Gallery Fetch Image List").start();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with this pair of animations, and is called right
        // after super.finish() so it applies to this exit.
        overridePendingTransition(com.nortetro.R.anim.btn_checkbox_to_checked_ikon_null_animation,
                com.nortetro.R.anim.btn_checkbox_to_unchecked_box_inner_merged_animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0x900 is the request code that onChooseGallery sends. Any other code goes to the base
        // class.
        if (requestCode == 0x900) {
            if (resultCode == RESULT_OK) {
                String fromType = data.getStringExtra("fromtype");
                String imagepath = data.getStringExtra("imagepath");
                // A null imagepath extra keeps the current path.
                if (null != imagepath) {
                    currentImagePath = imagepath;
                }
                // A fromtype other than DCIM or ALBUM leaves sourceType and the bucket fields as
                // they were.
                if (fromType.equals("DCIM")) {
                    sourceType = 0;
                } else if (fromType.equals("ALBUM")) {
                    // A missing bucketID extra gives 0.
                    bucketId = data.getLongExtra("bucketID", 0);
                    bucketName = data.getStringExtra("bucketName");
                    sourceType = 1;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.choose_back)
    void onBackButtonPress(){
        finish();
    }

    @OnClick(R.id.choose_gallery)
    void onChooseGallery() {
        Intent intent = new Intent(PhotoChooser.this, GalleryActivity.class);
        intent.putExtra("from_source", "photo_chooser");
        intent.putExtra("CHOOSEIMAGE", true);
        startActivityForResult(intent, 0x900);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the config asks for layout in screen, the content is laid out behind the navigation
        // bar with stable insets, and the new flags are OR-ed onto the existing ones.
        if (AppConfig2.isLayoutInScreen()) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
        fromSource = getIntent().getStringExtra("from_source");
        // Only a non-null, non-empty from_source extra is reported.
        if(fromSource != null && fromSource.length() > 0 ) {
            StatsReporter.reportFromSource("photos_page", fromSource);
        }
    }

    @Override
    public void onDestroy() {
        // After photoLoader is cleared here, getInterceptType returns NONE, because it checks the
        // loader for null.
        mPhotoChooserPager.setAdapter(null);

        if (photoLoader != null) {
            photoLoader.destroy();
        }
        photoLoader = null;

        if (imagePaths != null) {
            imagePaths.clear();
        }

        mPhotoChooserPager.addOnPageChangeListener(null);
        mPhotoChooserPager.setOnInterceptTouchListener(null);

        super.onDestroy();
    }

    @OnClick(R.id.choose_done)
    void onDoneButtonClick() {
        // Does nothing when no paths are loaded, because getSelectedImagePath then returns null.
        if (getSelectedImagePath() != null) {
            returnSelectedImage();
        }
    }

    @OnClick(R.id.no_photo_gallery_layout)
    void onNoPhotoIconClick() {
        // A tap that ThrottleUtils rejects opens nothing.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Intent goCamera = new Intent(this, CameraActivity.class);
        startActivity(goCamera);
    }

    @Override
    public void onPageScrolled(int i, float v, int i_) {

    }

    @Override
    public void onPageSelected(int position) {
        currentImagePath = getSelectedImagePath();
        // The counter is 1-based: position 2 with 5 paths shows "3/5".
        mChooserImageCount.setText(String.valueOf(position + 1) + "/" + String.valueOf(imagePaths.size()));
        // Only the loader's extra page hides the toolbar, and every other page shows it.
        if (photoLoader.getExtraPagePosition() == position) {
            hideToolBar();
        } else {
            showToolBar();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadImages();
    }

    private void returnSelectedImage() {
        Intent intent = new Intent();
        // The path is sent under the imagepath key, the same key this screen reads from the
        // gallery result.
        intent.putExtra("imagepath", getSelectedImagePath());
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    private String getSelectedImagePath() {
        if (imagePaths == null || imagePaths.size() == 0) return null;
        int index = mPhotoChooserPager.getCurrentItem();
        // An index past the end is clamped to the last path. For example, with 4 paths and current
        // item 4, index 3 is returned.
        if (index >= imagePaths.size()) {
            index = imagePaths.size() - 1;
        }
        return imagePaths.get(index);
    }

    private void hideToolBar() {
        mToolBarLayout.setVisibility(View.INVISIBLE);
    }

    final void refreshOnUiThread() {
        // Posts the refresh runnable to the UI thread, so a caller on another thread can trigger
        // view updates.
        runOnUiThread(new PhotoChooserRefreshRunnable(this));
    }

    private void showToolBar() {
        mToolBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public PhotoViewPager.InterceptType getInterceptType(float x, float y) {
        if (imagePaths == null || imagePaths.size() == 0 || photoLoader == null) return PhotoViewPager.InterceptType.NONE;
        int index = mPhotoChooserPager.getCurrentItem();
        // Page views are found by a tag equal to their position. If no view carries that tag, the
        // result is NONE.
        PhotoView view = (PhotoView) mPhotoChooserPager.findViewWithTag(index);

        if (view == null) return PhotoViewPager.InterceptType.NONE;
        boolean canLeft = view.canScrollLeft(x, y);
        boolean canRight = view.canScrollRight(x, y);
        // Maps the two scroll checks to one type: both true gives BOTH, only left gives LEFT, only
        // right gives RIGHT, and neither gives NONE.
        if (canLeft) {
            return canRight? PhotoViewPager.InterceptType.BOTH:PhotoViewPager.InterceptType.LEFT;
        }
        return canRight? PhotoViewPager.InterceptType.RIGHT: PhotoViewPager.InterceptType.NONE;
    }

    /**
     * Moves the pager, then updates the counter and toolbar with the same rules as onPageSelected.
     */
    final void selectPage(int position) {
        mPhotoChooserPager.setCurrentItem(position);
        mChooserImageCount.setText(String.valueOf(position + 1) + "/" + String.valueOf(imagePaths.size()));
        if (photoLoader.getExtraPagePosition() == position) {
            hideToolBar();
        } else {
            showToolBar();
        }
    }
}
