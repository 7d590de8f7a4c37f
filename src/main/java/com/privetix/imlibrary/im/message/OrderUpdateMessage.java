package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: An order changed state.
 */
public class OrderUpdateMessage extends CocoMessage {
}
