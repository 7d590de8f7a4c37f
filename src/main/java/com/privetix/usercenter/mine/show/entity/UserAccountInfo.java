package com.privetix.usercenter.mine.show.entity;

import com.privetix.skeleton.modules.medialibrary.entity.PortraitsEntity;

/**
 * An account that logged in on this device, kept in the account list.
 */
public class UserAccountInfo {
    public String bid;
    public String accessToken;
    public String nickname;
    public PortraitsEntity portraits;

    public UserAccountInfo(String bid, String accessToken, String nickname, PortraitsEntity portraits) {
        this.bid = bid;
        this.accessToken = accessToken;
        this.nickname = nickname;
        this.portraits = portraits;
    }

    public String getBid() {
        return bid;
    }
}
