package com.fennomex.camera.lite.activites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.Picture;
import com.fennomex.camera.lite.album.cache.PictureManager;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.cutout.CutEditActivity;
import com.fennomex.camera.lite.edit.main.EditActivity;
import com.fennomex.camera.lite.gallery.view.AlbumFragment;
import com.fennomex.camera.lite.gallery.view.BaseGalleryFragment;
import com.fennomex.camera.lite.gallery.view.GalleryViewPager;
import com.fennomex.camera.lite.gallery.view.GridFragment;
import com.fennomex.camera.lite.gallery.view.PhotoBottomControl;
import com.fennomex.camera.lite.gallery.view.PhotoTopControl;
import com.fennomex.camera.lite.gallery.view.PhotosFragment;
import com.fennomex.camera.lite.gallery.view.PortraitFragment;
import com.fennomex.camera.lite.gallery.view.RecentPhotosFragment;
import com.fennomex.camera.lite.makeup.ActivityLauncher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The gallery: a "photos" tab (every image, newest first), an "albums" tab, a "recent" tab (the
 * last month's photos from outside the camera folder) and a "portrait" tab (photos with a face); an opened album
 * shows over the tabs in grid_frag. What a pick does depends on how the gallery was opened:
 * - CHOOSEIMAGE (PhotoChooser): the path goes back as the result ("imagepath", "fromtype");
 * - ACTION_CHOOSER (GalleryChooser): multi-select up to limit_selected_picture_size, the paths go
 *   back as "chooser_result_picture_list";
 * - camera_to_gallery: the path goes back to the camera;
 * - otherwise by EDIT_MODE: 21 the cut-out editor, 22/23 the sticker studio, else the editor.
 * The fragments read these modes through PlaybackControl (see the getters below).
 */
public class GalleryActivity extends BaseActivity implements PlaybackControl,
        PhotosFragment.SelectListener, PhotoTopControl.Listener, PhotoBottomControl.Listener {
    public static final String EXTRA_RESULT_LIST = "chooser_result_picture_list";
    private static final int REQUEST_CAMERA = 2070;

    GalleryViewPager viewPager;
    TabLayout tabs;
    PhotoTopControl photoTopControl;
    ImageView backButton;
    FrameLayout mShortAdView;
    View gridFragment;
    View mAdLayout;
    View mDoneLayout;
    PhotoBottomControl bottomControl;

    private int editMode = -1;
    private String fromSource;
    private boolean chooseImage;
    private boolean multiSelect;
    private int maxCount = Integer.MAX_VALUE;
    private ArrayList<String> preSelected;
    private boolean fromHomeEdit;
    private boolean enableLongPress;
    private boolean fromCamera;
    private boolean refreshAlbums = false;
    private String pendingAlbumName;
    private GalleryPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.screen_gallery;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        readIntent(getIntent());
        super.onCreate(savedInstanceState);

        if (fromSource != null && fromSource.length() > 0) {
            StatsReporter.reportFromSource("gallery_page", fromSource);
        }

        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);
        photoTopControl.setListener(this);
        bottomControl = findViewById(R.id.photo_bottom_control);
        bottomControl.setListener(this);
        bottomControl.setFromSource(fromSource);
        photoTopControl.setVisibility(View.GONE);
        gridFragment.setVisibility(View.GONE);
        mAdLayout.setVisibility(View.GONE);
        mDoneLayout.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
    }

    private void readIntent(Intent intent) {
        editMode = intent.getIntExtra("EDIT_MODE", -1);
        // The tools bar's cut-out link (gallery_page?launch_mode=cutout) opens the cut-out mode.
        if ("cutout".equals(intent.getStringExtra("launch_mode"))) {
            editMode = 21;
        }
        fromSource = intent.getStringExtra("from_source");
        chooseImage = intent.getBooleanExtra("CHOOSEIMAGE", false);
        multiSelect = Intent.ACTION_CHOOSER.equals(intent.getAction());
        maxCount = intent.getIntExtra("limit_selected_picture_size", Integer.MAX_VALUE);
        preSelected = intent.getStringArrayListExtra("pre_selected_picture_list");
        fromHomeEdit = intent.getBooleanExtra("isFromHomeEdit", false);
        enableLongPress = intent.getBooleanExtra("EnableLongPress", false);
        fromCamera = intent.getBooleanExtra("camera_to_gallery", false);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public List<String> getPreSelected() {
        return preSelected;
    }

    // ---- PlaybackControl: the mode flags the fragments read ----

    @Override
    public String getSourceName() {
        return fromSource;
    }

    /** EDIT_MODE of this gallery. */
    @Override
    public int getPosition() {
        return editMode;
    }

    /** Select mode: a pick returns a result instead of opening an editor. */
    @Override
    public boolean isReady() {
        return chooseImage || multiSelect;
    }

    /** Whether "add album" is offered. */
    @Override
    public boolean isFullscreen() {
        return !chooseImage && !multiSelect;
    }

    /** Opened from the camera. */
    @Override
    public boolean isLocked() {
        return fromCamera;
    }

    /** Multi-select chooser. */
    @Override
    public boolean isVisible() {
        return multiSelect;
    }

    /** Albums reload when the gallery comes back to the front. */
    @Override
    public boolean isEnabled() {
        return refreshAlbums;
    }

    /** Opened from the home screen's edit entry. */
    @Override
    public boolean isPaused() {
        return fromHomeEdit;
    }

    /** Long press starts select mode. */
    @Override
    public boolean isLoading() {
        return enableLongPress;
    }

    @Override
    public boolean isPlaying() {
        return viewPager != null && viewPager.getCurrentItem() == 0;
    }

    @Override
    public boolean isMuted() {
        return mShortAdView == null || mShortAdView.getVisibility() != View.VISIBLE;
    }

    @Override
    public boolean isSaved() {
        return pendingAlbumName != null;
    }

    @Override
    public boolean isSelected() {
        return gridFragment != null && gridFragment.getVisibility() == View.VISIBLE;
    }

    /** Shows or hides the short ad bar; the flow ads hide it once they are in the list. */
    @Override
    public void setVisible(Boolean ifVisible) {
        if (mShortAdView != null) {
            mShortAdView.setVisibility(Boolean.TRUE.equals(ifVisible) ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens an album (AlbumFragment's tap): title is its name, count its bucket id. */
    @Override
    public void showItem(String title, long count, boolean type, boolean likeState, int discount, View view) {
        openAlbum(count, title);
    }

    /** Opens the "recent photos" entry. */
    @Override
    public void onResult(boolean ifLike, boolean ifPlus, int count, String title) {
        openAlbum(-1, getString(R.string.gallery_recent_title));
    }

    private void openAlbum(long albumId, String name) {
        gridFragment.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.grid_frag, GridFragment.newInstance(albumId, name), "grid")
                .commitAllowingStateLoss();
    }

    private boolean closeAlbum() {
        Fragment grid = getSupportFragmentManager().findFragmentByTag("grid");
        if (grid == null) {
            return false;
        }
        getSupportFragmentManager().beginTransaction().remove(grid).commitAllowingStateLoss();
        gridFragment.setVisibility(View.GONE);
        return true;
    }

    // ---- picks ----

    @Override
    public void onPhotosSelected(List<Picture> photos, boolean done) {
        if (photos == null || photos.isEmpty()) {
            return;
        }
        if (pendingAlbumName != null && done) {
            ArrayList<String> paths = new ArrayList<>();
            for (Picture p : photos) {
                paths.add(p.getPath());
            }
            copyToNewAlbum(paths);
            return;
        }
        if (multiSelect) {
            if (done) {
                returnPaths(photos);
            }
            return;
        }
        if (done) {
            return;
        }
        onPhotoPicked(photos.get(0));
    }

    /**
     * Hands a single picked photo on, as the way the gallery was opened asks.
     */
    void onPhotoPicked(Picture picture) {
        String path = picture.getPath();
        if (chooseImage) {
            Intent data = new Intent();
            data.putExtra("imagepath", path);
            if (isSelected()) {
                data.putExtra("fromtype", "ALBUM");
                data.putExtra("bucketID", (long) picture.getBucketId());
                data.putExtra("bucketName", picture.getBucketName());
            } else {
                data.putExtra("fromtype", "DCIM");
            }
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        if (fromCamera) {
            Intent data = new Intent();
            data.putExtra("imagepath", path);
            setResult(Activity.RESULT_OK, data);
            finish();
            return;
        }
        if (editMode == 21) {
            CutEditActivity.startFromPath(this, path, fromSource);
        } else if (editMode == 22 || editMode == 23) {
            ActivityLauncher.startStickerActivity(this, editMode, path, fromSource);
        } else {
            EditActivity.start(this, editMode, path, fromSource);
        }
    }

    private void returnPaths(List<Picture> photos) {
        ArrayList<String> paths = new ArrayList<>();
        for (Picture p : photos) {
            paths.add(p.getPath());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT_LIST, paths);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Called by AlbumFragment with the name typed for a new album: the photos to put in it are
     * picked next (select mode on the photos tab), then copied by onClickDoneButton.
     */
    public void createAlbum(String path) {
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        // PictureManager.copyToAlbum makes the album folder (Pictures/<name>) when the photos are copied
        pendingAlbumName = path.trim();
        viewPager.setCurrentItem(0);
        mDoneLayout.setVisibility(View.VISIBLE);
        Fragment photos = pagerAdapter.getCurrent(0);
        if (photos instanceof PhotosFragment) {
            ((PhotosFragment) photos).startSelectMode();
        }
    }

    /**
     * Select mode count, shown in the top bar.
     */
    public void onSelectionCountChanged(int count) {
        photoTopControl.setSelectedCount(count);
        // a long-press selection while browsing: cut, copy, share and delete act on it
        if (pendingAlbumName == null && !multiSelect) {
            bottomControl.setupSelection(count > 0 ? View.VISIBLE : View.GONE,
                    new HashSet<>(getSelectedPhotos()), getSupportFragmentManager());
        }
    }

    // ---- PhotoBottomControl: after a delete, move or copy the lists are read again ----

    @Override
    public void onItemsChosen(List<Picture> pictures) {
        onOperationDone();
    }

    @Override
    public void onOperationDone() {
        runOnUiThread(() -> {
            onCloseSelection();
            refreshAlbums = true;
            GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALLPHOTOS, 0);
        });
    }

    @Override
    public void onShareRequested() {
    }

    private void copyToNewAlbum(ArrayList<String> paths) {
        PictureManager manager = new PictureManager(this);
        manager.copyToAlbum(paths, pendingAlbumName);
        onCloseSelection();
        mDoneLayout.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        photoTopControl.setVisibility(View.GONE);
        refreshAlbums = true;
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCloseSelection() {
        pendingAlbumName = null;
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseGalleryFragment) {
                ((BaseGalleryFragment) f).onBackPressed();
            }
        }
        mDoneLayout.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
    }

    void onClickBackButton() {
        onBackPressed();
    }

    void onClickDoneButton() {
        List<Picture> selected = getSelectedPhotos();
        if (selected.isEmpty()) {
            return;
        }
        onPhotosSelected(selected, true);
    }

    private List<Picture> getSelectedPhotos() {
        List<Picture> selected = new ArrayList<>();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotosFragment) {
                for (Picture p : ((PhotosFragment) f).getPhotos()) {
                    if (p.isSelected()) {
                        selected.add(p);
                    }
                }
            } else if (f instanceof GridFragment || f instanceof RecentPhotosFragment || f instanceof PortraitFragment) {
                List<Picture> listed = f instanceof GridFragment ? ((GridFragment) f).getPhotos()
                        : f instanceof RecentPhotosFragment ? ((RecentPhotosFragment) f).getPhotos()
                        : ((PortraitFragment) f).getPhotos();
                for (Picture p : listed) {
                    if (p.isSelected() && !selected.contains(p)) {
                        selected.add(p);
                    }
                }
            }
        }
        return selected;
    }

    void onFileMagicClick() {
        StatsReporter.reportActionType("launch_file_magic", null, null, "file_magic_click");
        mAdLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshAlbums = true;
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALLPHOTOS, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment grid = getSupportFragmentManager().findFragmentByTag("grid");
        if (grid instanceof BaseGalleryFragment && ((BaseGalleryFragment) grid).onBackPressed()) {
            return;
        }
        if (closeAlbum()) {
            return;
        }
        if (pagerAdapter != null) {
            Fragment current = pagerAdapter.getCurrent(viewPager.getCurrentItem());
            if (current instanceof BaseGalleryFragment && ((BaseGalleryFragment) current).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Tab 0 photos, tab 1 albums, tab 2 recent, tab 3 portrait.
     */
    class GalleryPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] pages = new Fragment[4];

        GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new PhotosFragment();
            }
            if (position == 2) {
                return new RecentPhotosFragment();
            }
            if (position == 3) {
                return new PortraitFragment();
            }
            return new AlbumFragment();
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            pages[position] = (Fragment) item;
            return item;
        }

        Fragment getCurrent(int position) {
            return pages[position];
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.gallery_photos_title);
            }
            if (position == 2) {
                return getString(R.string.gallery_recent_title);
            }
            if (position == 3) {
                return getString(R.string.gallery_portrait_title);
            }
            return AlbumFragment.getAlbumTitle(GalleryActivity.this);
        }
    }
}
