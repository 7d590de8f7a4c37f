/*
 * Holds a mutable list of option segments with a unit limit, a balance and a LieyouCoinEntity, and
 * lets Android pass them through a Parcel by symmetric write and read.
 */
package com.privetix.hunter.order.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.privetix.skeleton.modules.order.entity.LieyouCoinEntity

data class TopSpeedOptionConfigEntity(var list: MutableList<TopSpeedOptionSegmentEntity>, var unitLimit: Int, var balance: Long, var lieyouCoin: LieyouCoinEntity) : Parcelable {
    /**
     * Reads back in the order writeToParcel uses: the segment list through its CREATOR, then the
     * int, the long, and the coin entity loaded with its own class loader.
     */
    constructor(source: Parcel) : this(
    source.createTypedArrayList(TopSpeedOptionSegmentEntity.CREATOR),
    source.readInt(),
    source.readLong(),
    source.readParcelable<LieyouCoinEntity>(LieyouCoinEntity::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(list)
        writeInt(unitLimit)
        writeLong(balance)
        writeParcelable(lieyouCoin, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopSpeedOptionConfigEntity> = object : Parcelable.Creator<TopSpeedOptionConfigEntity> {
            override fun createFromParcel(source: Parcel): TopSpeedOptionConfigEntity = TopSpeedOptionConfigEntity(source)
            override fun newArray(size: Int): Array<TopSpeedOptionConfigEntity?> = arrayOfNulls(size)
        }
    }
}
