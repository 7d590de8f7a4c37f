package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: Followed users posted; unreadNum counts the new posts.
 */
public class NewFocusDynamicMessage extends CocoMessage {
    public int unreadNum;
}
