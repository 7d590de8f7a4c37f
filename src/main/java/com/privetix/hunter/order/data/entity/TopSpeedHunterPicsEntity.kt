/*
 * Wraps a list of PortraitsEntity items as one value.
 */
package com.privetix.hunter.order.data.entity

import com.privetix.skeleton.modules.medialibrary.entity.PortraitsEntity

data class TopSpeedHunterPicsEntity(var list: List<PortraitsEntity>)
