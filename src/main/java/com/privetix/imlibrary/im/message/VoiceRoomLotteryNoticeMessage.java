/*
 * Has the same fields as VoiceRoomNoticeMessage plus lotteryGift and gift; giftNum and limitTime
 * are boxed Integers, so they can be null.
 */
package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.gift.entity.GiftIconEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A lottery win for the voice room banner.
 */
public class VoiceRoomLotteryNoticeMessage extends CocoMessage {
    public String msg;
    public String nickname;
    public String toNickname;
    public GiftIconEntity giftIcon;
    public Integer giftNum;
    public String roomId;
    public Integer limitTime;
    public String icon;
    public GiftIconEntity lotteryGift;
    public GiftIconEntity gift;
}
