package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: An order found its match.
 */
public class OrderMatchedMessage extends CocoMessage {
}
