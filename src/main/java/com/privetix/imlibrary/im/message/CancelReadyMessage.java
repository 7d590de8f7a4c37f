package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The other side cancelled its ready request.
 */
public class CancelReadyMessage extends CocoMessage {
}
