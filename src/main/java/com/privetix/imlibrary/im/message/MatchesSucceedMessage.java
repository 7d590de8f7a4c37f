package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: The user was matched with another user.
 */
public class MatchesSucceedMessage extends CocoMessage {
    public String tips;
    public BaseUserInfo matchesUser;
}
