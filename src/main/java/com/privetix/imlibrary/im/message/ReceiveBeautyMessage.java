package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user was granted the beauty mark.
 */
public class ReceiveBeautyMessage extends CocoMessage {
}
