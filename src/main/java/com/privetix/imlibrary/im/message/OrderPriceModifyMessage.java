package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The price of an order was changed.
 */
public class OrderPriceModifyMessage extends CocoMessage {
}
