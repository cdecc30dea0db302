/*
 * Caps the text of an editor field at 1000 characters. After each edit, if the content has reached
 * the limit, it shows a toast built from a string resource and removes everything past index 1000.
 */
package com.pribetix.camera.text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.utils.ToastUtils;

public final class CharLimitWatcher implements TextWatcher {
    final TextEditorActivity activity;

    @Override
    public void beforeTextChanged(@NonNull CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(@NonNull CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(@NonNull Editable editable) {
        // Pasting 1200 characters keeps the first 1000. At exactly 1000 characters the toast still
        // shows, but delete(1000, 1000) removes nothing.
        if (editable.length() >= 1000) {
            Context context = this.activity;
            ToastUtils.showToastFor(context, this.activity.getString(R.string.square_report_edit_count, 1000), 0);
            editable.delete(1000, editable.length());
        }

    }

    CharLimitWatcher(TextEditorActivity activity) {
        this.activity = activity;
    }
}
