/*
 * Holds one selectable level and lets it travel in a Bundle or Intent as a Parcelable. The
 * secondary constructor and writeToParcel must handle the eight fields in the same order and with
 * the same types. isSelected travels as an int, 1 for true and 0 for false.
 */
package com.privetix.hunter.order.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One level of the second step, with its price in yuan.
 */
data class TopSpeedOptionSegmentEntity(
        var id: Int,
        var categoryId: Int,
        var level: Int,
        var levelFormat: String,
        var priceFormat: Int,
        var explanation: String,
        var orderMark: String,
        var isSelected: Boolean) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(categoryId)
        parcel.writeInt(level)
        parcel.writeString(levelFormat)
        parcel.writeInt(priceFormat)
        parcel.writeString(explanation)
        parcel.writeString(orderMark)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    /**
     * The companion is named CREATOR so that Android finds the Parcelable.Creator through the
     * static field it looks up by that name.
     */
    companion object CREATOR : Parcelable.Creator<TopSpeedOptionSegmentEntity> {
        override fun createFromParcel(parcel: Parcel) = TopSpeedOptionSegmentEntity(parcel)

        override fun newArray(size: Int): Array<TopSpeedOptionSegmentEntity?> = arrayOfNulls(size)
    }
}
