package com.privetix.skeleton.modules.voicereceptionhall.entity

/**
 * A room's rockets: the number of the day, the starts left (waitNumber) and the double cards the
 * user holds (useDouble).
 */
class RocketNumnerEntity {
    var number: Int = 0
    var waitNumber: Int = 0
    var useDouble: Int = 0
}
