package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A hunter took a top speed order.
 */
public class TopSpeedHunterHandleMessage extends CocoMessage {
    public BaseUserInfo user;
    public int starNum;
    public String levelFormat;
    public String rate;
    public String option;
    public String title;
}
