package com.privetix.skeleton.modules.usercenter.login.entity;

import com.privetix.skeleton.modules.medialibrary.entity.PortraitsEntity;

/**
 * A user of the account that logged in.
 */
public class UserDataEntity {
    public String bid;
    public String nickname;
    public PortraitsEntity portraits;
}
