/*
 * Assigns CommonSelectablePhotoView's seven view fields from the inflated layout when
 * ButterKnife.bind(this) runs in the cell's onFinishInflate, and clears them again in unbind. Each
 * lookup is for a required view, so a layout without one of these ids, or holding a view of
 * another type under it, makes construction throw.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SquareImageView;

public class CommonSelectablePhotoView_ViewBinding implements Unbinder {
    private CommonSelectablePhotoView target;

    @UiThread
    public CommonSelectablePhotoView_ViewBinding(CommonSelectablePhotoView target, View source) {
        this.target = target;

        // The thumbnail id must resolve to a SquareImageView, the view the cell's Glide loads
        // target.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageThumb, "field 'imageView'", SquareImageView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        // The overlay needs no cast because the cell only toggles its visibility.
        target.selectionOverlay = Utils.findRequiredView(source, R.id.selection_overlay, "field 'selectionOverlay'");
        target.promotionDesc = Utils.findRequiredViewAsType(source, R.id.promotion_desc, "field 'promotionDesc'", TextView.class);
        target.promotionAdView = Utils.findRequiredViewAsType(source, R.id.promotion_ad, "field 'promotionAdView'", TextView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonSelectablePhotoView target = this.target;
        // unbind works once; the cleared target makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.checkBox = null;
        target.count = null;
        target.selectionOverlay = null;
        target.promotionDesc = null;
        target.promotionAdView = null;
        target.itemLayout = null;
    }
}
