package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A gift box opened in a voice room.
 */
public class VoiceRoomGiftBoxMessage extends CocoMessage {
}
