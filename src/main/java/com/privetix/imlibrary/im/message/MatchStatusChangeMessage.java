package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user's match status changed to code.
 */
public class MatchStatusChangeMessage extends CocoMessage {
    public Integer code;
}
