package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A count of dispatched orders, as a toast text.
 */
public class DispatchNotifyCountMessage extends CocoMessage {
    public String toastMsg;
}
