/*
 * Adds one sticker holding the default text string, sized by fitText, to the text tool's sticker
 * view. It makes that sticker the one the control strip acts on and clears the view's border
 * padding. TextTool posts it with a delay after loading a new image.
 */
package com.fennomex.camera.lite.edit.text;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.sticker.TextSticker;

class AddDefaultTextRunnable implements Runnable {
    final TextTool tool;

    AddDefaultTextRunnable(TextTool tool) {
        this.tool = tool;
    }

    @Override
    public void run() {
        TextSticker textSticker = new TextSticker(tool.context, null);
        textSticker.setText(tool.context.getString(R.string.edit_text_default));
        textSticker.fitText();
        tool.stickerView.addSticker(textSticker);
        tool.textStickerView.setStickerFunction(textSticker);
        tool.stickerView.setBorderPadding(0, 0, 0, 0);
    }
}
