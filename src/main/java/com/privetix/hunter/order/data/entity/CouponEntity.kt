package com.privetix.hunter.order.data.entity

import java.io.Serializable

/**
 * A coupon the user may use on an order, worth valueFormat yuan.
 */
data class CouponEntity(
        var id: Int,
        var name: String,
        var valueFormat: Int) : Serializable
