/*
 * Fills MarkTag's four view fields by id from the inflated view tree, and clears them again on
 * unbind. The constructor throws if an id is missing or a view has the wrong type. unbind may be
 * called only once, because a second call finds the target already cleared and throws.
 */
package com.fennomex.camera.lite.edit.tag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennomex.camera.widget.R;

public class MarkTag_ViewBinding implements Unbinder {
    private MarkTag target;

    @UiThread
    public MarkTag_ViewBinding(MarkTag target, View source) {
        this.target = target;
        target.left_textView = Utils.findRequiredViewAsType(source, R.id.left_tag_text, "field 'left_textView'", TextView.class);
        target.right_textView = Utils.findRequiredViewAsType(source, R.id.right_tag_text, "field 'right_textView'", TextView.class);
        target.left_layout = Utils.findRequiredView(source, R.id.left_layout, "field 'left_layout'");
        target.right_layout = Utils.findRequiredView(source, R.id.right_layout, "field 'right_layout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkTag target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target before the fields makes any repeated unbind fail at the null check.
            this.target = null;
            target.left_textView = null;
            target.right_textView = null;
            target.left_layout = null;
            target.right_layout = null;
        }
    }
}
