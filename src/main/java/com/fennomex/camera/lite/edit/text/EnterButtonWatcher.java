/*
 * Keeps the enter button enabled only while the edit field holds text beyond whitespace.
 */
package com.fennomex.camera.lite.edit.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

class EnterButtonWatcher implements TextWatcher {
    final TextTool tool;
    final EditText text;
    final ImageView button;

    EnterButtonWatcher(TextTool tool, EditText text, ImageView button) {
        this.tool = tool;
        this.text = text;
        this.button = button;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads the whole field rather than the changed range. For example, typing two spaces
        // trims to empty and disables the button, while " a " enables it.
        String strContent = "" + text.getText();
        String trimStr = strContent.trim();
        if (TextUtils.isEmpty(trimStr)) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
