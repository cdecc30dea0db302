/*
 * Connects AlbumFragment's three view fields and the no-photo icon's click to views found by id in
 * the inflated layout, and findRequired calls fail at once if an id is missing. unbind reverses
 * this, and a second call throws.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class AlbumFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then marks the binding as already cleared.
     */
    private AlbumFragment target;

    /**
     * Kept so that unbind can detach the click listener it installed.
     */
    private View noPhotoIconView;

    @UiThread
    public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
        this.target = target;

        target.mAlbumGridView = Utils.findRequiredViewAsType(source, R.id.album_grid_view, "field 'mAlbumGridView'", RecyclerView.class);
        target.mNoPhoto = Utils.findRequiredViewAsType(source, R.id.no_photo_album_layout, "field 'mNoPhoto'", LinearLayout.class);
        target.mAlbumAddView = Utils.findRequiredView(source, R.id.album_add, "field 'mAlbumAddView'");
        View view = Utils.findRequiredView(source, R.id.no_photo_ikon_album, "method 'onNoPhotoIconClick'");
        noPhotoIconView = view;
        view.setOnClickListener(new NoPhotoClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAlbumGridView = null;
        target.mNoPhoto = null;
        target.mAlbumAddView = null;

        noPhotoIconView.setOnClickListener(null);
        noPhotoIconView = null;
    }
}
