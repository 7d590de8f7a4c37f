package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.gift.entity.GiftIconEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A notice for the voice room banner, such as a gift sent in a room.
 */
public class VoiceRoomNoticeMessage extends CocoMessage {
    public String msg;
    public String nickname;
    public String toNickname;
    public GiftIconEntity giftIcon;
    public Integer giftNum;
    public String roomId;
    public Integer limitTime;
    public String icon;
}
