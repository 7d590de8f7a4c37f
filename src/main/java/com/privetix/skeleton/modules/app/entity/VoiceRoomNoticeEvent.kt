package com.privetix.skeleton.modules.app.entity

import com.privetix.skeleton.modules.gift.entity.GiftIconEntity

/**
 * A notice (a gift sent in a room, a lottery win) for the voice room page's banner.
 */
class VoiceRoomNoticeEvent(
    val msg: String,
    val nickname: String,
    val toNickname: String,
    val giftIcon: GiftIconEntity,
    val giftNum: Int,
    val roomId: String,
    val limitTime: Int,
    val icon: String,
    val lotteryGift: GiftIconEntity? = null,
    val gift: GiftIconEntity? = null
)
