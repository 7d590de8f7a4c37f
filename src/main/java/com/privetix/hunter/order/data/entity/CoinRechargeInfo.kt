package com.privetix.hunter.order.data.entity

/**
 * One recharge tile: money is in fen, lieyouCoin the coins it buys. The custom tile has the
 * productId "custom".
 */
data class CoinRechargeInfo(
        var productId: String = "",
        var money: Int = 0,
        var lieyouCoin: Int = 0,
        var select: Boolean = false)
