package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The other side asks whether the user is ready to start the order.
 */
public class RequestReadyMessage extends CocoMessage {
}
