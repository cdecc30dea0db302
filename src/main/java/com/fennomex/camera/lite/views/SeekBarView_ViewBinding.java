/*
 * Fills SeekBarView's three view fields from the inflated source and clears them again on unbind.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class SeekBarView_ViewBinding implements Unbinder {
    private SeekBarView target;

    @UiThread
    public SeekBarView_ViewBinding(SeekBarView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong class, naming the
        // field in the message.
        target.progressCount = Utils.findRequiredViewAsType(source, R.id.progressCount, "field 'progressCount'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", AceSeekbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeekBarView target = this.target;
        // A second unbind throws, because target is set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressCount = null;
        target.title = null;
        target.seekbar = null;
    }
}
