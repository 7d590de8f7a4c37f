package com.privetix.skeleton.modules.gift.entity

/**
 * A banner for every voice room: a gift sent (useDefault other than 3) or a nobility granted
 * (useDefault 3).
 */
class WorldBannerEvent(
    val useDefault: Int,
    val userAvatar: String?,
    val userName: String?,
    val roomId: Int,
    val presenterBid: String,
    val roomStatusFormat: String?,
    val roomType: Int,
    val toNickName: String? = null,
    val giftIcons: GiftIconEntity? = null,
    val giftNum: Int = 0,
    val banner: String? = null,
    val receivTime: Long = 0,
    val cocosRoomId: String? = "",
    val nobilityLevel: Int = 0,
    val nobilityMonth: Int = 0,
    val grantBid: String = "0",
    val bid: String = "",
    val horse: String? = null,
    val type: Int = 0
)
