package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A user, named by bid, liked the user.
 */
public class MatchLikeMeEventMessage extends CocoMessage {
    public String bid;
}
