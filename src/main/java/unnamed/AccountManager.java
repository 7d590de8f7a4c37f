/*
 * Holds the logged-in user in memory: the profile and user data, the token and itk, and the
 * hunter, account-status and auto-rest facts fetched later. Nearly every accessor locks the
 * instance. isLoggedIn and getLoginData also read the access token kept in LoginSession, so being
 * logged in needs both this object and that session. clear() empties the user fields and then the
 * fetched ones.
 */
package unnamed;

import android.text.TextUtils;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.dynamic.entity.HunterEntity;
import com.privetix.skeleton.modules.order.entity.TopSpeedHunterEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.UserDataEntity;
import com.privetix.skeleton.modules.usercenter.signin.entity.AutoRestEntity;
import com.privetix.skeleton.modules.usercenter.signin.entity.AutoRestRespone;
import com.privetix.skeleton.modules.usercenter.userstates.entity.AccountStatu;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user: the user session, the account manager and the user store are this one
 * object. The login engine fills it; clearing it logs the user out of the app.
 */
public class AccountManager implements UserSession {
    private AccountStatu accountStatus;
    private AutoRestEntity autoRest;
    private AutoRestRespone autoRestResponse;
    private BaseHunterInfoEntity hunterInfo;
    private HunterEntity hunter;
    private TopSpeedHunterEntity topSpeedHunter;
    private BaseUserInfo userInfo;
    private UserDataEntity userData;
    private UserDataEntity secondaryUserData;
    private String token;
    private String itk;
    private int level;
    private int status;
    private boolean online;
    /**
     * This flag forces isLoggedIn to false even while a token and an id remain; clear() leaves it
     * untouched.
     */
    private boolean loggedOut;
    private boolean loggingIn;
    private boolean newUser;

    @Override
    public synchronized boolean isLoggedIn() {
        // All three conditions must hold. For example, after clearUserTables the id is empty, so
        // the answer is false even if LoginSession still holds a token.
        return !loggedOut && !TextUtils.isEmpty(LoginSession.getInstance().getAccessToken()) && !TextUtils.isEmpty(getUserId());
    }

    public synchronized void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public synchronized void setLoggingIn(boolean loggingIn) {
        this.loggingIn = loggingIn;
    }

    public synchronized boolean isLoggingIn() {
        return loggingIn;
    }

    @Override
    public synchronized String getUserId() {
        // The profile's bid wins when it is non-empty. Otherwise the user data's bid is used,
        // which may be null. With neither set, the answer is the empty string.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.bid)) {
            return userInfo.bid;
        }
        return userData == null ? "" : userData.bid;
    }

    /**
     * getBid and getAccountBid both return getUserId and differ in name only.
     */
    public String getBid() {
        return getUserId();
    }

    public String getAccountBid() {
        return getUserId();
    }

    /**
     * Read from LoginSession, not from this object, so clear() does not change it.
     */
    public String getAccount() {
        return LoginSession.getInstance().getAccount();
    }

    /** What the API headers carry for the logged-in user. */
    public Map<String, String> getLoginData() {
        // A fresh map is built on each call; with no one logged in, its values may be empty or
        // null.
        Map<String, String> loginData = new HashMap<>();
        loginData.put("bid", getUserId());
        loginData.put("accessToken", LoginSession.getInstance().getAccessToken());
        return loginData;
    }

    @Override
    public synchronized BaseUserInfo getUserInfo() {
        return userInfo;
    }

    public BaseUserInfo getAccountUserInfo() {
        return getUserInfo();
    }

    @Override
    public synchronized void setUserInfo(BaseUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public synchronized void setUserData(UserDataEntity entity) {
        this.userData = entity;
    }

    @Override
    public void updateUserData(UserDataEntity entity) {
        // Replaces the user data as a whole; nothing is merged.
        setUserData(entity);
    }

    public synchronized void setSecondaryUserData(UserDataEntity entity) {
        this.secondaryUserData = entity;
    }

    @Override
    public synchronized String getNickName() {
        // Whenever a profile is set, its nickname is used, even if that nickname is null. Only
        // with no profile does the user data's nickname apply, and with neither the answer is
        // empty.
        return userInfo != null ? userInfo.nickname : userData == null ? "" : userData.nickname;
    }

    @Override
    public synchronized boolean isVerified() {
        // Only the value 1 counts here and in isRealName; with no profile, both answer false.
        return userInfo != null && userInfo.isBindMobile == 1;
    }

    @Override
    public synchronized boolean isRealName() {
        return userInfo != null && userInfo.isFaceAuth == 1;
    }

    public synchronized void setItk(String itk) {
        this.itk = itk;
    }

    public synchronized String getItk() {
        return itk;
    }

    @Override
    public synchronized String getUserToken() {
        return token;
    }

    @Override
    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    @Override
    public synchronized BaseHunterInfoEntity getHunterInfo() {
        return hunterInfo;
    }

    @Override
    public synchronized void setHunterInfo(BaseHunterInfoEntity hunterInfo) {
        this.hunterInfo = hunterInfo;
    }

    @Override
    public synchronized HunterEntity getHunterEntity() {
        return hunter;
    }

    @Override
    public synchronized void setHunterEntity(HunterEntity hunterEntity) {
        this.hunter = hunterEntity;
    }

    @Override
    public synchronized boolean isHunter() {
        // True exactly while a HunterEntity is set; clearCacheTables ends it.
        return hunter != null;
    }

    @Override
    public synchronized TopSpeedHunterEntity getTopSpeedHunter() {
        return topSpeedHunter;
    }

    @Override
    public synchronized void setTopSpeedHunter(TopSpeedHunterEntity entity) {
        this.topSpeedHunter = entity;
    }

    @Override
    public synchronized AccountStatu getAccountStatus() {
        return accountStatus;
    }

    @Override
    public synchronized void setAccountStatus(AccountStatu accountStatu) {
        this.accountStatus = accountStatu;
    }

    @Override
    public synchronized AutoRestEntity getAutoRest() {
        return autoRest;
    }

    @Override
    public synchronized void setAutoRest(AutoRestEntity autoRestEntity) {
        this.autoRest = autoRestEntity;
    }

    @Override
    public synchronized void setAutoRestResponse(AutoRestRespone autoRestRespone) {
        this.autoRestResponse = autoRestRespone;
    }

    @Override
    public synchronized boolean isAutoRestOn() {
        // On for as long as an AutoRestEntity is set, whatever that entity contains.
        return autoRest != null;
    }

    @Override
    public synchronized int getLevel() {
        return level;
    }

    @Override
    public synchronized void setLevel(int level) {
        this.level = level;
    }

    @Override
    public synchronized int getStatus() {
        return status;
    }

    @Override
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    @Override
    public synchronized boolean isOnline() {
        return online;
    }

    @Override
    public synchronized void setOnline(boolean isOnline) {
        this.online = isOnline;
    }

    @Override
    public boolean isBanned() {
        // Always false here, whatever the account holds; isMember does the same.
        return false;
    }

    @Override
    public boolean isMember() {
        return false;
    }

    /** Forgets the user. */
    public void clear() {
        // These are two separately locked steps, so a reader between them finds no user but still
        // the old hunter and account state.
        clearUserTables();
        clearCacheTables();
    }

    /**
     * loggedOut, loggingIn and the auto-rest response are not reset here.
     */
    public synchronized void clearUserTables() {
        userInfo = null;
        userData = null;
        secondaryUserData = null;
        token = null;
        itk = null;
        newUser = false;
    }

    /** Forgets what was fetched for the user: hunter and account state. */
    public synchronized void clearCacheTables() {
        hunterInfo = null;
        hunter = null;
        topSpeedHunter = null;
        accountStatus = null;
        autoRest = null;
        autoRestResponse = null;
        // Zero and false are the fields' starting values, so getLevel, getStatus and isOnline
        // answer as before any fetch.
        level = 0;
        status = 0;
        online = false;
    }
}
