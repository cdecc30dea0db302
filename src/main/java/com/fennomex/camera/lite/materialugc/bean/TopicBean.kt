/*
 * Carries one topic together with the ids of its two enclosing classify levels, and flattens it to
 * and from a Parcel so that it can pass between Android components.
 */
package com.fennomex.camera.lite.materialugc.bean

import android.os.Parcel
import android.os.Parcelable

data class TopicBean(val classifyOneId: Long, val classifyTwoId:Long,
                     val topicId: Long, val topicName :String,val recommend :Boolean) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them, and changing the order in
     * only one of the two would swap the three Long ids. A null name becomes an empty string.
     */
    constructor(src: Parcel) : this(
            src.readLong(), // read classifyOneId
            src.readLong(), // read classifyTwoId
            src.readLong(), // read topicId
            src.readString() ?: "", // read topicName
            0.toByte() != src.readByte() // read recommend
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeLong(classifyOneId)
        dest?.writeLong(classifyTwoId)
        dest?.writeLong(topicId)
        dest?.writeString(topicName)
        // The Boolean travels as a single byte, 1 or 0, and the reading constructor treats any
        // non-zero byte as true.
        dest?.writeByte((if (recommend) 1 else 0).toByte())
        // write recommend
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
         val CREATOR: Parcelable.Creator<TopicBean> = TopicBeanCreator()


    }
}
