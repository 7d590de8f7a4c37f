/*
 * Holds the payload of an intimacy update: the user and the other user involved, plus a list of
 * intimacy entries, all as public fields of the message.
 */
package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.intimate.entity.IntimateEntity;
import im.coco.sdk.message.CocoMessage;

import java.util.List;

/**
 * Command message: The intimacy between two users rose.
 */
public class IntimateUpdateMessage extends CocoMessage {
    public BaseUserInfo user;
    public BaseUserInfo toUser;
    public List<IntimateEntity> intimate;
}
