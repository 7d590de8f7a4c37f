package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user was granted the god mark.
 */
public class ReceiveGodMessage extends CocoMessage {
}
