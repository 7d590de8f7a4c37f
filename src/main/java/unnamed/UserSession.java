package unnamed;

import com.privetix.skeleton.modules.dynamic.entity.BaseHunterInfoEntity;
import com.privetix.skeleton.modules.dynamic.entity.BaseUserInfo;
import com.privetix.skeleton.modules.dynamic.entity.HunterEntity;
import com.privetix.skeleton.modules.order.entity.TopSpeedHunterEntity;
import com.privetix.skeleton.modules.usercenter.login.entity.UserDataEntity;
import com.privetix.skeleton.modules.usercenter.signin.entity.AutoRestEntity;
import com.privetix.skeleton.modules.usercenter.signin.entity.AutoRestRespone;
import com.privetix.skeleton.modules.usercenter.userstates.entity.AccountStatu;

/**
 * Most state here has a getter and setter pair. The token is read with getUserToken but written
 * with setToken.
 */
public interface UserSession {
    AccountStatu getAccountStatus();

    AutoRestEntity getAutoRest();

    BaseHunterInfoEntity getHunterInfo();

    HunterEntity getHunterEntity();

    int getLevel();

    String getNickName();

    int getStatus();

    TopSpeedHunterEntity getTopSpeedHunter();

    /**
     * getUserInfo and setUserInfo work with BaseUserInfo, separate from the UserDataEntity setters
     * below.
     */
    BaseUserInfo getUserInfo();

    String getUserId();

    String getUserToken();

    /**
     * isAutoRestOn sits beside getAutoRest. Auto-rest state can be set from either an entity or a
     * response.
     */
    boolean isAutoRestOn();

    boolean isBanned();

    boolean isHunter();

    boolean isLoggedIn();

    boolean isMember();

    boolean isOnline();

    boolean isRealName();

    boolean isVerified();

    void setAccountStatus(AccountStatu accountStatu);

    void setAutoRest(AutoRestEntity autoRestEntity);

    /**
     * Accepts the response type directly; setAutoRest takes the entity form.
     */
    void setAutoRestResponse(AutoRestRespone autoRestRespone);

    void setHunterEntity(HunterEntity hunterEntity);

    void setHunterInfo(BaseHunterInfoEntity hunterInfo);

    void setOnline(boolean isOnline);

    void setTopSpeedHunter(TopSpeedHunterEntity entity);

    void setToken(String token);

    /**
     * setUserData and updateUserData both take a UserDataEntity. Callers must choose the one that
     * matches their intent.
     */
    void setUserData(UserDataEntity entity);

    void setUserInfo(BaseUserInfo userInfo);

    void updateUserData(UserDataEntity entity);

    void setStatus(int status);

    void setLevel(int level);

    String getAccount();

    void setSecondaryUserData(UserDataEntity entity);

    /** The IM token of the logged-in user. */
    String getItk();

    void setItk(String itk);

    /** Set when the user was logged out (kicked out); a login clears it. */
    void setLoggedOut(boolean loggedOut);

    /** Marks that a login window is open, so no second one is started meanwhile. */
    void setLoggingIn(boolean loggingIn);

    /** Another name for getUserInfo. */
    default BaseUserInfo getUser() {
        return getUserInfo();
    }

    default boolean isPhoneBound() {
        BaseUserInfo user = getUserInfo();
        return user != null && user.isBindMobile == 1;
    }

    /** Another name for setHunterEntity. */
    default void setHunter(HunterEntity hunter) {
        setHunterEntity(hunter);
    }

    /** True until the first notification check of the install has run (it clears first_in). */
    default boolean isFirstLaunch() {
        return AppComponents.get().getPreferences().get("first_in", true);
    }
}
