/*
 * Holds one bitmap and one CustomTextInfo in static fields shared across the process. The INSTANCE
 * getters and setters read and write those fields, and each value stays until it is replaced or
 * set to null.
 */
package com.pribetix.camera.text;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.pribetix.camera.text.model.CustomTextInfo;

public final class TextEditorCache {
    private static Bitmap bitmap;
    private static CustomTextInfo customTextInfo;
    public static final TextEditorCache INSTANCE = new TextEditorCache();

    @Nullable
    public final Bitmap getBitmap() {
        return TextEditorCache.bitmap;
    }

    @Nullable
    public final CustomTextInfo getCustomTextInfo() {
        return TextEditorCache.customTextInfo;
    }

    public final void setBitmap(@Nullable Bitmap bitmap) {
        TextEditorCache.bitmap = bitmap;
    }

    public final void setCustomTextInfo(@Nullable CustomTextInfo customTextInfo) {
        TextEditorCache.customTextInfo = customTextInfo;
    }

    private TextEditorCache() {
    }
}
