/*
 * Binds album spinner rows for a SimpleAdapter: a Bitmap bound to the row's spniner_image
 * ImageView is set directly and true is returned, while any other view or value returns false so
 * SimpleAdapter applies its default binding.
 */
package com.fennomex.camera.lite.gallery.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.photoeditor.cutpaste.R;

class SpinnerImageViewBinder implements SimpleAdapter.ViewBinder {
    final AlbumSpinner owner;

    SpinnerImageViewBinder(AlbumSpinner owner) {
        this.owner = owner;
    }

    @Override
    public boolean setViewValue(View view, Object o, String s) {
        if (view instanceof ImageView && view.getId() == R.id.spniner_image
                && o instanceof Bitmap) {
            ImageView imageView = (ImageView) view;
            imageView.setImageBitmap((Bitmap) o);
            return true;
        }
        return false;
    }
}
