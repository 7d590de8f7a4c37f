package com.privetix.hunter.order.data.entity

/**
 * One game category of the first step: its pictures, the texts naming a missing choice, and the
 * areas and segments to pick from.
 */
data class TopSpeedOptionDataEntity(
        var categoryId: Int,
        var categoryName: String,
        var categoryIcon: String,
        var categoryBackground: String,
        var selectConfigId: Int,
        var districtText: String,
        var divisionText: String,
        var areaList: List<TopSpeedOptionAreaEntity>,
        var segmentList: List<TopSpeedOptionAreaEntity>,
        var isSelected: Boolean = false)
