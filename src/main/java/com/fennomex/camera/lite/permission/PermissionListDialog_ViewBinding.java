/*
 * Fills the dialog's five view fields by id when ButterKnife.bind(this) runs, and nulls them again
 * on unbind. Utils.findRequiredViewAsType throws when a view is missing or has the wrong type, so
 * the dialog layout must contain all five ids. The fields cannot be private, because this class
 * assigns them directly.
 */
package com.fennomex.camera.lite.permission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PermissionListDialog_ViewBinding implements Unbinder {
    private PermissionListDialog target;

    @UiThread
    public PermissionListDialog_ViewBinding(PermissionListDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_title_sub = Utils.findRequiredViewAsType(source, R.id.tv_title_sub, "field 'tv_title_sub'", TextView.class);
        target.layout_permission_list = Utils.findRequiredViewAsType(source, R.id.layout_permission_list, "field 'layout_permission_list'", LinearLayout.class);
        target.tv_done_btn = Utils.findRequiredViewAsType(source, R.id.tv_done_btn, "field 'tv_done_btn'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionListDialog target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_title_sub = null;
        target.layout_permission_list = null;
        target.tv_done_btn = null;
        target.rootView = null;
    }
}
