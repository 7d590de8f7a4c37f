package com.privetix.skeleton.modules.usercenter.login.entity;

import java.util.List;

/**
 * The answer of a login: the access token, the users of the account, and the IM token.
 */
public class UserLoginEntity {
    public String itk;
    public AccessTokenData accessTokenData;
    public List<UserDataEntity> userData;
    public boolean isNewUser;
    public Object showTab;

    public String getBid() {
        return userData == null || userData.isEmpty() ? "" : userData.get(0).bid;
    }

    public static class AccessTokenData {
        public String accessToken;
    }
}
