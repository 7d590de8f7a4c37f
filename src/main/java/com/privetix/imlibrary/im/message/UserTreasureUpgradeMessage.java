package com.privetix.imlibrary.im.message;

import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user's treasure rose to a new level.
 */
public class UserTreasureUpgradeMessage extends CocoMessage {
    public int level;
    public String levelUrl;
}
