/*
 * Confirms the text in TagPickActivity's search field as a tag. Empty text does nothing, and text
 * ending in the reserved "@##@" sequence is rejected with a warning toast.
 */
package com.fennomex.camera.lite.activites;

import android.text.TextUtils;
import android.view.View;

import com.l.camera.lite.business.tag.TagBean;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.utils.ToastUtils;

import kotlin.text.StringsKt;

final class TagConfirmClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagConfirmClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if ( ! TextUtils.isEmpty(this.activity.getSearchText())) {
            // tag text must not end with the separator sequence
            if (StringsKt.endsWith(this.activity.getSearchText(), "@##@", false)) {
                // The warning string is formatted with the sequence itself, so the user sees which
                // ending to remove; the early return keeps the tag from being selected.
                ToastUtils.showToastAsync(activity, activity.getResources().getString(R.string.tag_format_warning, "@##@"));
                return;
            }
            // Any other text becomes a new TagBean built from 0 and the search text, and that
            // TagBean is selected.
            this.activity.selectTag(new TagBean(0, this.activity.getSearchText()));
        }
    }
}
