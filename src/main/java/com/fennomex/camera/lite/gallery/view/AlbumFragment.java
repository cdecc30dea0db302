/*
 * Shows the gallery's albums in a two-column grid and routes what the user does there. When the
 * host activity implements PlaybackControl, its flags and source name are read into fields, and
 * most taps are handed back to it: the recent entry and ordinary folders go through onResult or
 * showItem, while the promotion entry opens an app or a store link. A long-press on an eligible
 * folder stores it in selectedAlbum and shows a delete popup, then a confirmation dialog, then
 * PictureManager deletion, whose outcome comes back through onDeleted as a toast. The add button
 * leads to a RenameDialog whose confirmed text reaches GalleryActivity.createAlbum. An ad loader
 * is rebuilt for each view and is loaded whenever album data arrives.
 */
package com.fennomex.camera.lite.gallery.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.activites.GalleryActivity;
import com.fennomex.camera.lite.ad.NativeGalleryFlowAdLoader;
import com.fennomex.camera.lite.ad.promo.PromoWrapperCache;
import com.fennomex.camera.lite.ad.promo.PromotionManager;
import com.fennomex.camera.lite.select.adapter.AlbumAdapter;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.album.cache.PictureManager;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.callback.PlaybackControl;
import com.fennomex.camera.lite.makeup.ActivityLauncher;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import com.fennomex.camera.lite.widget.CommonDialogFragment;

public class AlbumFragment extends BaseGalleryFragment
        implements AlbumAdapter.ViewListener,
        CommonDialogFragment.Listener,
        RenameDialog.Listener,
        PictureManager.GOAlbumListener {

    /**
     * The three view fields are filled by ButterKnife.bind in onCreateView and cleared again when
     * the binding is unbound.
     */
    @BindView(R.id.album_grid_view)
    RecyclerView mAlbumGridView;

    @BindView(R.id.no_photo_album_layout)
    LinearLayout mNoPhoto;

    @BindView(R.id.album_add)
    View mAlbumAddView;

    /**
     * Rebuilt on every onCreateView, with the old instance released first, and null after
     * onDestroy, so callbacks check it before use.
     */
    AlbumAdapter albumAdapter = null;

    /**
     * Taken from the host's isLocked; it decides whether the no-photo icon starts the camera for a
     * result or as a plain activity.
     */
    private boolean fromCamera = false;
    /**
     * Read from the host in onCreate and again in onCreateView, then sent with stats events and
     * camera extras; it stays null when the host is not a PlaybackControl.
     */
    private String fromSource = null;

    private boolean isSelectMode;

    private NativeGalleryFlowAdLoader adLoader;
    /**
     * Defaults to true and follows the host's isFullscreen; it controls the add button and also
     * whether a long-press may offer deletion.
     */
    private boolean showAddButton = true;

    /**
     * Built on the first long-press and reused afterwards; onResume dismisses any instance still
     * showing.
     */
    private PopupWindow deletePopup = null;
    /**
     * Written by every long-press, even one that shows no popup, and later read by the popup's
     * delete handler and by onConfirm.
     */
    private AlbumInfo selectedAlbum = null;
    /**
     * Created in onCreate so deletion callbacks are registered before any view exists, and nulled
     * in onDestroy.
     */
    private PictureManager albumManager = null;

    /**
     * Returns the host's getPosition, or 0 when the fragment is detached or the host is not a
     * PlaybackControl.
     */
    private int getEditMode() {

        if (getActivity() != null && getActivity() instanceof PlaybackControl) {
            return ((PlaybackControl) getActivity()).getPosition();
        } else {
            return 0;
        }
    }

    /**
     * False while detached, while finishing, or for a non-PlaybackControl host; otherwise it is
     * the host's isVisible, read once when the adapter is built.
     */
    private boolean isMultiSelect() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        if (getActivity() instanceof PlaybackControl) {
            return ((PlaybackControl) getActivity()).isVisible();
        } else {
            return false;
        }
    }

    /**
     * Uses the same guards as isMultiSelect but asks the host's isEnabled, and decides whether
     * onResume reloads the grid.
     */
    private boolean shouldRefreshAlbums() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return false;
        }

        if (getActivity() instanceof PlaybackControl) {
            return ((PlaybackControl) getActivity()).isEnabled();
        } else {
            return false;
        }
    }

    /**
     * Returns 0 before the first view is created and after onDestroy.
     */
    public int getAlbumItemCount() {
        if (albumAdapter != null) {
            return albumAdapter.getAlbumCount();
        }
        return 0;
    }

    /**
     * PictureManager calls this when a deletion started from onConfirm finishes.
     */
    @Override
    public void onDeleted(boolean deleted) {
        if (deleted) {
            Toast.makeText(getContext(), getString(R.string.gallery_delete_album_ok), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getContext(), getString(R.string.gallery_delete_album_fail), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDataLoaded() {
        // No loader exists before the first view or after onDestroy, so data that arrives then
        // triggers no ad load.
        if (adLoader == null) {
            return;
        }
        adLoader.load();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumManager = new PictureManager(getContext());
        albumManager.setAlbumListener(this);

        FragmentActivity activity = getActivity();
        if (activity instanceof PlaybackControl) {
            fromSource = ((PlaybackControl) activity).getSourceName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album, container, false);
        ButterKnife.bind(this, root);

        // The flags are read again for each new view; for other hosts they keep their earlier
        // values, which at first are false, true, null and false.
        FragmentActivity activity = getActivity();
        if (activity instanceof PlaybackControl) {
            PlaybackControl control = (PlaybackControl) activity;
            isSelectMode = control.isReady();
            showAddButton = control.isFullscreen();
            fromSource = control.getSourceName();
            fromCamera = control.isLocked();
        }

        if (showAddButton) {
            mAlbumAddView.setVisibility(View.VISIBLE);
        } else {
            mAlbumAddView.setVisibility(View.GONE);
        }

        // getDimension returns pixels as a float, and the cast truncates them to whole pixels for
        // the item decoration.
        int paddingLeft = (int) getResources().getDimension(R.dimen.album_grid_padding_left);
        int paddingTop = (int) getResources().getDimension(R.dimen.album_grid_padding_top);

        if (albumAdapter != null) {
            albumAdapter.release();
        }
        albumAdapter = new AlbumAdapter(getContext(), isSelectMode, isMultiSelect(), this);
        // The span lookup decides, position by position, how many of the two columns an item
        // fills.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        mAlbumGridView.setLayoutManager(layoutManager);
        mAlbumGridView.addItemDecoration(new GridSpacingItemDecoration(paddingLeft, paddingTop));
        mAlbumGridView.setAdapter(albumAdapter);

        mAlbumAddView.setOnClickListener(addAlbumClickListener);

        // One loader per created view. A previous one is released here; the last is released and
        // nulled in onDestroy.
        if (adLoader != null) {
            adLoader.release();
        }
        adLoader = new NativeGalleryFlowAdLoader(
                getContext(),
                43,
                "CCC-Album-information-flow-Native-0063",
                new AlbumAdListener(this),
                mAlbumGridView);

        return root;
    }

    @Override
    public void onDestroy() {
        // Nulling these turns later callbacks into no-ops: onDataLoaded returns, onItemClick
        // returns, and getAlbumItemCount reports 0.
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }

        if (albumAdapter != null) {
            albumAdapter.release();
        }
        albumAdapter = null;
        albumManager = null;
        super.onDestroy();
    }

    @OnClick(R.id.no_photo_ikon_album)
    void onNoPhotoIconClick() {

        // Taps that ThrottleUtils rejects as too close together are dropped, so repeated taps
        // cannot start the camera more than once.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putBoolean("gallery_to_camera", true);
        extras.putInt("EDIT_MODE", getEditMode());
        extras.putString("from_source", fromSource);

        // When the gallery was opened from the camera, the camera is started for a result with
        // request code 2070 and the extra camera_to_gallery; otherwise it is a plain start from
        // the base class's attachedContext.
        if (fromCamera) {
            extras.putBoolean("camera_to_gallery", fromCamera);
            ActivityLauncher.startCameraForResult(getActivity(), extras, 2070);
        } else {
            ActivityLauncher.startCameraActivity(super.attachedContext, extras);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A delete popup left open when the fragment paused is closed on return.
        if (deletePopup != null) {
            deletePopup.dismiss();
        }

        if (shouldRefreshAlbums() && albumAdapter != null) {
            albumAdapter.refresh();
        }
    }

    /**
     * The host is cast to GalleryActivity, so this listener requires that host.
     */
    @Override
    public void onNameConfirmed(String path) {
        ((GalleryActivity) getActivity()).createAlbum(path);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // With add mode on, the album is kept only if its total is neither 273 nor 274, it has a
        // cover path, and that path lies outside the camera folder.
        selectedAlbum = albumAdapter.getAlbum(position);

        // Only real folders outside the camera directory offer the delete popup
        if (showAddButton && selectedAlbum != null
                && selectedAlbum.getTotal() != 273
                && selectedAlbum.getTotal() != 274) {

            // Both strings are lowercased, so the check ignores case: a cover at
            // /storage/emulated/0/DCIM/Camera/a.jpg contains dcim/camera/ and gets no popup, while
            // /storage/emulated/0/Pictures/Trip/a.jpg does get one.
            String cameraDirectory = Environment.DIRECTORY_DCIM + "/Camera/";
            cameraDirectory = cameraDirectory.toLowerCase();

            String realPath = selectedAlbum.getCoverPath();
            if (realPath != null) {
                realPath = realPath.toLowerCase();
                if (!realPath.contains(cameraDirectory)) {
                    showDeletePopup(view);
                }
            }
        }
    }

    public static String getAlbumTitle(Context context) {
        return context.getString(R.string.album_title);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (albumAdapter == null) {
            return;
        }

        // Positions are checked against the adapter's full item count before any per-position
        // lookup is made.
        if (position < 0 || position >= albumAdapter.getItemCount()) {
            return;
        }

        // 274 is the recent photos entry, 273 the promotion entry
        if (albumAdapter.getAlbumType(position) == 274) {
            StatsReporter.reportFull(
                    "gallery_page", fromSource, "albums",
                    null, null, "recent", "albums");

            StatsReporter.reportFromSource("edit_gallery_albums_folder", "gallery_page");
            // This branch casts the host without an instanceof check, so it requires a
            // PlaybackControl host.
            PlaybackControl control = (PlaybackControl) getActivity();

            ((PlaybackControl) getActivity()).onResult(
                    control.isPaused(),
                    control.isLoading(), control.getPosition(),
                    "gallery_albums_list");
        } else if (albumAdapter.getAlbumType(position) == 273) {
            StatsReporter.reportSource("promote_gallery_albums_list", "gallery_page");
            // If the promoted package is installed, its deep link opens; otherwise the market URL
            // opens, with the fallback URL passed along too.
            if (PromoWrapperCache.isPackageInstalled(getContext(), PromotionManager.getInstance().getAlbumPromotion().getPackageName())) {
                PromoWrapperCache.openUrl(MainApplication.getAppContext(), PromotionManager.getInstance().getAlbumPromotion().getDeepLink());
            } else {
                PromoWrapperCache.openMarket(MainApplication.getAppContext(), PromotionManager.getInstance().getAlbumPromotion().getMarketUrl(), PromotionManager.getInstance().getAlbumPromotion().getFallbackUrl());
            }
        } else {
            StatsReporter.reportFull(
                    "gallery_page", fromSource, "albums",
                    null, null, "others", "albums");

            StatsReporter.reportFromSource("edit_gallery_albums_folder", "gallery_page");
            String name = albumAdapter.getAlbumName(position);

            long albumId = albumAdapter.getAlbumId(position);

            // This local shadows the field: here the value comes from isPaused, not from the
            // isLocked value stored in onCreateView.
            boolean fromCamera = false;
            boolean songChanged = false;
            int editMode = 0;

            FragmentActivity activity = getActivity();
            if (activity instanceof PlaybackControl) {
                PlaybackControl control = (PlaybackControl) activity;

                fromCamera = control.isPaused();
                songChanged = control.isLoading();
                editMode = control.getPosition();
            }

            // For a host that is not a PlaybackControl, an ordinary folder tap only records the
            // stats events.
            if (getActivity() instanceof PlaybackControl) {
                ((PlaybackControl) getActivity()).showItem(
                        name, albumId, fromCamera, songChanged, editMode, view);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void setNoPhotoVisible(boolean visible) {
        mNoPhoto.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The content view is inflated once and reused; each time it is shown, it is made focusable
     * and outside-touchable and given a background, so a tap outside closes it.
     */
    private void showDeletePopup(View anchor) {
        if (deletePopup == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.popup_memu_delete_album, null);
            contentView.findViewById(R.id.popup_delete).setOnClickListener(popupDeleteClickListener);
            deletePopup = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        deletePopup.setFocusable(true);
        deletePopup.setOutsideTouchable(true);
        deletePopup.setBackgroundDrawable(new BitmapDrawable());

        // Worked example: an anchor 300 wide and 400 high gives xoff 150 and yoff -400, which
        // lifts the drop-down from below the anchor up to its top edge and moves it halfway
        // across.
        int xoff = anchor.getWidth() / 2;
        int yoff = -anchor.getHeight();

        deletePopup.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * The popup closes on any click, but the confirmation dialog with request code 9 appears only
     * for the delete item when an album is selected; its answers arrive in onConfirm and
     * onCancelled.
     */
    private View.OnClickListener popupDeleteClickListener = (view) -> {
        if (deletePopup != null) {
            deletePopup.dismiss();
        }

        int id = view.getId();
        if (id == R.id.popup_delete && selectedAlbum != null) {
            String title = getResources().getString(R.string.tips);
            String message = getResources().getString(R.string.gallery_delete_album_tip);
            String confirmTitle = getResources().getString(R.string.confirm);
            String cancelTitle = getResources().getString(R.string.camera_internal_cancel);

            CommonDialogFragment dialog = CommonDialogFragment.newInstance(getContext(), title, message, 9,
                    cancelTitle, confirmTitle, true, true);
            dialog.setListener(this);
            dialog.show(getFragmentManager(), "deletedialog");
        }
    };

    @Override
    public void onConfirm(int requestCode) {
        // The request code is ignored, and whatever album the last long-press selected is deleted;
        // the result comes back in onDeleted.
        if (selectedAlbum != null) {
            albumManager.deletePhoto(selectedAlbum);
        }
    }

    @Override
    public void onCancelled(int requestCode) {
    }

    @Override
    public void onCopied(boolean copied) {
    }

    /**
     * With no pictures in GalleryDataManager a short toast is shown instead; otherwise a
     * RenameDialog opens, prefilled with the new-album text, and reports back through
     * onNameConfirmed.
     */
    private View.OnClickListener addAlbumClickListener = (v) -> {
        GalleryDataManager manager = GalleryDataManager.getInstance();
        if (manager.getPictures().size() == 0) {
            Toast toast = Toast.makeText(getContext(), R.string.no_photo, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            RenameDialog dialog = new RenameDialog(getContext(), R.style.ActivityDialogStyle, this, getString(R.string.gallery_new_album));
            dialog.show();
        }
    };

    /**
     * Field initializers run when the fragment is constructed, so this lookup and both click
     * listeners already exist when onCreateView uses them.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new AlbumSpanSizeLookup(this);
}
