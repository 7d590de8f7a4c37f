package com.privetix.hunter.order.data.entity

/**
 * The answer to an order check: type 0 pay now, 1 information only, 2 or 3 another level
 * (level, levelFormat) is offered; msg is shown to the user.
 */
data class TopSpeedCheckNumberEntity(
        var type: Int,
        var msg: String,
        var level: Int,
        var levelFormat: String)
