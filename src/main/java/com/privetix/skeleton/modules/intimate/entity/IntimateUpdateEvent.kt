package com.privetix.skeleton.modules.intimate.entity

/**
 * The user's intimacy with someone rose to level.
 */
class IntimateUpdateEvent(val level: Int)
