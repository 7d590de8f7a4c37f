package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The other side accepted the ready request.
 */
public class AcceptReadyMessage extends CocoMessage {
}
