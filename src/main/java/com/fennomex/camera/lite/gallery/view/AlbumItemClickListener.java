/*
 * Handles a pick in SelectPhotoActivity's album dropdown by writing that activity's fields: it
 * records the album, points the adapter at all photos or at one album's id, relabels the spinner
 * and calls onAlbumChanged. spinnerData and albumList are read at the same position, so they must
 * stay index-aligned.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.AdapterView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.select.adapter.SelectPhotoAdapter;
import com.fennomex.camera.lite.album.cache.AlbumInfo;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPhotoActivity activity;

    AlbumItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty or absent list, or a position past its end, leaves the current choice
        // untouched.
        if (activity.spinnerData == null || activity.spinnerData.size() == 0 || position >= activity.spinnerData.size()) {
            return;
        }
        String smallImgName = (String) activity.spinnerData.get(position).get("name");
        AlbumInfo smallImgInfo = activity.albumList.get(position);
        activity.selectedAlbum = smallImgInfo;
        // The whole-set branch needs the all-photos name and a total of exactly 273; the same name
        // with a total of 10 falls through and filters by that entry's own id.
        if (smallImgName.equalsIgnoreCase(activity.getString(R.string.all_photos))
                && smallImgInfo.getTotal() == 273) {
            activity.adapter.setDataType(SelectPhotoAdapter.DataType.ALL, 0);
            activity.mSpinner.setText(activity.getString(R.string.all_photos));

            // onAlbumChanged runs before isAllPhotos is set, so during that call the flag still
            // holds the previous choice.
            activity.onAlbumChanged();
            activity.isAllPhotos = true;
        } else {
            if (position < 0 || position >= activity.albumList.size()) {
                return;
            }

            AlbumInfo albumInfo = activity.albumList.get(position);
            if (activity.adapter != null) {
                if (albumInfo != null) {
                    activity.adapter.setDataType(SelectPhotoAdapter.DataType.ALBUM, albumInfo.getId());
                    activity.mSpinner.setText(albumInfo.getName());
                    activity.onAlbumChanged();
                    activity.isAllPhotos = false;
                    activity.selectedAlbumId = albumInfo.getId();
                }
            }
        }
    }
}
