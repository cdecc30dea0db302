/*
 * Connects CommonPhotoRowView's view fields to the inflated layout: the constructor looks each id
 * up under the source view and assigns it, and unbind clears the fields again.
 * ButterKnife.bind(this) in the row's onFinishInflate creates it, and each lookup is for a
 * required view, so a layout without that id, or with a view of another type under it, makes
 * construction throw.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class CommonPhotoRowView_ViewBinding implements Unbinder {
    private CommonPhotoRowView target;
    @UiThread
    public CommonPhotoRowView_ViewBinding(CommonPhotoRowView target, View source) {
        this.target = target;

        target.headerView = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'headerView'", TextView.class);
        target.groupCheckBox = Utils.findRequiredViewAsType(source, R.id.groupCheckBox, "field 'groupCheckBox'", CheckBox.class);
        target.group_iamge = Utils.findRequiredView(source, R.id.group_iamge, "field 'group_iamge'");
        target.groupView = Utils.findRequiredViewAsType(source, R.id.groupView, "field 'groupView'", RelativeLayout.class);
        // The three cells go into one list in the order selectable_photo1 to selectable_photo3,
        // which bindPhotos relies on: index 0 is the slot that can become the camera or promotion
        // tile.
        target.selectablePhotoViews = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.selectable_photo1, "field 'selectablePhotoViews'", CommonSelectablePhotoView.class),
                Utils.findRequiredViewAsType(source, R.id.selectable_photo2, "field 'selectablePhotoViews'", CommonSelectablePhotoView.class),
                Utils.findRequiredViewAsType(source, R.id.selectable_photo3, "field 'selectablePhotoViews'", CommonSelectablePhotoView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonPhotoRowView target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.groupCheckBox = null;
        target.group_iamge = null;
        target.groupView = null;
        target.selectablePhotoViews = null;
    }
}
