/*
 * Commits the dialog's text when the edit dialog closes, either by updating the sticker being
 * edited or by adding a new one.
 */
package com.fennomex.camera.lite.edit.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.fennomex.camera.lite.sticker.TextSticker;

class TextEditDismissListener implements DialogInterface.OnDismissListener {
    final TextTool tool;
    final ImageView button;
    final EditText text;
    final TextSticker sticker;
    final Activity activity;

    TextEditDismissListener(TextTool tool, ImageView button, EditText text, TextSticker sticker, Activity activity) {
        this.tool = tool;
        this.button = button;
        this.text = text;
        this.sticker = sticker;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only an enter click sets this flag. Cancel, a tap on the dialog background or a back
        // press close the dialog with the flag unset, and nothing changes.
        if (button.isSelected()) {
            String strContent = "" + text.getText();
            String trimEdit = strContent.trim();
            // Whitespace-only text is dropped here too, which leaves the edited flag untouched.
            if (TextUtils.isEmpty(trimEdit)) {
                return;
            }
            if (sticker == null) {
                TextSticker textSticker = new TextSticker(activity,null);
                textSticker.setText(trimEdit);
                textSticker.fitText();
                tool.stickerView.addSticker(textSticker);
                tool.textStickerView.setStickerFunction(textSticker);
            } else {
                sticker.setText(trimEdit);
                sticker.fitText();
                tool.textStickerView.setStickerFunction(sticker);
            }
            tool.stickerView.invalidate();
            // Marks that the user has committed text, so the next dialog opens prefilled with the
            // sticker's text.
            tool.edited = true;
        }
    }
}
