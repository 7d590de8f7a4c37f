package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: Withdraws a message, named by its sender id and message id.
 */
public class IMDeleteMessage extends CocoMessage {
    public String delSenderId;
    public String delMessageId;
}
