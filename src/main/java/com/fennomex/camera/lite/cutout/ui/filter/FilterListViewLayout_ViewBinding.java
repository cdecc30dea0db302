/*
 * ButterKnife binding that fills the two view fields of FilterListViewLayout from the inflated
 * layout and clears them again on unbind.
 */
package com.fennomex.camera.lite.cutout.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class FilterListViewLayout_ViewBinding implements Unbinder {
    private FilterListViewLayout target;

    @UiThread
    public FilterListViewLayout_ViewBinding(FilterListViewLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type, and
        // names the field in the message.
        target.filterList = Utils.findRequiredViewAsType(source, R.id.filterList, "field 'filterList'", RecyclerView.class);
        target.mGroups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'mGroups'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterListViewLayout target = this.target;
        // Unbinding twice is an error. The target is cleared first, so a second call reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterList = null;
        target.mGroups = null;
    }
}
