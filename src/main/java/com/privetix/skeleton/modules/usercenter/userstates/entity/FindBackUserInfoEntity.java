package com.privetix.skeleton.modules.usercenter.userstates.entity;

import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;

import java.util.List;

/**
 * The users found for an account being recovered.
 */
public class FindBackUserInfoEntity {
    private List<BaseUserInfo> userData;

    public List<BaseUserInfo> getUserData() {
        return userData;
    }
}
