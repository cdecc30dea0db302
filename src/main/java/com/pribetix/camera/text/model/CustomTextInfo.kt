/*
 * Carries a text's string, color, background flag and font id across Android parcels, writing and
 * reading the four fields in one fixed order, with equality and hashing over all four.
 */
package com.pribetix.camera.text.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class CustomTextInfo(
    val text: String,
    val color: Int,
    val hasBackground: Boolean,
    val fontId: Int
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts the rest; a null string throws here, and any int other than 1 reads as no
     * background.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        1 == source.readInt(),
        source.readInt()
    )

    fun copy(): CustomTextInfo {
        return CustomTextInfo(text, color, hasBackground, fontId)
    }

    override fun equals(other: Any?): Boolean {
        if (other is CustomTextInfo) {
            return TextUtils.equals(text, other.text)
                    && color == other.color
                    && hasBackground == other.hasBackground
                    && fontId == other.fontId
        }
        return false
    }

    override fun hashCode(): Int {
        return (((text.hashCode() * 31 + color) * 31 + hasBackground.hashCode()) * 31 + fontId)
    }

    override fun toString(): String {
        return "[$text]"
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeInt(color)
        writeInt(if (hasBackground) 1 else 0)
        writeInt(fontId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomTextInfo> = CustomTextInfoCreator()
    }
}
