package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A dispatched order was cancelled.
 */
public class DispatchOrderCancelMessage extends CocoMessage {
    public String demandsLogId;
}
