package com.privetix.skeleton.modules.voicereceptionhall.entity.event

/**
 * A gift box was opened in a voice room.
 */
class GiftBoxEvent
