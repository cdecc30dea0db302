/*
 * Enumerates six native ad content elements, from title and text to media view.
 */
package org.galvalor.stark.core.natives;

public enum NativeAsset {
    TITLE,
    TEXT,
    MAIN_IMAGE,
    ICON_IMAGE,
    CALL_TO_ACTION,
    MEDIA_VIEW
}
