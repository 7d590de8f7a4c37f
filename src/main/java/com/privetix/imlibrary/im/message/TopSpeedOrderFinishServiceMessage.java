package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A top speed order's service is over; the hunter is asked for a screenshot.
 */
public class TopSpeedOrderFinishServiceMessage extends CocoMessage {
    public String title;
    public String content;
    public String highLight;
    public String orderId;
}
