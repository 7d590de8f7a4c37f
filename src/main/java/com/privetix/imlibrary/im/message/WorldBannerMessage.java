/*
 * Carries a banner in two shapes: the top-level fields describe a gift sent in a room, while
 * NobilityBanner holds a nobility grant with its own copy of the room fields. Apart from
 * nobilityBanner and roomId_2, each field here has a same-named parameter in WorldBannerEvent.
 */
package com.privetix.imlibrary.im.message;

import com.privetix.skeleton.modules.gift.entity.GiftIconEntity;
import im.coco.sdk.message.CocoMessage;

/**
 * Command message: A banner shown in every voice room; useDefault 3 takes it from nobilityBanner.
 */
public class WorldBannerMessage extends CocoMessage {
    public int useDefault;
    public NobilityBanner nobilityBanner;
    public String userAvatar;
    public String userName;
    public int roomId;
    public String presenterBid;
    public String roomStatusFormat;
    public int roomType;
    public String toNickName;
    public GiftIconEntity giftIcons;
    public int giftNum;
    public String banner;
    public long receivTime;
    public String cocosRoomId;

    public static class NobilityBanner {
        public String userAvatar;
        public String userName;
        /**
         * Boxed, so it may be null, unlike the int roomId of the outer message.
         */
        public Integer roomId_2;
        public String presenterBid;
        public String roomStatusFormat;
        public int roomType;
        public String cocosRoomId;
        public int nobilityLevel;
        public int nobilityMonth;
        public String grantBid;
        public String bid;
        public String horse;
        public int type;
    }
}
