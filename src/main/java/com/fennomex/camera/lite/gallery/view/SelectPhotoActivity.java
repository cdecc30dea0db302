package com.fennomex.camera.lite.gallery.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.lite.album.cache.AlbumInfo;
import com.fennomex.camera.lite.album.cache.GalleryDataManager;
import com.fennomex.camera.lite.select.adapter.SelectPhotoAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-select picker (deep link select_photo): photos grouped by date, from all photos or one
 * album chosen in the spinner, up to max_select_count of them. The chosen paths go back as
 * "chooser_result_picture_list".
 */
public class SelectPhotoActivity extends BaseActivity implements SelectPhotoAdapter.Listener,
        GalleryDataManager.DataListener {
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_SELECTED = "pre_selected_picture_list";
    public static final String EXTRA_RESULT = "chooser_result_picture_list";
    private static final String LISTENER_KEY = "SelectPhotoActivity";

    ListView mPhotoList;
    TextView mSpinner;
    TextView mDoneButton;
    View mBackButton;

    SelectPhotoAdapter adapter;
    List<AlbumInfo> albumList = new ArrayList<>();
    List<Map<String, Object>> spinnerData = new ArrayList<>();
    AlbumInfo selectedAlbum;
    long selectedAlbumId = 0;
    boolean isAllPhotos = true;
    private ArrayList<String> selectedPaths;
    private int maxCount;
    private ListPopupWindow albumPopup;

    @Override
    public int getLayoutId() {
        return R.layout.screen_select_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the select_photo link's query parameter, handed on as a String extra
        String max = getIntent().getStringExtra(EXTRA_MAX_COUNT);
        try {
            maxCount = max == null ? 9 : Integer.parseInt(max);
        } catch (NumberFormatException e) {
            maxCount = 9;
        }
        selectedPaths = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (selectedPaths == null) {
            selectedPaths = new ArrayList<>();
        }
        adapter = new SelectPhotoAdapter(this, this, selectedPaths, maxCount);
        mPhotoList.setAdapter(adapter);
        mSpinner.setText(getString(R.string.all_photos));
        mDoneButton.setOnClickListener(new SelectPhotoClickListener(this));
        mBackButton.setOnClickListener(new SelectPhotoFinishListener(this));
        updateDoneButton();

        GalleryDataManager.getInstance().addListener(LISTENER_KEY, this);
        GalleryDataManager.getInstance().load(GalleryDataManager.DataType.ALBUMSET, 0);
        adapter.register();
    }

    @Override
    public void onDataChanged(GalleryDataManager.DataType type) {
        if (type != GalleryDataManager.DataType.ALBUMSET) {
            return;
        }
        List<AlbumInfo> albums = GalleryDataManager.getInstance().getAlbums();
        Collections.sort(albums, new AlbumNameComparator(this));
        albumList.clear();
        spinnerData.clear();
        AlbumInfo all = new AlbumInfo();
        all.setName(getString(R.string.all_photos));
        all.setTotal(273);
        albumList.add(all);
        albumList.addAll(albums);
        for (AlbumInfo info : albumList) {
            Map<String, Object> row = new HashMap<>();
            row.put("name", info.getName());
            row.put("count", info.getTotal() == 273 ? "" : String.valueOf(info.getCount()));
            spinnerData.add(row);
        }
    }

    void onSpinnerClick() {
        if (spinnerData.isEmpty()) {
            return;
        }
        if (albumPopup == null) {
            albumPopup = new ListPopupWindow(this);
            albumPopup.setAnchorView(mSpinner);
            albumPopup.setModal(true);
            albumPopup.setOnItemClickListener((parent, view, position, id) -> {
                new AlbumItemClickListener(this).onItemClick(parent, view, position, id);
                albumPopup.dismiss();
            });
        }
        albumPopup.setAdapter(new SimpleAdapter(this, spinnerData, R.layout.select_album_spinner_item,
                new String[]{"name", "count"}, new int[]{R.id.album_name, R.id.album_count}));
        albumPopup.show();
    }

    void onAlbumChanged() {
        mPhotoList.setSelection(0);
    }

    /**
     * Done: the chosen paths go back to the caller.
     */
    void onButtonClick() {
        if (selectedPaths.isEmpty()) {
            Toast.makeText(this, getString(R.string.gallery_selected_picture_tip), Toast.LENGTH_LONG).show();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(selectedPaths));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void updateDoneButton() {
        mDoneButton.setText(getString(R.string.gallery_done) + " (" + selectedPaths.size() + "/" + maxCount + ")");
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }

    @Override
    public void onAlbumChosen(String pathName) {
    }

    @Override
    public void onSelectionSaved(ArrayList<String> selected) {
        selectedPaths = selected;
        updateDoneButton();
    }

    @Override
    public void onSelectionLimit(boolean limit) {
    }

    @Override
    public void onDataLoaded() {
        updateDoneButton();
    }

    @Override
    protected void onDestroy() {
        GalleryDataManager.getInstance().removeListener(LISTENER_KEY);
        if (adapter != null) {
            adapter.release();
            adapter.clear();
        }
        super.onDestroy();
    }
}
