/*
 * Looks up ContactUsActivity's text view and toolbar in the given view tree, assigns them to the
 * activity, and clears them again on unbind.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.Toolbar;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        // Throws if contact_us_tv is absent or is not a TextView.
        target.contactUs = Utils.findRequiredViewAsType(source, R.id.contact_us_tv, "field 'contactUs'", TextView.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", Toolbar.class);
    }

    /**
     * The target is cleared first, so a second call throws instead of nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contactUs = null;
        target.mTitleBar = null;
    }
}
