package com.privetix.hunter.order.data.entity

/**
 * The recharge page: the coin balance, the tiers and the productId of the tier selected at first.
 */
data class CoinRechargeInfoResponse(
        var balance: String = "",
        var chargeFaceList: List<CoinRechargeInfo> = ArrayList(),
        var default: String = "")
