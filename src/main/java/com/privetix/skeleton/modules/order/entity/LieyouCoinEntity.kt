/*
 * A data class holding a coin balance, so equality and copying cover both values, and Parcelable
 * so it can pass between Android components.
 */
package com.privetix.skeleton.modules.order.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's coin balance: quantityMin in the smallest unit, quantity as shown.
 */
data class LieyouCoinEntity(var quantityMin: Long, var quantity: String) : Parcelable {

    /**
     * Reads quantityMin then quantity, the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(quantityMin)
        parcel.writeString(quantity)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LieyouCoinEntity> {
        override fun createFromParcel(parcel: Parcel) = LieyouCoinEntity(parcel)

        override fun newArray(size: Int): Array<LieyouCoinEntity?> = arrayOfNulls(size)
    }
}
