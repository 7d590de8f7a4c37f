package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user's special relations changed.
 */
public class SpecialUpdateMessage extends CocoMessage {
}
