package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A top speed order was taken by another hunter.
 */
public class TopSpeedOrderBeGrabedMessage extends CocoMessage {
    public String orderId;
}
