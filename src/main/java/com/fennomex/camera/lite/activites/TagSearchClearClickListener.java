/*
 * Handles the clear icon in TagPickActivity's search bar. It empties the search input through its
 * Editable and changes nothing else, so search mode and the other search views stay as they are.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.EditText;

import com.fennomex.camera.lite.R;

import kotlin.jvm.internal.Intrinsics;

final class TagSearchClearClickListener implements View.OnClickListener {
    final TagPickActivity activity;

    TagSearchClearClickListener(final TagPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        EditText search_text_input_edt = (EditText) this.activity.findCachedViewById(R.id.search_text_input_edt);
        Intrinsics.checkExpressionValueIsNotNull(search_text_input_edt, "search_text_input_edt");
        search_text_input_edt.getText().clear();
    }
}
