package com.privetix.hunter.order.data.entity

/**
 * A created recharge order: the pay center's order id and signature, and the amount in fen.
 */
data class CoinRechargeOrder(
        var orderId: String = "",
        var payCenterId: String = "",
        var sign: String = "",
        var amount: Long = 0)
