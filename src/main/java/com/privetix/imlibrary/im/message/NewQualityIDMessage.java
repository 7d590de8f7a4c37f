package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A new quality id (a short user number) on offer, with its price number and valid time.
 */
public class NewQualityIDMessage extends CocoMessage {
    public String priceNumber;
    public int validTime;
}
