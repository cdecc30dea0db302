/*
 * Describes a text sticker: its id, style index, font name and path, and the CustomTextInfo that
 * carries its text.
 */
package com.fennomex.camera.lite.model.sticker;

import com.pribetix.camera.text.model.CustomTextInfo;

public class StickerText {
    public String id;
    public int styleIndex;

    public String fontName;
    public String fontPath;
    public CustomTextInfo text;
    
    /**
     * The strings and the style index are taken over as they are. text is replaced by the result
     * of its own copy() when it is present and stays null otherwise.
     */
    public StickerText copy() {
        StickerText result = new StickerText();
        result.id = id;
        result.styleIndex = styleIndex;
        result.fontName = fontName;
        result.fontPath = fontPath;
        if (text != null) {
            result.text = text.copy();
        }
        return result;
    }

    @Override
    public String toString() {
        return "id=" + id + ";text=" + text;
    }
}
