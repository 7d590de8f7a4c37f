/*
 * Carries one selectable option with its id, weight, status, two prices, their formatted values
 * and tips, and lets Android pass it through a Parcel. writeToParcel writes the fields, and
 * CREATOR rebuilds them through the Parcel constructor, so both must keep the same field order.
 */
package com.privetix.hunter.order.data.entity

import android.os.Parcel
import android.os.Parcelable

data class TopSpeedOptionAreaEntity(
        var id: Int,
        var configId: Int,
        var weight: Int,
        var option: String,
        var status: Int,
        var timeModePrice: Int,
        var roundModePrice: Int,
        var tips: String,
        var timeModePriceFormat: Int,
        var roundModePriceFormat: Int): Parcelable {
    /**
     * Reads all ten values in the same order writeToParcel writes them: eight ints and two
     * strings.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt()) {
    }

    /**
     * If a field is added or moved here, the Parcel constructor needs the same change, or later
     * values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(configId)
        parcel.writeInt(weight)
        parcel.writeString(option)
        parcel.writeInt(status)
        parcel.writeInt(timeModePrice)
        parcel.writeInt(roundModePrice)
        parcel.writeString(tips)
        parcel.writeInt(timeModePriceFormat)
        parcel.writeInt(roundModePriceFormat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopSpeedOptionAreaEntity> {
        override fun createFromParcel(parcel: Parcel): TopSpeedOptionAreaEntity {
            return TopSpeedOptionAreaEntity(parcel)
        }

        override fun newArray(size: Int): Array<TopSpeedOptionAreaEntity?> {
            return arrayOfNulls(size)
        }
    }

}
