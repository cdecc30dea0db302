/*
 * Connects a MirrorScrollView to its inflated layout. The constructor looks up the required
 * RecyclerView and RelativeLayout into the target's fields and puts debounced close and save
 * listeners on the two buttons, keeping those views so unbind can detach them. unbind clears the
 * target first, so a second call throws IllegalStateException.
 */
package com.fennomex.camera.lite.mirror;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class MirrorScrollView_ViewBinding implements Unbinder {
    private MirrorScrollView target;

    private View closeView;
    private View saveView;

    @UiThread
    public MirrorScrollView_ViewBinding(final MirrorScrollView target, View source) {
        this.target = target;

        View view;
        // The Utils lookups throw if an id is missing from source, naming the quoted field or
        // method in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.bottomActionContainer = Utils.findRequiredViewAsType(source, R.id.edit_control_individual, "field 'bottomActionContainer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new MirrorCloseClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'onSave'");
        saveView = view;
        view.setOnClickListener(new MirrorSaveClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        MirrorScrollView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.bottomActionContainer = null;

        closeView.setOnClickListener(null);
        closeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
